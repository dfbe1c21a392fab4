/*
 * Shows a shop's cart as a bottom popup: the goods list, the total count and price, and a submit
 * button that is locked until the shop's minimum order amount is reached. Callers pass the cart
 * with setCacheShop, which fills the views and the adapter's list; the clear and submit handlers
 * then read that same cacheShop field. Clearing removes the shop from CarCacheUtil and posts a
 * CarCacheChangeEvent listing the removed goods numbers. Submitting sends only the goods with
 * shelf status 1 to OrderV2Activity.
 */
package com.quateto.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.IndexActivity;
import com.quateto.mall.R;
import com.quateto.mall.activity.order.OrderV2Activity;
import com.quateto.mall.adapter.shop.ShopFooterPopAdapter;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.model.ShopInfoBean;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.MathUtil;
import com.quateto.mall.util.UIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopFooterCarPop extends PopupWindow {
    @BindView(R.id.linear_clear)
    LinearLayout linear_clear;
    @BindView(R.id.recycler_goods)
    RecyclerView recycler_goods;
    @BindView(R.id.relative_shop_car)
    RelativeLayout relative_shop_car;
    @BindView(R.id.relative_go_shop_car)
    RelativeLayout relative_go_shop_car;
    @BindView(R.id.txt_total_count)
    TextView txt_total_count;
    @BindView(R.id.txt_total_price)
    TextView txt_total_price;
    @BindView(R.id.txt_submit)
    TextView txt_submit;
    @BindView(R.id.view_blank)
    View view_blank;
    /**
     * Set by setCacheShop and read later by the clear and submit handlers, so setCacheShop must
     * run before those buttons are used.
     */
    private Context context;
    private ShopFooterPopAdapter goodsAdapter;
    private ShopInfoBean shopInfo;
    /**
     * The adapter is given this same list object, so setCacheShop refills it in place and notifies
     * the adapter rather than replacing it.
     */
    private List<CarCacheBean.CarCacheShop.CarCacheGoods> goodsList = new ArrayList<>();
    private CarCacheBean.CarCacheShop cacheShop;
    private MsgTwoBtnDialog msgTwoBtnDialog;

    public ShopFooterCarPop(Context context, ShopInfoBean shopInfo) {
        super(context);
        this.context = context;
        this.shopInfo = shopInfo;
        View rootView = LayoutInflater.from(context).inflate(R.layout.shop_footer_car_pop_layout, null);
        setContentView(rootView);
        // Fills the @BindView fields from the inflated layout; initView runs after this because it
        // sets listeners on those fields.
        ButterKnife.bind(this, getContentView());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
        //设置弹出窗体可点击
        setFocusable(true);
        // Focusable plus outside-touchable lets a touch outside the popup dismiss it.
        setOutsideTouchable(true);
        initView();
    }

    private void initView() {
        linear_clear.setOnClickListener(v -> {
            // The confirm dialog is built once and reused. Its confirm listener reads the
            // cacheShop field at click time, so it acts on the latest cart passed in.
            if (msgTwoBtnDialog == null) {
                msgTwoBtnDialog = new MsgTwoBtnDialog(context);
                msgTwoBtnDialog.setContent("确定清空购物车吗？").setTitle("提示").setClickSureListener(v1 -> {
                    List<Integer> list = new ArrayList<>();
                    // Goods numbers are collected before the shop is removed from the cache, so
                    // the event can tell subscribers which goods were cleared.
                    for (CarCacheBean.CarCacheShop.CarCacheGoods goods : cacheShop.getGoodsMap().values()) {
                        list.add(Integer.valueOf(goods.getGoods_no()));
                    }
                    CarCacheUtil.removeShop(cacheShop.getShop_no());
                    // The event is tagged "shop_home_footer" and carries the removed goods numbers
                    // in goodsNoList.
                    CarCacheChangeEvent changeEvent = new CarCacheChangeEvent("shop_home_footer");
                    changeEvent.goodsNoList = list;
                    EventBus.getDefault().post(changeEvent);
                    msgTwoBtnDialog.dismiss();
                }).setClickCancelListener(v1 -> {
                    msgTwoBtnDialog.dismiss();
                });
            }
            msgTwoBtnDialog.show();
        });
        goodsAdapter = new ShopFooterPopAdapter(context, goodsList);
        recycler_goods.setLayoutManager(new LinearLayoutManager(context));
        recycler_goods.setAdapter(goodsAdapter);
        // Opens IndexActivity with the argument 3.
        relative_go_shop_car.setOnClickListener(v -> IndexActivity.startActivity(context, 3));
        relative_shop_car.setOnClickListener(v->dismiss());
        view_blank.setOnClickListener(v -> dismiss());
        txt_submit.setOnClickListener(v -> {
            // Catches a cart that was never set or is empty. The button can still be enabled here,
            // because setSubmitText enables it whenever the price is 0 or below.
            if (cacheShop == null || cacheShop.getGoodsMap() == null || cacheShop.getGoodsMap().size()==0) {
                UIUtil.showShortToast(context, "请选择商品");
                return;
            }
            ArrayList<CarCacheBean.CarCacheShop> shops = new ArrayList<>();
            // A local list for the order, separate from the adapter's goodsList field.
            List<CarCacheBean.CarCacheShop.CarCacheGoods> goodsList = new ArrayList<>();
            // Only goods with shelf_status 1 are submitted. The others stay in cacheShop, and if
            // none qualify nothing is submitted.
            for (CarCacheBean.CarCacheShop.CarCacheGoods goods : cacheShop.getGoodsMap().values()) {
                if (goods.getShelf_status() == 1) {
                    goodsList.add(goods);
                }
            }
            if (goodsList.isEmpty()) {
                UIUtil.showShortToast(context, "请选择商品");
                return;
            }
            // The chosen goods go on the shop object itself, and that shop is passed to the order
            // screen as a one-item list.
            cacheShop.setSubmitGoodsList(goodsList);
            shops.add(cacheShop);
            OrderV2Activity.startActivity(context, shops);
        });
    }

    /**
     * Expects a non-null shop with a non-null goods map; the labels, the submit state and the list
     * are all rebuilt from it.
     */
    public void setCacheShop(CarCacheBean.CarCacheShop cacheShop) {
        this.cacheShop = cacheShop;
        setShopCarCount(this.cacheShop.getTotal_count());
        setShopCarPrice(this.cacheShop.getTotal_price());
        setSubmitText(this.cacheShop.getTotal_price());
        goodsList.clear();
        goodsList.addAll(this.cacheShop.getGoodsMap().values());
        // Sorting requires the goods type to be Comparable, and it keeps the row order the same
        // between calls.
        Collections.sort(goodsList);
        // With more than 5 goods the list gets a fixed height of 250dp and scrolls. For example, 6
        // goods give 250dp, while 5 goods wrap their content.
        if (goodsList.size() > 5) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UIUtil.dp2px(250));
            recycler_goods.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            recycler_goods.setLayoutParams(layoutParams);
        }
        goodsAdapter.notifyDataSetChanged();
    }

    private void setShopCarPrice(double price) {
        txt_total_price.setVisibility(View.VISIBLE);
        // A price of 0 or below shows the currency string followed by "0" instead of the raw
        // number.
        if (price > 0) {
            txt_total_price.setText(context.getResources().getString(R.string.yuan) + price);
        } else {
            txt_total_price.setText(context.getResources().getString(R.string.yuan) + "0");
        }
    }

    /**
     * If the price is above 0 but below the shop minimum, the button shows the shortfall, turns
     * grey and is disabled. For example, a minimum of 20 and a price of 12.5 give Arith.sub = 7.5,
     * which MathUtil.getIntegral formats for the label. Otherwise the button is enabled with the
     * primary colour.
     */
    private void setSubmitText(double price) {
        txt_submit.setVisibility(View.VISIBLE);
        if (price > 0) {
            if (price < shopInfo.getMinimum_order_amount()) {
                double diff = Arith.sub(shopInfo.getMinimum_order_amount(), price);
                txt_submit.setText("还差"+MathUtil.getIntegral(diff)+"元");
                txt_submit.setBackgroundColor(Color.parseColor("#999999"));
                txt_submit.setEnabled(false);
            } else {
                txt_submit.setText("去下单");
                txt_submit.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                txt_submit.setEnabled(true);
            }
        } else {
            txt_submit.setText("去下单");
            txt_submit.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            txt_submit.setEnabled(true);
        }
    }

    private void setShopCarCount(double count) {
        relative_shop_car.setVisibility(View.VISIBLE);
        // The count badge is hidden with INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        if (count > 0) {
            txt_total_count.setVisibility(View.VISIBLE);
            txt_total_count.setText(MathUtil.getIntegral(count));
        } else {
            txt_total_count.setVisibility(View.INVISIBLE);
        }
    }
}
