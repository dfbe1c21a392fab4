/*
 * Lists the goods found by a search inside one shop, and always ends with a footer row saying
 * there are no more goods. Each goods row shows the picture, name, monthly sales and unit, and the
 * price, with the original price struck through when it applies. Multi-spec goods get a spec
 * button that opens ShopSearchSpecDialog; single goods get an AddToCarView instead. Cart counts
 * are read from CarCacheUtil during binding, and every change made through AddToCarView updates
 * that cache and posts a CarCacheChangeEvent on the default EventBus. Tapping a row opens the
 * goods detail page.
 */
package com.quateto.mall.adapter.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.model.ShopSearchBean;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.CacheBeanUtil;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.MathUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.widget.AddToCarView;
import com.quateto.mall.widget.ShopSearchSpecDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//店内商品适配器
public class ShopHomeSearchGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Goods to show. It may be null, and then only the footer row appears.
     */
    private List<ShopSearchBean.ListBean> dataList;

    public ShopHomeSearchGoodsAdapter(Context context, List<ShopSearchBean.ListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the footer and type 1 a goods row, matching getItemViewType.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.default_no_more_data, parent, false);
            return new NoMoreDataViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.shop_goods_view_holder, parent, false);
            return new ShopHomeSearchGoodsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer needs no binding, because its holder constructor already sets its text.
        if (holder instanceof ShopHomeSearchGoodsViewHolder) {
            ShopHomeSearchGoodsViewHolder shopHomeSearchGoodsViewHolder = (ShopHomeSearchGoodsViewHolder) holder;
            final ShopSearchBean.ListBean bean = dataList.get(position);

            GlideUtil.loadCircle(context,bean.getGoods_pic(),shopHomeSearchGoodsViewHolder.img_goods);

            shopHomeSearchGoodsViewHolder.txt_goods_name.setText(bean.getGoods_name());
            //规格
            SpannableStringBuilder saleStringBuilder = new SpannableStringBuilder("月售:" + MathUtil.getIntegral(bean.getMonthly_sales())+"    "+"规格:"+bean.getGoods_unit());
            //规格备注
            String goods_unit_remark = bean.getGoods_unit_remark();
            // A unit remark, when present, is appended in brackets after the unit, coloured with
            // colorPrimary and sized at 10sp.
            if (!TextUtils.isEmpty(goods_unit_remark)){
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary));
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int)UIUtil.sp2px(10));
                SpannableString rem = new SpannableString(" ("+goods_unit_remark+")");
                rem.setSpan(colorSpan,0,rem.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                rem.setSpan(absoluteSizeSpan,0,rem.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                saleStringBuilder.append(rem);
            }
            shopHomeSearchGoodsViewHolder.txt_goods_sale.setText(saleStringBuilder);

            //处理下价格
            shopHomeSearchGoodsViewHolder.txt_goods_price.setText(MathUtil.getIntegral(bean.getGoods_price()));
            // Any price type other than 1 shows the original price next to the current one. The
            // strike-through flag is OR'd onto the paint's existing flags, so its other flags are
            // kept.
            if (bean.getGoods_price_type() != 1) {
                shopHomeSearchGoodsViewHolder.txt_origin_price.setVisibility(View.VISIBLE);
                shopHomeSearchGoodsViewHolder.txt_origin_price.setText(context.getResources().getString(R.string.yuan) + bean.getGoods_original_price());
                shopHomeSearchGoodsViewHolder.txt_origin_price.getPaint().setFlags(shopHomeSearchGoodsViewHolder.txt_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            } else {
                shopHomeSearchGoodsViewHolder.txt_origin_price.setVisibility(View.GONE);
            }

            // Only promotion 1 shows the coupon label; every other value hides it, which also
            // resets a recycled holder.
            if (bean.getPromotion()==1){
                shopHomeSearchGoodsViewHolder.txt_quan.setVisibility(View.VISIBLE);
            }else{
                shopHomeSearchGoodsViewHolder.txt_quan.setVisibility(View.GONE);
            }

            // For multi-spec goods, the spec button takes the place of the cart control. It is
            // shown only while the shop's operating status is 1, and the stock hint stays hidden.
            if (bean.isSpecs()){
                if (bean.getShopInfo().getOperating_status() == 1){
                    shopHomeSearchGoodsViewHolder.relative_specs.setVisibility(View.VISIBLE);
                }else{
                    shopHomeSearchGoodsViewHolder.relative_specs.setVisibility(View.GONE);
                }
                shopHomeSearchGoodsViewHolder.add_to_car.setVisibility(View.GONE);
                shopHomeSearchGoodsViewHolder.txt_qi.setVisibility(View.VISIBLE);
                shopHomeSearchGoodsViewHolder.txt_quantity.setVisibility(View.GONE);

                //当前数量
                double totalCount = 0;
                final List<ShopSearchBean.ListBean> specGoods = bean.getSpecGoods();
                // Adds up the cart counts of every spec SKU with Arith.add. For example, SKUs
                // holding 2 and 1 in the cart give a badge of 3, and SKUs with nothing in the cart
                // add nothing.
                for (ShopSearchBean.ListBean item : specGoods){
                    CarCacheBean.CarCacheShop.CarCacheGoods goodsBySku = CarCacheUtil.getGoodsBySku(item.getShopInfo().getShop_no(), item.getSku_no());
                    if (goodsBySku != null){
                        totalCount = Arith.add(totalCount,goodsBySku.getCount());
                    }
                }

                if (totalCount > 0){
                    shopHomeSearchGoodsViewHolder.txt_specs_count.setVisibility(View.VISIBLE);
                    shopHomeSearchGoodsViewHolder.txt_specs_count.setText(MathUtil.getIntegral(totalCount));
                }else{
                    // INVISIBLE rather than GONE keeps the badge's space, so the button does not
                    // change size when the count drops to zero.
                    shopHomeSearchGoodsViewHolder.txt_specs_count.setVisibility(View.INVISIBLE);
                }

                //多规格
                shopHomeSearchGoodsViewHolder.relative_specs.setOnClickListener((v)->{

                    ShopSearchSpecDialog shopSearchSpecDialog = new ShopSearchSpecDialog(ShopHomeSearchGoodsAdapter.this.context);
                    shopSearchSpecDialog.setSpecsGoods(specGoods);
                    shopSearchSpecDialog.show();

                });
            }else{
                //非多规格
                if (bean.getShopInfo().getOperating_status() == 1){
                    shopHomeSearchGoodsViewHolder.add_to_car.setVisibility(View.VISIBLE);
                }else{
                    shopHomeSearchGoodsViewHolder.add_to_car.setVisibility(View.GONE);
                }
                shopHomeSearchGoodsViewHolder.relative_specs.setVisibility(View.GONE);
                shopHomeSearchGoodsViewHolder.txt_qi.setVisibility(View.GONE);
                int quantity = bean.getQuantity();
                // The stock hint appears only when the shop's check_stock is 1. More than 10 hides
                // it, 0 or less shows "sold out, restocking", and 1 to 10 shows the remaining
                // count, e.g. 3 gives "only 3 left".
                if (bean.getShopInfo().getCheck_stock() == 1){
                    if (quantity > 10){
                        shopHomeSearchGoodsViewHolder.txt_quantity.setVisibility(View.GONE);
                    }else if (quantity <= 0){
                        shopHomeSearchGoodsViewHolder.txt_quantity.setVisibility(View.VISIBLE);
                        shopHomeSearchGoodsViewHolder.txt_quantity.setText("售完补货中");
                    }else {
                        shopHomeSearchGoodsViewHolder.txt_quantity.setVisibility(View.VISIBLE);
                        shopHomeSearchGoodsViewHolder.txt_quantity.setText("仅剩" + MathUtil.getIntegral(quantity) + "份");
                    }
                }else{
                    shopHomeSearchGoodsViewHolder.txt_quantity.setVisibility(View.GONE);
                }

                // The cart control starts from the count and remark cached for this SKU, or from 0
                // and an empty remark. It is also passed the stock check flag and quantity.
                CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods = CarCacheUtil.getGoodsBySku(bean.getShopInfo().getShop_no(), bean.getSku_no());
                if (carCacheGoods == null){
                    shopHomeSearchGoodsViewHolder.add_to_car.setGoodsInfo(0,"",bean.getShopInfo().getCheck_stock() == 1,quantity);
                }else{
                    shopHomeSearchGoodsViewHolder.add_to_car.setGoodsInfo(carCacheGoods.getCount(),carCacheGoods.getRemark(),bean.getShopInfo().getCheck_stock() == 1,quantity);
                }

                shopHomeSearchGoodsViewHolder.add_to_car.setChangeCallBack((count,remark) ->{

                    // A count of 1 adds a new cache entry built from the goods bean, with the
                    // count and remark set. Larger counts go through addToCar keyed by shop and
                    // SKU number. A count of 0 or less removes the SKU from the cache.
                    if (count > 0){
                        if (count == 1){
                            CarCacheBean.CarCacheShop.CarCacheGoods goodsBean = CacheBeanUtil.changeGoodsBean(bean);
                            goodsBean.setCount(count);
                            goodsBean.setRemark(remark);
                            CarCacheUtil.addToCar(goodsBean);
                        }else{
                            CarCacheUtil.addToCar(bean.getShopInfo().getShop_no(), bean.getSku_no(), count, remark);
                        }

                    }else{
                        CarCacheUtil.removeGoodsBySku(bean.getShopInfo().getShop_no(),bean.getSku_no());
                    }
                    // After any change, listeners receive the changed goods number in a
                    // one-element list, with the tag shop_home_search.
                    List<Integer> list = new ArrayList<>();
                    list.add(bean.getGoods_no());
                    CarCacheChangeEvent event = new CarCacheChangeEvent("shop_home_search");
                    event.goodsNoList = list;

                    EventBus.getDefault().post(event);
                });
            }

            // Tapping anywhere on the row opens the detail page for this goods number.
            shopHomeSearchGoodsViewHolder.linear_wrapper.setOnClickListener((v)->{
                //跳转商品详情
                JumpUtil.jumpToGoodsDetail(context,bean.getGoods_no(),false);
            });

        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the data size for the footer, and 1 when the list is null.
        return dataList != null ? 1 + dataList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer (type 0) is at the last position, or at every position when the list is null.
        return dataList == null || position == dataList.size() ? 0 : 1;
    }


    class ShopHomeSearchGoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_wrapper)
        LinearLayout linear_wrapper;
        @BindView(R.id.img_goods)
        ImageView img_goods;
        @BindView(R.id.txt_goods_name)
        TextView txt_goods_name;
        @BindView(R.id.txt_goods_sale)
        TextView txt_goods_sale;
        @BindView(R.id.txt_goods_price)
        TextView txt_goods_price;
        @BindView(R.id.txt_qi)
        TextView txt_qi;
        @BindView(R.id.txt_origin_price)
        TextView txt_origin_price;
        @BindView(R.id.txt_quan)
        TextView txt_quan;
        @BindView(R.id.txt_quantity)
        TextView txt_quantity;
        @BindView(R.id.add_to_car)
        AddToCarView add_to_car;
        @BindView(R.id.relative_specs)
        RelativeLayout relative_specs;
        @BindView(R.id.txt_specs_count)
        TextView txt_specs_count;

        ShopHomeSearchGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer row whose text is set once, on creation, to a grey "no more goods" message.
     */
    class NoMoreDataViewHolder extends RecyclerView.ViewHolder {

        NoMoreDataViewHolder(View view) {
            super(view);
            TextView txt = (TextView) view.findViewById(R.id.txt);
            txt.setText("--没有更多商品了--");
            txt.setTextColor(Color.parseColor("#999999"));
        }
    }
}
