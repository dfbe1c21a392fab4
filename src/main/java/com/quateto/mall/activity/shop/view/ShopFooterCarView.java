/*
 * Builds the shop page's bottom cart bar, which shows the item count, total price and an order
 * button, or only a paused notice when the shop is closed. setShopInfo is the entry point: for an
 * open shop, checkCacheGoods reads the local cart cache, has the server check this shop's goods,
 * saves the updated cache and passes it to setCarCache. setCarCache picks this shop's entry into
 * cacheShop and calls refreshView. refreshView redraws the bar and keeps the lazily created popup
 * in step. Submitting checks the goods again and opens the order screen with the goods that are on
 * shelf. shopInfo must be set before any of these run.
 */
package com.quateto.mall.activity.shop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.quateto.mall.IndexActivity;
import com.quateto.mall.R;
import com.quateto.mall.activity.order.OrderV2Activity;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.model.CheckGoodsBean;
import com.quateto.mall.model.ShopInfoBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.CacheBeanUtil;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.MathUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.widget.ShopFooterCarPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

// 店铺底部的购物车栏
public class ShopFooterCarView extends LinearLayout {

    /**
     * Read by refreshView, setSubmitText and both requests without a null check, so setShopInfo
     * must run before setCarCache or any click that reaches them.
     */
    private ShopInfoBean shopInfo;

    // 布局
    @BindView(R.id.relative_shop_car)
    RelativeLayout relative_shop_car;  // 购物车图标区域，点击展示购物车列表
    @BindView(R.id.img_shop_car)
    ImageView img_shop_car;  // 购物车实际显示的图片
    @BindView(R.id.txt_total_count)
    TextView txt_total_count;  // 总的商品数
    @BindView(R.id.txt_total_price)
    TextView txt_total_price;  // 总价格
    @BindView(R.id.relative_go_shop_car)
    RelativeLayout relative_go_shop_car;  // 跳转到首页
    @BindView(R.id.txt_submit)
    TextView txt_submit;  // 去下单
    @BindView(R.id.txt_pause_ope)
    TextView txt_pause_ope;  // 店铺打样中

    // 店铺变量
    private CarCacheBean.CarCacheShop cacheShop;
    /**
     * Created on the first tap of the cart icon and then reused. refreshView later pushes the new
     * cacheShop into it, or dismisses it when the cart is empty.
     */
    private ShopFooterCarPop shopCarPop;

    // 购物车商品检查请求
    private Disposable checkDisposable;
    /**
     * True only when detaching cancelled a check that was still running. onAttachedToWindow uses
     * it to run that check once more.
     */
    private boolean checkPending;

    public ShopFooterCarView(Context context) {
        this(context, null);
    }

    public ShopFooterCarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopFooterCarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with attachToRoot true makes the layout's views children of this bar. That has
        // to happen before ButterKnife.bind, which looks the views up by id.
        LayoutInflater.from(context).inflate(R.layout.shop_footer_car_view, this, true);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // 跳转到首页
        relative_go_shop_car.setOnClickListener(v -> {
            IndexActivity.startActivity(getContext(), 3);
        });

        // 展示购物车列表
        relative_shop_car.setOnClickListener(v -> {
            // Tapping the cart before any cart entry is loaded does nothing.
            if (cacheShop == null) {
                return;
            }

            // The popup gets shopInfo and cacheShop once, when it is built. Later cart changes
            // reach it only through refreshView.
            if (shopCarPop == null) {
                shopCarPop = new ShopFooterCarPop(getContext(), shopInfo);
                shopCarPop.setCacheShop(cacheShop);
            }

            shopCarPop.showAtLocation(ShopFooterCarView.this, Gravity.BOTTOM, 0, 0);
        });

