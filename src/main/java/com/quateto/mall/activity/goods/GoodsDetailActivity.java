/*
 * Shows one goods item with its selectable specs, loaded by goods number from the server, and lets
 * the user follow it, add it to the cart and open vouchers. onCreate reads the intent extras,
 * initView wires listeners and adapters, and loadDetailData fetches the goods, sorts its specs by
 * price and chains to loadShopInfoData, whose result triggers fillPageData; only from then on are
 * detailBean and shopInfo both set. Everything tied to the chosen spec reads specGoodsList at
 * currentSpecs, and refreshSpecsData redraws price, stock, cart count, vouchers, certificates and
 * recommendations whenever that index changes. Cart edits are broadcast as CarCacheChangeEvent
 * through EventBus, and events from other sources resync the cart control. The HTML intro is
 * parsed on a worker thread and handed back to the main thread through HTMLHandler.
 */
package com.quateto.mall.activity.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.quateto.mall.R;
import com.quateto.mall.activity.NormalHeadAcitivity;
import com.quateto.mall.activity.shop.view.ShopFooterCarView;
import com.quateto.mall.adapter.goods.GoodsDetailPicAdapter;
import com.quateto.mall.adapter.goods.GoodsRecommendAdapter;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.model.ActivityCouponBean;
import com.quateto.mall.model.CarCacheBean;
import com.quateto.mall.model.GoodsDetailBean;
import com.quateto.mall.model.SearchGoodsBean;
import com.quateto.mall.model.ShopInfoBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.JumpUtil;
import com.quateto.mall.util.MathUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.ScreenUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.widget.AddToCarView;
import com.quateto.mall.widget.SelectVoucherPop;
import com.liji.imagezoom.util.ImageZoom;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends NormalHeadAcitivity {
    @BindView(R.id.banner_goods)
    BGABanner banner_goods;

    @BindView(R.id.img_collect)
    ImageView img_collect;

    @BindView(R.id.txt_name)
    TextView txt_name;

    @BindView(R.id.linear_shop_link)
    LinearLayout linear_shop_link;

    @BindView(R.id.txt_shop_name)
    TextView txt_shop_name;

    @BindView(R.id.txt_price)
    TextView txt_price;

    @BindView(R.id.txt_origin_price)
    TextView txt_origin_price;

    @BindView(R.id.txt_unit)
    TextView txt_unit;

    @BindView(R.id.txt_pack)
    TextView txt_pack;

    @BindView(R.id.flow_layout_voucher)
    TagFlowLayout flow_layout_voucher;

    @BindView(R.id.recycler_certification)
    RecyclerView recycler_certification;

    @BindView(R.id.flow_layout_specs)
    TagFlowLayout flow_layout_specs;

    @BindView(R.id.add_to_car)
    AddToCarView add_to_car;

    @BindView(R.id.linear_certification)
    LinearLayout linear_certification;

    @BindView(R.id.txt_alias)
    TextView txt_alias;

    @BindView(R.id.txt_intro)
    TextView txt_intro;

    @BindView(R.id.txt_quantity)
    TextView txt_quantity;

    @BindView(R.id.txt_sale)
    TextView txt_sale;

    @BindView(R.id.txt_brand)
    TextView txt_brand;

    @BindView(R.id.txt_product)
    TextView txt_product;

    @BindView(R.id.txt_guarantee)
    TextView txt_guarantee;

    @BindView(R.id.linear_green)
    LinearLayout linear_green;

    @BindView(R.id.recycler_green)
    RecyclerView recycler_green;

    @BindView(R.id.linear_organic)
    LinearLayout linear_organic;

    @BindView(R.id.recycler_organic)
    RecyclerView recycler_organic;

    @BindView(R.id.linear_pollution)
    LinearLayout linear_pollution;

    @BindView(R.id.recycler_pollution)
    RecyclerView recycler_pollution;

    @BindView(R.id.recycler_recommend)
    RecyclerView recycler_recommend;

    @BindView(R.id.shop_footer_view)
    ShopFooterCarView shop_footer_view;

    @BindView(R.id.linear_recommend)
    LinearLayout linear_recommend;

    @BindView(R.id.linear_voucher)
    LinearLayout linear_voucher;

    /**
     * Index into specGoodsList of the spec on screen. The collect button, cart callback, voucher
     * tap, shop link and event subscriber all read the spec at this index, so it must stay below
     * specGoodsList.size().
     */
    private int currentSpecs = 0;
    private GoodsDetailBean detailBean;
    private ShopInfoBean shopInfo;
    /**
     * Copy of detailBean's specs after they are sorted by ascending price; filled once in
     * fillPageData and also the backing list of specAdapter.
     */
    private List<GoodsDetailBean.GoodsSpecBean> specGoodsList = new ArrayList<>();
    /**
     * Backing list of voucherAdapter. getVoucherData clears and refills this same object and then
     * notifies the adapter, so the list must not be replaced by a new instance.
     */
    private List<String> voucherList = new ArrayList<>();
    private GoodsDetailPicAdapter certificationAdapter;

    private int goods_no;
    /**
     * Holds -1 when the caller passed no sku; fillPageData then keeps the cheapest spec selected.
     */
    private int sku_no;
    private boolean show_shop;

    private TagAdapter<GoodsDetailBean.GoodsSpecBean> specAdapter;
    private TagAdapter<String> voucherAdapter;

    /**
     * Built lazily on the first voucher tap for the current sku and reset to null in
     * refreshSpecsData, so after a spec change the next tap builds a popup for the new sku.
     */
    private SelectVoucherPop selectVoucherPop;

    private GoodsRecommendAdapter recommendAdapter;

    /**
     * Opens the screen without a preferred sku; onCreate then reads sku_no as its -1 default.
     */
    public static void startActivity(Context context, int goods_no, boolean show_shop) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goods_no", goods_no);
        intent.putExtra("show_shop", show_shop);
        context.startActivity(intent);
    }

    /**
     * Same as above but asks fillPageData to preselect the spec with this sku when several specs
     * exist; a sku that matches none falls back to index 0.
     */
    public static void startActivity(Context context, int goods_no, int sku_no, boolean show_shop) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goods_no", goods_no);
        intent.putExtra("sku_no", sku_no);
        intent.putExtra("show_shop", show_shop);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFrameContent(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without this call getCarCacheChangeEvent never
        // receives events.
        EventBus.getDefault().register(this);

        setPageTitle("商品详情");
        setClickImgBackListener(v -> this.finish());

        // Missing extras default to -1 (numbers) and false (show_shop); a goods_no of -1 is still
        // sent to getGoodsDetail.
        goods_no = getIntent().getIntExtra("goods_no", -1);
        sku_no = getIntent().getIntExtra("sku_no", -1);
        show_shop = getIntent().getBooleanExtra("show_shop", false);

        // initView must run first because fillPageData and refreshSpecsData use the adapters it
        // creates, such as certificationAdapter, voucherAdapter and recommendAdapter.
        initView();
        loadDetailData();
    }

    @SuppressLint("CheckResult")
    private void initView() {
        // Banner items are image URL strings, loaded into each ImageView through GlideUtil.
        banner_goods.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> {
            GlideUtil.load(GoodsDetailActivity.this, model, itemView);
        });
        // Tapping a banner image opens the zoom viewer at the same position over the current
        // spec's pictures, the same list refreshSpecsData gave the banner.
        banner_goods.setDelegate((BGABanner.Delegate<ImageView, String>) (banner, itemView, model, position) -> {
            ImageZoom.show(GoodsDetailActivity.this, position, detailBean.getGoods_spec().get(currentSpecs).getGoods_pics());
        });
        // Following needs a login; without one the login flow starts and no request is made.
        // Before specs are loaded the click does nothing.
        img_collect.setOnClickListener(v -> {
            if (!SPUtil.isLogin()) {
                SPUtil.login(GoodsDetailActivity.this);
                return;
            }
            if (specGoodsList.isEmpty()) {
                return;
            }
            HttpRequest.getHttpService()
                    .switchGoodsFocus(specGoodsList.get(currentSpecs).getSku_no())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new ResponseTransform.ResponseFunction())
                    .subscribe(response -> {
                        // The flag is flipped locally only after the server call succeeds (1
                        // becomes 0, any other value becomes 1) instead of reloading the goods;
                        // icon and toast follow the new value.
                        GoodsDetailBean.GoodsSpecBean specBean = specGoodsList.get(currentSpecs);
                        specBean.setIs_focused(specBean.getIs_focused() == 1 ? 0 : 1);
                        if (specBean.getIs_focused() == 1) {
                            img_collect.setImageResource(R.drawable.icon_has_collection);
                            UIUtil.showSuccessToast(this, "关注成功");
                        } else {
                            img_collect.setImageResource(R.drawable.icon_no_collection);
                            UIUtil.showSuccessToast(this, "已取消关注");
                        }
                    }, error -> showShortToast(error.getMessage()));
        });
        // Called by AddToCarView with the new count and remark. Exactly 1 hands CarCacheUtil a
        // full record from getCarCacheGoods, a larger count passes only shop number, sku, count
        // and remark, and 0 or less removes the sku. It reads shopInfo, so it relies on
        // fillPageData having run.
        add_to_car.setChangeCallBack((total, remark) -> {
            GoodsDetailBean.GoodsSpecBean specBean = specGoodsList.get(currentSpecs);
            if (total > 0) {
                if (total == 1) {
                    CarCacheBean.CarCacheShop.CarCacheGoods cacheGoods = getCarCacheGoods();
                    cacheGoods.setCount(total);
                    cacheGoods.setRemark(remark);
                    CarCacheUtil.addToCar(cacheGoods);
                } else {
                    CarCacheUtil.addToCar(shopInfo.getShop_no(), specBean.getSku_no(), total, remark);
                }
            } else {
                CarCacheUtil.removeGoodsBySku(shopInfo.getShop_no(), specBean.getSku_no());
            }
            // The event is tagged "goods_detail" and carries this goods number;
            // getCarCacheChangeEvent skips resyncing add_to_car for that tag, so the control is
            // not reset by its own change while other subscribers still hear of it.
            List<Integer> list = new ArrayList<>();
            list.add(goods_no);
            CarCacheChangeEvent changeEvent = new CarCacheChangeEvent("goods_detail");
            changeEvent.goodsNoList = list;
            EventBus.getDefault().post(changeEvent);
        });

        // Marking the tapped tag and moving currentSpecs before refreshSpecsData keeps the
        // selection and the redrawn data on the same spec; returning true consumes the click.
        flow_layout_specs.setOnTagClickListener((view, position, parent) -> {
            specAdapter.setSelectedList(position);
            currentSpecs = position;
            refreshSpecsData();
            return true;
        });

        voucherAdapter = new TagAdapter<String>(voucherList) {
            @Override
            public View getView(FlowLayout parent, int position, String model) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.voucher_text, parent, false);
                textView.setText(model);
                return textView;
            }
        };
        flow_layout_voucher.setAdapter(voucherAdapter);
        // Any voucher tag opens the popup at the bottom over shop_footer_view and dims the window
        // to half alpha; the dismiss listener, attached once when the popup is built, restores
        // alpha 1.
        flow_layout_voucher.setOnTagClickListener((view, position, parent) -> {
            if (selectVoucherPop == null) {
                selectVoucherPop = new SelectVoucherPop(this, specGoodsList.get(currentSpecs).getSku_no());
                selectVoucherPop.setOnDismissListener(() -> setWindowAlpha(1));
            }
            selectVoucherPop.showAtLocation(shop_footer_view, Gravity.BOTTOM, 0, 0);
            setWindowAlpha(0.5f);
            return true;
        });

        // Horizontal strip of certificate pictures whose data is swapped per spec in
        // refreshSpecsData.
        recycler_certification.setLayoutManager(new LinearLayoutManager(GoodsDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
        certificationAdapter = new GoodsDetailPicAdapter(GoodsDetailActivity.this);
        recycler_certification.setAdapter(certificationAdapter);
        recycler_certification.setFocusableInTouchMode(false);

        // show_shop is forwarded to the recommendation adapter as given by the caller.
        recommendAdapter = new GoodsRecommendAdapter(this, show_shop);
        // Two-column grid with nested scrolling disabled and no focus in touch mode.
        recycler_recommend.setLayoutManager(new GridLayoutManager(this, 2));
        recycler_recommend.setAdapter(recommendAdapter);
        recycler_recommend.setFocusableInTouchMode(false);
        recycler_recommend.setNestedScrollingEnabled(false);
    }

    /**
     * Builds a complete cart record from the current spec (sku, prices, unit, stock quantity,
     * picture) and from shopInfo (shop number, name, logo, minimum order amount, operating status,
     * stock check flag). Used only when the count becomes 1.
     */
    private CarCacheBean.CarCacheShop.CarCacheGoods getCarCacheGoods() {
        CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods = new CarCacheBean.CarCacheShop.CarCacheGoods();
        GoodsDetailBean.GoodsSpecBean specBean = specGoodsList.get(currentSpecs);
        carCacheGoods.setGoods_no(detailBean.getGoods_no());
        carCacheGoods.setCheck_stock(shopInfo.getCheck_stock());
        carCacheGoods.setGoods_name(detailBean.getGoods_name());
        carCacheGoods.setGoods_pic(specBean.getGoods_pic());
        carCacheGoods.setSku_no(specBean.getSku_no());
        carCacheGoods.setQuantity(specBean.getQuantity());
        carCacheGoods.setGoods_unit(specBean.getGoods_unit());
        carCacheGoods.setGoods_unit_remark(specBean.getGoods_unit_remark());
        carCacheGoods.setGoods_price(specBean.getGoods_price());
        carCacheGoods.setGoods_price_type(specBean.getGoods_price_type());
        carCacheGoods.setGoods_original_price(specBean.getGoods_original_price());
        carCacheGoods.setPromotion_price(specBean.getPromotion_price());
        carCacheGoods.setMember_price(specBean.getMember_price());
        carCacheGoods.setShop_no(shopInfo.getShop_no());
        carCacheGoods.setShop_name(shopInfo.getShop_name());
        carCacheGoods.setShop_logo(shopInfo.getShop_logo());
        carCacheGoods.setMinimum_order_amount(shopInfo.getMinimum_order_amount());
        carCacheGoods.setOperating_status(shopInfo.getOperating_status());
        return carCacheGoods;
    }

    @SuppressLint("CheckResult")
    private void loadDetailData() {
        HttpRequest.getHttpService()
                .getGoodsDetail(goods_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(response -> {
                    detailBean = JSON.parseObject(response, GoodsDetailBean.class);

                    // Sorts specs by ascending price so index 0, the default selection, is the
                    // cheapest; prices 12.5, 8.0 and 10.0 become 8.0, 10.0, 12.5. It runs before
                    // loadShopInfoData so fillPageData copies the ordered list.
                    Collections.sort(detailBean.getGoods_spec(), (goods1, goods2) -> {
                        if (goods1.getGoods_price() < goods2.getGoods_price())
                            return -1;
                        else if (goods1.getGoods_price() == goods2.getGoods_price())
                            return 0;
                        else
                            return 1;
                    });

                    // Shop info is requested only after the goods arrive, because its shop number
                    // comes from detailBean.
                    loadShopInfoData();
                }, error -> showShortToast(error.getMessage()));
    }

    @SuppressLint("CheckResult")
    private void loadShopInfoData() {
        HttpRequest.getHttpService()
                .getShopInfo(detailBean.getShop_no())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(response -> {
                    shopInfo = JSON.parseObject(response, ShopInfoBean.class);

                    // fillPageData is reached only here, once both detailBean and shopInfo are
                    // set; a failure in either request leaves the page unfilled and shows a toast.
                    fillPageData();
                }, error -> showShortToast(error.getMessage()));
    }

    /**
     * Downloads an image synchronously and decodes it into a Drawable, returning null on any
     * exception. It blocks the calling thread, so it is called from the ImageGetter on the intro
     * worker thread.
     */
    public Drawable getImageFromNetwork(String imageUrl){
        try {
            HttpURLConnection connection = (HttpURLConnection) (new URL(imageUrl)).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            Drawable drawable= Drawable.createFromStream(inputStream,null);
            inputStream.close();
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Scale factor that fits an image into the screen width minus UIUtil.dp2px(20); a screen width
     * of 1080, a dp2px result of 60 and an image 510 wide give 1020 / 510 = 2.
     */
    private float getWidthRatio(int imgWidth){
        return ((ScreenUtil.getScreenWidth(this) - UIUtil.dp2px(20)) / imgWidth);
    }

    /**
     * Fills the views that do not depend on the chosen spec and calls refreshSpecsData for the
     * rest; requires detailBean and shopInfo to be set.
     */
    private void fillPageData() {
        // An operating status of 0 hides the cart control; any other value shows it.
        if (shopInfo.getOperating_status() == 0) {
            add_to_car.setVisibility(View.GONE);
        } else {
            add_to_car.setVisibility(View.VISIBLE);
        }

        specGoodsList.clear();
        specGoodsList.addAll(detailBean.getGoods_spec());

        // The spec selector appears only with two or more specs; with one spec it is hidden and
        // currentSpecs keeps its initial 0.
        if (specGoodsList.size() > 1) {
            specAdapter = new TagAdapter<GoodsDetailBean.GoodsSpecBean>(specGoodsList) {
                @Override
                public View getView(FlowLayout parent, int position, GoodsDetailBean.GoodsSpecBean model) {
                    // Tag text is price, slash and unit, plus the unit remark in parentheses when
                    // present; price 8.5, unit "kg" and remark "bag" give "8.5/kg(bag)".
                    String text = model.getGoods_price() + "/" + model.getGoods_unit();
                    if (!TextUtils.isEmpty(model.getGoods_unit_remark()))
                        text += "(" + model.getGoods_unit_remark() + ")";
                    TextView  textView = (TextView) getLayoutInflater().inflate(R.layout.specs_flow_text, parent, false);
                    textView.setText(text);

                    return textView;
                }
            };
            // Preselects the first spec whose sku equals the requested sku_no; with no match, or
            // sku_no of -1, the cheapest spec at 0 stays selected.
            int position = 0;
            if (sku_no != -1) {
                for (int i = 0; i < specGoodsList.size(); i++) {
                    if (specGoodsList.get(i).getSku_no() == sku_no) {
                        position = i;
                        break;
                    }
                }
            }
            // The tag selection and currentSpecs are set together so the highlighted tag and the
            // data drawn by refreshSpecsData agree.
            specAdapter.setSelectedList(position);
            currentSpecs = position;
            flow_layout_specs.setVisibility(View.VISIBLE);
            flow_layout_specs.setAdapter(specAdapter);
        } else {
            flow_layout_specs.setVisibility(View.GONE);
        }

        refreshSpecsData();

        txt_name.setText(detailBean.getGoods_name());

        txt_sale.setText("月销" + detailBean.getWeekly_sales() + "单");

        if (show_shop) {
            linear_shop_link.setVisibility(View.VISIBLE);
            txt_shop_name.setText(shopInfo.getShop_name());
            // Opens the shop at the current spec's sku and then finishes this screen.
            linear_shop_link.setOnClickListener(v -> {
                JumpUtil.jumpToShop(GoodsDetailActivity.this, shopInfo.getShop_no(), specGoodsList.get(currentSpecs).getSku_no());
                GoodsDetailActivity.this.finish();
            });
        } else {
            linear_shop_link.setVisibility(View.GONE);
        }

        // Alias, brand and origin rows are hidden when their text is empty; the shelf-life row
        // below is hidden when the value is 0 or less.
        String alias = detailBean.getGoods_alias();
        if (TextUtils.isEmpty(alias)) {
            txt_alias.setVisibility(View.GONE);
        } else {
            txt_alias.setVisibility(View.VISIBLE);
            txt_alias.setText("别名：" + alias);
        }

        String intro = detailBean.getGoods_intro();
        if (TextUtils.isEmpty(intro)) {
            txt_intro.setVisibility(View.GONE);
        } else {
            txt_intro.setVisibility(View.VISIBLE);
            // Html.fromHtml calls the ImageGetter synchronously for each image in the intro, and
            // the getter downloads over the network, so parsing runs on a new thread. The Spanned
            // result is posted to mHandler with what 0, and only HTMLHandler writes txt_intro on
            // the main thread.
            new Thread(() -> {
                Html.ImageGetter imgGetter = source -> {
                    Drawable drawable = getImageFromNetwork(source);
                    if (drawable != null) {
                        float widthRatio = getWidthRatio(drawable.getIntrinsicWidth());
                        // Width and height are scaled by the same ratio, keeping the image's
                        // aspect ratio while filling the available width.
                        drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth() * widthRatio), (int)(drawable.getIntrinsicHeight() * widthRatio));
                    }
                    return drawable;
                };

                Spanned spanned = Html.fromHtml(intro, imgGetter, null);
                Message msg = mHandler.obtainMessage();
                msg.what = 0;
                msg.obj = spanned;
                mHandler.sendMessage(msg);
            }).start();
        }

        String brand = detailBean.getBrand();
        if (TextUtils.isEmpty(brand)) {
            txt_brand.setVisibility(View.GONE);
        } else {
            txt_brand.setVisibility(View.VISIBLE);
            txt_brand.setText("品牌：" + brand);
        }

        String product = detailBean.getProducing_area();
        if (TextUtils.isEmpty(product)) {
            txt_product.setVisibility(View.GONE);
        } else {
            txt_product.setVisibility(View.VISIBLE);
            txt_product.setText("产地：" + product);
        }

        int guarantee = detailBean.getQuality_guarantee_period();
        if (guarantee > 0) {
            txt_guarantee.setVisibility(View.VISIBLE);
            txt_guarantee.setText("保质期：" + guarantee + "天");
        } else {
            txt_guarantee.setVisibility(View.GONE);
        }

        // Each certification section (green, organic, no pollution) appears only when its status
        // is 1, with its own horizontal picture list built here.
        if (detailBean.getGreen_status() == 1) {
            linear_green.setVisibility(View.VISIBLE);
            recycler_green.setLayoutManager(new LinearLayoutManager(GoodsDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
            recycler_green.setAdapter(new GoodsDetailPicAdapter(this, detailBean.getGoods_pics_green()));
            recycler_green.setFocusableInTouchMode(false);
        } else {
            linear_green.setVisibility(View.GONE);
        }

        if (detailBean.getOrganic_status() == 1) {
            linear_organic.setVisibility(View.VISIBLE);
            recycler_organic.setLayoutManager(new LinearLayoutManager(GoodsDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
            recycler_organic.setAdapter(new GoodsDetailPicAdapter(this, detailBean.getGoods_pics_organic()));
            recycler_organic.setFocusableInTouchMode(false);
        } else {
            linear_organic.setVisibility(View.GONE);
        }

        if (detailBean.getNo_pollution_status() == 1) {
            linear_pollution.setVisibility(View.VISIBLE);
            recycler_pollution.setLayoutManager(new LinearLayoutManager(GoodsDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
            recycler_pollution.setAdapter(new GoodsDetailPicAdapter(this, detailBean.getGoods_pics_no_pollution()));
            recycler_pollution.setFocusableInTouchMode(false);
        } else {
            linear_pollution.setVisibility(View.GONE);
        }

        shop_footer_view.setShopInfo(shopInfo);
    }

    /**
     * Redraws every spec-dependent view for specGoodsList at currentSpecs, so the list must hold
     * that index. It also starts the voucher and recommendation requests, so each spec change
     * issues two new network calls.
     */
    private void refreshSpecsData() {
        GoodsDetailBean.GoodsSpecBean specBean = specGoodsList.get(currentSpecs);

        List<String> pics = specBean.getGoods_pics();
        banner_goods.setData(pics, null);
        // Autoplay is enabled only when there is more than one picture to rotate through.
        if (pics.size() > 1) {
            banner_goods.setAutoPlayAble(true);
        } else {
            banner_goods.setAutoPlayAble(false);
        }

        img_collect.setImageResource(specBean.getIs_focused() == 1 ? R.drawable.icon_has_collection : R.drawable.icon_no_collection);

        txt_price.setText(specBean.getGoods_price() + "");
        String unitStr = "/" + specBean.getGoods_unit();
        if (!TextUtils.isEmpty(specBean.getGoods_unit_remark()))
            unitStr += "(" + specBean.getGoods_unit_remark() + ")";
        txt_unit.setText(unitStr);
        // Price type 1 hides the original price; any other type shows it with the strike-through
        // flag OR-ed into the existing paint flags so other flags are kept.
        if (specBean.getGoods_price_type() == 1) {
            txt_origin_price.setVisibility(View.GONE);
        } else {
            txt_origin_price.setVisibility(View.VISIBLE);
            txt_origin_price.setText(getResources().getString(R.string.yuan) + specBean.getGoods_original_price());
            txt_origin_price.getPaint().setFlags(txt_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        List<GoodsDetailBean.GoodsSpecBean.PackFeesBean> packFeesBeans = specBean.getPack_fees();
        if (packFeesBeans == null || packFeesBeans.size() == 0) {
            txt_pack.setVisibility(View.GONE);
        } else {
            txt_pack.setVisibility(View.VISIBLE);
            // Every fee line is prefixed with a newline and replaceFirst drops the first one,
            // leaving lines separated by single newlines. A quantity of 1 leaves the count out,
            // giving "每份收取…"; otherwise MathUtil.getIntegral's form of the quantity is inserted.
            StringBuilder packStr = new StringBuilder();
            for (GoodsDetailBean.GoodsSpecBean.PackFeesBean packFeesBean : packFeesBeans) {
                packStr.append("\n每" + (packFeesBean.getQuantity() == 1 ? "" : MathUtil.getIntegral(packFeesBean.getQuantity())) + "份收取" + packFeesBean.getFee_name() + MathUtil.getIntegral(packFeesBean.getAmount()) + "元，随时可退");
            }
            String packText = packStr.toString().replaceFirst("\n", "");
            txt_pack.setText(packText);
        }

        // The stock hint applies only when detailBean has check_stock 1: above 10 it is hidden, 0
        // or less shows the sold-out text, and 1 to 10 shows the remainder, e.g. 3 gives "仅剩" plus
        // MathUtil.getIntegral(3) plus "份".
        int quantity = specBean.getQuantity();
        if (detailBean.getCheck_stock() == 1) {
            if (quantity > 10) {
                txt_quantity.setVisibility(View.GONE);
            } else if (quantity <= 0){
                txt_quantity.setVisibility(View.VISIBLE);
                txt_quantity.setText("售完补货中");
            } else {
                txt_quantity.setVisibility(View.VISIBLE);
                txt_quantity.setText("仅剩" + MathUtil.getIntegral(quantity) + "份");
            }
        } else {
            txt_quantity.setVisibility(View.GONE);
        }

        // Seeds add_to_car with the cached count and remark for this sku, or 0 and an empty remark
        // when the sku is not cached, along with the stock check flag and quantity.
        CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods = CarCacheUtil.getGoodsBySku(detailBean.getShop_no(), specBean.getSku_no());
        if (carCacheGoods == null) {
            add_to_car.setGoodsInfo(0, "", detailBean.getCheck_stock() == 1, quantity);
        } else {
            add_to_car.setGoodsInfo(carCacheGoods.getCount(), carCacheGoods.getRemark(), detailBean.getCheck_stock() == 1, quantity);
        }

        // Drops the popup bound to the previous sku before reloading vouchers for the new one.
        selectVoucherPop = null;
        getVoucherData();

        // The certificate strip is shown only when the spec has at least one certificate picture;
        // the shared adapter gets the new list.
        List<String> goodsCertificate = specBean.getGoods_certification_pics();
        if (goodsCertificate != null && goodsCertificate.size() > 0) {
            linear_certification.setVisibility(View.VISIBLE);
            certificationAdapter.setDataList(goodsCertificate);
            certificationAdapter.notifyDataSetChanged();
        } else {
            linear_certification.setVisibility(View.GONE);
        }

        loadRecommendGoods();
    }

    @SuppressLint("CheckResult")
    private void getVoucherData() {
        // Reads the sku when the request is built; each coupon in the response becomes "满" + order
        // amount + "减" + denomination, so 100 and 10 give "满100减10".
        GoodsDetailBean.GoodsSpecBean specBean = specGoodsList.get(currentSpecs);
        HttpRequest.getHttpService()
                .shopActivity(SPUtil.getToken(), specBean.getSku_no(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(response -> {
                    voucherList.clear();
                    JSONArray jsonArray = JSON.parseArray(response);

                    for (int i = 0; i < jsonArray.size(); i++) {
                        ActivityCouponBean couponBean = JSON.parseObject(jsonArray.get(i).toString(), ActivityCouponBean.class);
                        String denomination = couponBean.getDenomination();
                        String voucherStr = "满" + couponBean.getOrder_amount() + "减" + denomination;
                        voucherList.add(voucherStr);
                    }
                    // With no coupons the section is hidden and the adapter is not notified; it is
                    // refreshed only when there is something to show.
                    if (voucherList.isEmpty()) {
                        linear_voucher.setVisibility(View.GONE);
                    } else {
                        linear_voucher.setVisibility(View.VISIBLE);
                        voucherAdapter.notifyDataChanged();
                    }
                }, error -> showShortToast(error.getMessage()));
    }

    /**
     * Requests recommendations, passing this goods' goods_type_no and the shop's shop_no as
     * strings together with the stored coordinate.
     */
    @SuppressLint("CheckResult")
    private void loadRecommendGoods() {
        HttpRequest.getHttpService()
                .search(10, 1, 1, "" + detailBean.getGoods_type_no(), "", SPUtil.getCoordinate(),
                        "" + shopInfo.getShop_no(), "", "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(response -> {
                    SearchGoodsBean searchGoodsBean = JSON.parseObject(response, SearchGoodsBean.class);
                    List<SearchGoodsBean.ListBean> listBeans = searchGoodsBean.getList();
                    if (listBeans != null && listBeans.size() > 0) {
                        // The loop keeps the last index whose sku equals the current spec's sku,
                        // and only that one entry is removed so the shown spec is not recommended
                        // to itself. The section is hidden when the result is null, empty, or
                        // empty after the removal.
                        int pos = -1;
                        for (int i = 0; i < listBeans.size(); i++) {
                            if (listBeans.get(i).getSku_no() == specGoodsList.get(currentSpecs).getSku_no()) {
                                pos = i;
                            }
                        }
                        if (pos >= 0)
                            listBeans.remove(pos);
                        if (listBeans.size() > 0) {
                            recommendAdapter.setDataList(listBeans);
                            recommendAdapter.notifyDataSetChanged();
                            linear_recommend.setVisibility(View.VISIBLE);
                        } else {
                            linear_recommend.setVisibility(View.GONE);
                        }
                    } else {
                        linear_recommend.setVisibility(View.GONE);
                    }
                }, error -> showShortToast(error.getMessage()));
    }

    /**
     * Delivered on the main thread for every cart change. Events tagged "goods_detail" come from
     * this screen's own callback and skip the resync; the footer is refreshed with a null argument
     * for every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCarCacheChangeEvent(CarCacheChangeEvent carCacheChangeEvent) {
        if (!carCacheChangeEvent.from.equals("goods_detail")) {
            GoodsDetailBean.GoodsSpecBean specBean = specGoodsList.get(currentSpecs);
            CarCacheBean.CarCacheShop.CarCacheGoods carCacheGoods = CarCacheUtil.getGoodsBySku(detailBean.getShop_no(), specBean.getSku_no());
            if (carCacheGoods == null) {
                add_to_car.setGoodsInfo(0, "", detailBean.getCheck_stock() == 1, specBean.getQuantity());
            } else {
                add_to_car.setGoodsInfo(carCacheGoods.getCount(), carCacheGoods.getRemark(), detailBean.getCheck_stock() == 1, specBean.getQuantity());
            }
        }
        shop_footer_view.setCarCache(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the bus no longer delivers to this activity once
        // it is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so handleMessage runs where views may be touched.
     */
    private Handler mHandler = new HTMLHandler(this);
    /**
     * Static nested class holding only a weak reference, so queued messages do not keep the
     * activity strongly reachable.
     */
    private static class HTMLHandler extends Handler {

        WeakReference<GoodsDetailActivity> weakReference;

        HTMLHandler(GoodsDetailActivity goodsDetailActivity) {
            weakReference = new WeakReference<>(goodsDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 carries the parsed intro; LinkMovementMethod together with clickable makes
            // links inside the HTML respond to taps.
            if (msg.what == 0) {
                weakReference.get().txt_intro.setText((Spanned) msg.obj);
                weakReference.get().txt_intro.setClickable(true);
                weakReference.get().txt_intro.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
}
