/*
 * Feeds a RecyclerView with frequently bought goods, one row per map in dataList, and groups
 * consecutive rows of the same shop under a single shop header. onBindViewHolder fills each
 * MyHolder from its map and collapses or restores the header and the price block through hideView
 * and showView, which share the viewHeight and viewWidth maps. It also wires clicks to the shop
 * page, the goods detail page and an add-to-cart flow. That flow checks the SKU on the server,
 * updates the local cart cache through CarCacheUtil and posts the change on EventBus.
 */
package com.quateto.mall.adapter.frequently;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quateto.mall.R;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.fragment.index.sub.FrequentlyBuyFragment;
import com.quateto.mall.model.AlwaysBuyGoodsBean;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.model.CheckGoodsBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FrequentlyBuyGoodsListAdapter extends RecyclerView.Adapter {
    /**
     * Original layout height and width per view id, recorded by hideView the first time a view
     * with that id is collapsed. Every recycled row reuses the same ids, so one saved size serves
     * all rows.
     */
    Map<Integer, Integer> viewHeight = new HashMap<>();
    Map<Integer, Integer> viewWidth = new HashMap<>();
    private Context context;
    List<Map<String, Object>> dataList;
    private FrequentlyBuyFragment frequentlyBuyFragment;

    /**
     * Stores the caller's list reference, so later edits to that list change what the adapter
     * reads.
     */
    public FrequentlyBuyGoodsListAdapter(Context context, List<Map<String, Object>> dataList, FrequentlyBuyFragment frequentlyBuyFragment) {
        this.context = context;
        this.dataList = dataList;
        this.frequentlyBuyFragment = frequentlyBuyFragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to add it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_frequently_buy_goods, parent, false);
        return new MyHolder(view);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        Map bean = dataList.get(position);
        // The first row of the list always gets a header. A missing shop_no throws on equals.
        final Integer shopNo = (Integer) bean.get("shop_no");
        // The shop of the row above decides the grouping: shop_no values 5, 5, 7 give headers on
        // rows 0 and 2 only.
        final Integer prevShopNo = position > 0 ? (Integer) dataList.get(position - 1).get("shop_no") : null;
        // The shop header is only shown on the first goods item of each shop
        if (!shopNo.equals(prevShopNo)) {
            showView(myHolder.mShopInfo);
            myHolder.mShopName.setText(bean.get("shop_name").toString());
            myHolder.separationLine.setVisibility(View.VISIBLE);
            // shopLine separates one shop group from the one before it, so it is hidden on row 0,
            // where no group precedes.
            myHolder.shopLine.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        } else {
            hideView(myHolder.mShopInfo);
            myHolder.separationLine.setVisibility(View.GONE);
            myHolder.shopLine.setVisibility(View.GONE);
        }
        // The listener is set on every bind, even when the header is collapsed, and captures this
        // row's shopNo.
        myHolder.mShopInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkUtil.jump2Shop(context, shopNo);
            }
        });
        // sku_no goes through toString before parsing, so an Integer, a Long or a numeric string
        // works: 1024 and "1024" both give 1024.
        final Integer skuNo = Integer.parseInt(bean.get("sku_no").toString());
        GlideUtil.loadCircle(context, bean.get("goods_pic"), myHolder.mGoodsPic);
        myHolder.mGoodsName.setText(bean.get("goods_name").toString());
        myHolder.mQuantity.setText("您购买了" + bean.get("quantity") + "次");
        // favorable_rate must be a BigDecimal. It is rounded half-up to two places, so 98.456
        // shows as 好评98.46%.
        myHolder.mFavorableRate.setText("好评" + ((BigDecimal) bean.get("favorable_rate")).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "%");
        myHolder.mGoodsPrice.setText(bean.get("goods_original_price") + "/" + bean.get("goods_unit"));
        int promotion = Integer.parseInt(bean.get("promotion").toString());
        // The promotion tag shows only when the promotion flag is exactly 1.
        myHolder.txt_promotion.setVisibility(promotion == 1 ? View.VISIBLE : View.GONE);
        // goods_price_type picks the second price line. "3" shows member_price labelled as member
        // price, "2" shows promotion_price labelled as promotion price, and any other value
        // collapses the block.
        if (bean.get("goods_price_type").toString().equals("3")) {
            showView(myHolder.mMemberPriceInfo);
            myHolder.mPriceType.setText("会员价:");
            myHolder.mMemberPrice.setText(bean.get("member_price").toString());
        } else if (bean.get("goods_price_type").toString().equals("2")) {
            showView(myHolder.mMemberPriceInfo);
            myHolder.mPriceType.setText("促销价:");
            myHolder.mMemberPrice.setText(bean.get("promotion_price").toString());
        } else {
            hideView(myHolder.mMemberPriceInfo);
        }

        myHolder.mGoodsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goods_no is read and cast only when clicked, so a non-Integer value fails then
                // rather than at bind time.
                int goodsNo = (Integer) bean.get("goods_no");
                JumpUtil.jumpToGoodsDetail(context, goodsNo, skuNo, true);
            }
        });
        // The row's string form is parsed as JSON into an AlwaysBuyGoodsBean once per bind; the
        // cart click below reads its fields from this object rather than from the map.
        AlwaysBuyGoodsBean alwaysBuyBean = JSON.parseObject(bean.toString(), AlwaysBuyGoodsBean.class);
        myHolder.addCart.setOnClickListener(v -> {
            // The server check runs on the io scheduler and its result is handled on the main
            // thread, where the toast and the cart update run; a failed request shows its error
            // message as a toast.
            HttpRequest.getHttpService().checkOrderGoods("" + alwaysBuyBean.getSku_no())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new ResponseTransform.ResponseFunction())
                    .subscribe(s -> {
                        // The response string is a JSON array, and only its first element is read
                        // as the check result for this SKU.
                        List checkList = JSON.parseArray(s);
                        CheckGoodsBean checkBean = JSON.parseObject(checkList.get(0).toString(), CheckGoodsBean.class);
                        if (checkBean.getShelf_status() == 0) {
                            UIUtil.showShortToast(context, "商品已下架");
                        } else {
                            CarCacheBean.CarCacheShop.CarCacheGoods goods = CarCacheUtil.getGoodsBySku(alwaysBuyBean.getShop_no(), alwaysBuyBean.getSku_no());
                            // A SKU not yet in the cart cache gets a fresh entry with count 1,
                            // copying the row's goods, price and shop data plus the operating
                            // status from the server check.
                            if (goods == null) {
                                goods = new CarCacheBean.CarCacheShop.CarCacheGoods();
                                goods.setGoods_no(alwaysBuyBean.getGoods_no());
                                goods.setCheck_stock(alwaysBuyBean.getCheck_stock());
                                goods.setGoods_name(alwaysBuyBean.getGoods_name());
                                goods.setGoods_pic(alwaysBuyBean.getGoods_pic());
                                goods.setSku_no(alwaysBuyBean.getSku_no());
                                goods.setGoods_unit(alwaysBuyBean.getGoods_unit());
                                goods.setGoods_price(alwaysBuyBean.getGoods_price());
                                goods.setGoods_price_type(alwaysBuyBean.getGoods_price_type());
                                goods.setGoods_original_price(alwaysBuyBean.getGoods_original_price());
                                goods.setPromotion_price(alwaysBuyBean.getPromotion_price());
                                goods.setMember_price(alwaysBuyBean.getMember_price());
                                goods.setShop_no(alwaysBuyBean.getShop_no());
                                goods.setShop_name(alwaysBuyBean.getShop_name());
                                goods.setShop_logo(alwaysBuyBean.getShop_logo());
                                goods.setMinimum_order_amount(alwaysBuyBean.getMinimum_order_amount());
                                goods.setOperating_status(checkBean.getOperating_status());
                                goods.setCount(1);
                                CarCacheUtil.addToCar(goods);
                            } else {
                                // A SKU already in the cache is stored again with its count raised
                                // by one and its remark kept, so a count of 2 becomes 3.
                                CarCacheUtil.addToCar(alwaysBuyBean.getShop_no(),
                                        alwaysBuyBean.getSku_no(),
                                        goods.getCount() + 1.0,
                                        goods.getRemark());
                            }
                            // Posted only after an on-shelf add, carrying the tag "always_buy".
                            EventBus.getDefault().post(new CarCacheChangeEvent("always_buy"));
                        }
                    }, e -> UIUtil.showShortToast(context, e.getMessage()));


        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows rather than failing.
        return dataList != null ? dataList.size() : 0;
    }


    // Collapses the view to zero size, remembering its original size for showView
    protected void hideView(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        final int viewId = view.getId();
        // Sizes are recorded only when absent, so collapsing an already collapsed view does not
        // overwrite the saved size with 0.
        if (!viewHeight.containsKey(viewId)) {
            viewHeight.put(viewId, layoutParams.height);
        }
        if (!viewWidth.containsKey(viewId)) {
            viewWidth.put(viewId, layoutParams.width);
        }
        // Zero width and height hide the view without changing its visibility flag.
        layoutParams.height = 0;
        layoutParams.width = 0;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Restores the size that hideView saved for this view's id; a view never collapsed gets its
     * current layout params reapplied unchanged.
     */
    protected void showView(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        final int viewId = view.getId();
        if (viewHeight.containsKey(viewId)) {
            layoutParams.height = viewHeight.get(viewId);
        }
        if (viewWidth.containsKey(viewId)) {
            layoutParams.width = viewWidth.get(viewId);
        }
        view.setLayoutParams(layoutParams);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_info)
        View mShopInfo;
        @BindView(R.id.shop_name)
        TextView mShopName;
        @BindView(R.id.goods_info)
        View mGoodsInfo;
        @BindView(R.id.goods_pic)
        ImageView mGoodsPic;
        @BindView(R.id.goods_name)
        TextView mGoodsName;
        @BindView(R.id.quantity)
        TextView mQuantity;
        @BindView(R.id.favorable_rate)
        TextView mFavorableRate;
        @BindView(R.id.goods_price)
        TextView mGoodsPrice;
        @BindView(R.id.price_type)
        TextView mPriceType;
        @BindView(R.id.member_price)
        TextView mMemberPrice;
        @BindView(R.id.txt_promotion)
        TextView txt_promotion;
        @BindView(R.id.member_price_info)
        View mMemberPriceInfo;
        @BindView(R.id.add_2_cart)
        ImageView addCart;
        @BindView(R.id.separation_line)
        View separationLine;
        @BindView(R.id.shop_line)
        View shopLine;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