        // 提交订单
        txt_submit.setOnClickListener(v -> {
            // An empty cart only shows a toast. Otherwise submitGoods checks the goods on the
            // server again before ordering.
            if (cacheShop == null || cacheShop.getGoodsMap() == null || cacheShop.getGoodsMap().size() == 0) {
                UIUtil.showShortToast(getContext(), "请选择商品");
                return;
            }

            submitGoods();
        });
    }

    public void setShopInfo(ShopInfoBean bean) {
        shopInfo = bean;

        // A closed shop (operating_status 0) skips the server check and loads no cart entry.
        // refreshView then shows the paused notice.
        if (shopInfo.getOperating_status() == 0) {
            refreshView();
            return;
        }

        checkCacheGoods();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is cleared before the call, so one detach leads to at most one retry.
        if (checkPending) {
            checkPending = false;
            checkCacheGoods();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a request that is still running is cancelled and marked for retry. A finished
        // request leaves checkPending false.
        if (checkDisposable != null && !checkDisposable.isDisposed()) {
            checkDisposable.dispose();
            checkPending = true;
        }
    }

    // 检查并设置购物车数据
    @SuppressLint("CheckResult")
    private void checkCacheGoods() {
        // 解析本地的购物车缓存数据
        final CarCacheBean carCache = CarCacheUtil.getCarCache();
        // When there is no cache, or no goods for this shop, the method returns without touching
        // the view, so the bar keeps what it showed before.
        if (carCache == null || carCache.getShopMap() == null || carCache.getShopMap().size() == 0) {
            return;
        }

        CarCacheBean.CarCacheShop tmpCacheShop = carCache.getShopMap().get(shopInfo.getShop_no());
        if (tmpCacheShop == null || tmpCacheShop.getGoodsMap() == null || tmpCacheShop.getGoodsMap().size() == 0) {
            return;
        }

        // 将购物车的商品id取出，拼接为字符串，执行http请求
        String allGoodsIds = StringUtils.join(tmpCacheShop.getGoodsMap().keySet(), ",");

        // The goods ids are the keys of this shop's goods map joined with commas, so keys 101 and
        // 205 become "101,205". The request runs on the io scheduler and delivers on the main
        // thread. The Disposable is kept so onDetachedFromWindow can cancel it.
        checkDisposable = HttpRequest.getHttpService().checkOrderGoods(allGoodsIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(resultJson -> {
                    // 更新商品数据
                    JSONArray goodsArr = JSON.parseArray(resultJson);
                    // Each array element is turned back into text, parsed as a CheckGoodsBean and
                    // applied by CacheBeanUtil.checkGoodsInfo to the whole carCache object, not
                    // just this shop's entry.
                    for (Object goodsObj : goodsArr) {
                        CacheBeanUtil.checkGoodsInfo(carCache, JSON.parseObject(goodsObj.toString(), CheckGoodsBean.class));
                    }

                    // 设置最新的购物车数据
                    CarCacheUtil.setCarCache(carCache);
                    // The same updated object is first saved and then shown, so the stored cache
                    // and the bar match.
                    setCarCache(carCache);
                }, throwable -> {
                    // On failure the throwable's message is shown as a toast, and the cart data
                    // and the bar stay unchanged.
                    UIUtil.showShortToast(getContext(), throwable.getMessage());
                });
    }

    // 点击提交订单
    @SuppressLint("CheckResult")
    private void submitGoods() {
        // The click handler has already ensured that cacheShop exists and has goods, so its keys
        // give at least one id.
        String allGoodsIds = StringUtils.join(cacheShop.getGoodsMap().keySet(), ",");

        HttpRequest.getHttpService().checkOrderGoods(allGoodsIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(resultJson -> {
                    // 更新商品数据
                    JSONArray goodsArr = JSON.parseArray(resultJson);
                    // The cache is read again from storage here, rather than from cacheShop, so
                    // the server's results are applied to the latest saved copy.
                    CarCacheBean carCache = CarCacheUtil.getCarCache();

                    for (Object goodsObj : goodsArr) {
                        CacheBeanUtil.checkGoodsInfo(carCache, JSON.parseObject(goodsObj.toString(), CheckGoodsBean.class));
                    }

                    // 更新缓存
                    CarCacheUtil.setCarCache(carCache);

                    // cacheShop is replaced with this shop's entry from the updated cache, so the
                    // filtering below sees the checked shelf states.
                    cacheShop = carCache.getShopMap().get(shopInfo.getShop_no());

                    // 从缓存数据中取出上架的商品
                    ArrayList<CarCacheBean.CarCacheShop> cacheShopList = new ArrayList<>();
                    CarCacheBean.CarCacheShop.CarCacheGoods tmpCacheGoods;

                    List<CarCacheBean.CarCacheShop.CarCacheGoods> submitGoodsList = new ArrayList<>();

                    // Only goods whose shelf_status is 1 are submitted. For example, three goods
                    // with statuses 1, 0 and 1 give a list of two.
                    for (Iterator<CarCacheBean.CarCacheShop.CarCacheGoods> iter = cacheShop.getGoodsMap().values().iterator(); iter.hasNext(); ) {
                        tmpCacheGoods = iter.next();
                        if (tmpCacheGoods.getShelf_status() == 1) {
                            submitGoodsList.add(tmpCacheGoods);
                        }
                    }

                    // When no goods are on shelf, the user gets a toast and no navigation. The
                    // cache has still been saved with the checked data.
                    if (submitGoodsList.isEmpty()) {
                        UIUtil.showShortToast(getContext(), "请选择商品");
                        return;
                    }

                    // 保存下单的商品列表
                    cacheShop.setSubmitGoodsList(submitGoodsList);

                    // OrderV2Activity takes a list of shop entries, and this bar always passes a
                    // single-entry list for its own shop.
                    cacheShopList.add(cacheShop);

                    OrderV2Activity.startActivity(getContext(), cacheShopList);
                }, throwable -> {
                    UIUtil.showShortToast(getContext(), throwable.getMessage());
                });
    }

    /**
     * Public so callers can push a changed cache. A null argument reloads the cache from
     * CarCacheUtil. cacheShop becomes null when there is no cache, no entry for this shop, or an
     * entry with no goods. Every branch sets isChange, so each call ends in refreshView.
     */
    public void setCarCache(CarCacheBean bean) {
        boolean isChange = false;

        if (bean == null) {
            bean = CarCacheUtil.getCarCache();
        }

        if (bean != null && bean.getShopMap() != null && bean.getShopMap().size() != 0) {
            CarCacheBean.CarCacheShop tmpCacheShop = bean.getShopMap().get(shopInfo.getShop_no());

            if (tmpCacheShop == null || tmpCacheShop.getGoodsMap() == null || tmpCacheShop.getGoodsMap().size() == 0) {
                cacheShop = null;
                isChange = true;
            } else {
                cacheShop = tmpCacheShop;
                isChange = true;
            }

        } else {
            cacheShop = null;
            isChange = true;
        }

        if (isChange) {
            refreshView();
        }
    }

    // 更新布局显示
    private void refreshView() {
        // 判断店铺是否营业
        if (shopInfo.getOperating_status() == 0) {
            // For a closed shop, the cart icon and price become INVISIBLE and keep their space,
            // while the home link and submit button are GONE. The method returns before the popup
            // is synced.
            relative_shop_car.setVisibility(INVISIBLE);
            txt_total_price.setVisibility(INVISIBLE);
            relative_go_shop_car.setVisibility(GONE);
            txt_submit.setVisibility(GONE);
            txt_pause_ope.setVisibility(VISIBLE);
            return;
        }

        // With no cart, the bar shows a count of 0 with the grey icon, a zero price and an enabled
        // "去下单" button. Tapping it is then caught by the empty-cart toast.
        if (cacheShop == null) {
            setShopCarCount(0);
            setShopCarPrice(0);
            relative_go_shop_car.setVisibility(VISIBLE);
            setSubmitText(0);
            txt_pause_ope.setVisibility(GONE);
        } else {
            setShopCarCount(cacheShop.getTotal_count());
            setShopCarPrice(cacheShop.getTotal_price());
            relative_go_shop_car.setVisibility(VISIBLE);
            setSubmitText(cacheShop.getTotal_price());
            txt_pause_ope.setVisibility(GONE);
        }

        // 商品检查后，刷新购物车展示视图
        if (shopCarPop != null) {
            // 购物车为空，销毁购物车展示视图
            if (cacheShop == null) {
                shopCarPop.dismiss();
            } else { // 更新购物车视图数据
                shopCarPop.setCacheShop(cacheShop);
            }
        }
    }

    // 设置购物车的视图
    private void setShopCarCount(double count) {
        // The count is a double and is shown through MathUtil.getIntegral. A positive count gives
        // the green icon with a badge. Zero or less gives the grey icon and hides the badge.
        relative_shop_car.setVisibility(VISIBLE);

        if (count > 0) {
            img_shop_car.setImageResource(R.drawable.shop_car_round_green);

            txt_total_count.setVisibility(VISIBLE);
            txt_total_count.setText(MathUtil.getIntegral(count));
        } else {
            img_shop_car.setImageResource(R.drawable.shop_car_round_grey);
            txt_total_count.setVisibility(INVISIBLE);
        }
    }

    private void setShopCarPrice(double price) {
        txt_total_price.setVisibility(VISIBLE);

        if (price > 0) {
            // The double is joined to the currency string as it is, so 12.5 shows as "12.5" and 12
            // shows as "12.0" after the prefix.
            txt_total_price.setText(getContext().getResources().getString(R.string.yuan) + price);
        } else {
            txt_total_price.setText(getContext().getResources().getString(R.string.yuan) + "0");
        }
    }

    private void setSubmitText(double price) {
        txt_submit.setVisibility(VISIBLE);

        if (price > 0) {
            // Below the minimum order amount, the button shows the shortfall and is disabled. With
            // a minimum of 20 and a price of 15, Arith.sub gives 5, which passes through
            // MathUtil.getIntegral into "还差…元" on a grey background.
            if (price < shopInfo.getMinimum_order_amount()) {
                double tmp = Arith.sub(shopInfo.getMinimum_order_amount(), price);
                txt_submit.setText("还差" + MathUtil.getIntegral(tmp) + "元");
                txt_submit.setBackgroundColor(Color.parseColor("#999999"));
                txt_submit.setEnabled(false);
            } else {
                txt_submit.setText("去下单");
                txt_submit.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
                txt_submit.setEnabled(true);
            }
        } else {
            // A price of 0 or less leaves the button enabled whatever the minimum is. The empty
            // cart is caught later by the submit handler.
            txt_submit.setText("去下单");
            txt_submit.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            txt_submit.setEnabled(true);
        }
    }
}
