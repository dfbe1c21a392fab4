/*
 * Shows one product SKU's details and lets the user add it to a per-shop cart and move on to
 * ordering. onCreate reads the shop, SKU and goods numbers from the Intent, sets up views and
 * listeners, then asks GoodsApi for the detail. The reply reaches a Handler as what 1, and
 * buildGoods turns it into a Goods that is cached in specsData and rendered by setData, setBanner,
 * buildPics and loadRecommend. When show_shop is false, the shop comes from SPUtil and the cart is
 * built at once; when it is true, the shop is read from the reply, and the cart, vouchers and
 * setData wait for a shop-info request. Cart edits go through dealCar, which updates the
 * bottom-sheet list, badge and totals and broadcasts "handleCar"; submit checks the cart (what
 * STATE_CHECK) before opening the order screen with request code 200.
 */
package com.quateto.mall.activity.shop;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v4.content.LocalBroadcastManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.AppConfig;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.order.OrderV2Activity;
import com.quateto.mall.activity.shop.behaviors.DetailHeaderBehavior;
import com.quateto.mall.activity.shop.dto.CartDto;
import com.quateto.mall.activity.shop.view.AddWidget;
import com.quateto.mall.activity.shop.view.ShopCarView;
import com.quateto.mall.adapter.shop.ImageAdapter;
import com.quateto.mall.adapter.shop.RecommendAdapter;
import com.quateto.mall.adapter.shop.ShopCarAdapter;
import com.quateto.mall.api.goods.GoodsApi;
import com.quateto.mall.api.mall.MallApi;
import com.quateto.mall.api.order.OrderApi;
import com.quateto.mall.event.FreshCartEvent;
import com.quateto.mall.event.ShopFinishEvent;
import com.quateto.mall.model.ActivityCouponBean;
import com.quateto.mall.model.Goods;
import com.quateto.mall.model.Shop;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.BannerImgLoader;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.ScreenUtil;
import com.quateto.mall.util.TDevice;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.util.ViewUtils;
import com.quateto.mall.widget.MsgOneBtnDialog;
import com.quateto.mall.widget.MyGridView;
import com.quateto.mall.widget.SelectVoucherPop;
import com.quateto.util.DateUtils;
import com.quateto.util.StringUtils;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.gson.Gson;
import com.liji.imagezoom.util.ImageZoom;
import com.mylhyl.superdialog.SuperDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 商品详情页面
 */
@Deprecated
public class DetailActivity extends AppActivity implements AddWidget.OnAddClick, View.OnClickListener {

    /**
     * Prefix for the log tag written in reFreshData.
     */
    private String Tag = getClass().getName();

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tv_brand)
    TextView brand;

    @BindView(R.id.ll_green)
    LinearLayout ll_green;

    @BindView(R.id.tv_green)
    TextView tv_green;

    @BindView(R.id.rv_green)
    RecyclerView rv_green;

    @BindView(R.id.ll_organic)
    LinearLayout ll_organic;

    @BindView(R.id.tv_organic)
    TextView tv_organic;

    @BindView(R.id.rv_organic)
    RecyclerView rv_organic;

    @BindView(R.id.ll_check)
    LinearLayout ll_check;

    @BindView(R.id.tv_check)
    TextView tv_check;


    @BindView(R.id.rv_check)
    RecyclerView rv_check;

    @BindView(R.id.ll_no_pollution)
    LinearLayout ll_no_pollution;

    @BindView(R.id.tv_no_pollution)
    TextView tv_no_pollution;

    @BindView(R.id.rv_no_pollution)
    RecyclerView rv_noPollution;

    @BindView(R.id.ll_recommend)
    LinearLayout ll_recommend;

    /**
     * Message what code for the cart-check reply; initHandler routes it to checkData.
     */
    final int STATE_CHECK = 11;

    @BindView(R.id.detail_add)
    AddWidget detail_add;

    /**
     * Adapters for the horizontal certificate strips. Each one wraps one of the lists below, and
     * buildPics clears and refills those lists in place so the adapter sees the new contents.
     */
    ImageAdapter greenAdapter, organicAdapter, checkAdapter, noPollutionAdapter;

    private List<String> greenPics, organicPics, checkPics, noPollutionPics;
    /**
     * Cart items backing carAdapter. The list is created in initShopCar, so it is null until that
     * has run; reFreshData writes into it.
     */
    ArrayList<Goods> goodsList;
    private PopupWindow mPopupWindow;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.headerview)
    View headerView;
    @BindView(R.id.detail_name)
    TextView detail_name;
    @BindView(R.id.detail_sale)
    TextView detail_sale;
    @BindView(R.id.flow_layout)
    TagFlowLayout flow_layout;

    @BindView(R.id.voucher_flow)
    TagFlowLayout voucher_flow;

    @BindView(R.id.goods_detail_head_layout)
    RelativeLayout goodsDetailHeadLayout;

    @BindView(R.id.goods_price)
    TextView goodsPrice;

    @BindView(R.id.goods_original_price)
    TextView goodsOriginalPrice;

    @BindView(R.id.detail_main)
    CoordinatorLayout detail_main;//主要父容器

    Typeface iconfont;

    @BindView(R.id.car_mainfl)
    ShopCarView shopCarView;


    @BindView(R.id.linear_shop_link)
    LinearLayout linear_shop_link;

    @BindView(R.id.txt_shop_name)
    TextView txt_shop_name;

    /**
     * Created in initShopCar, so it is null before the cart is set up. dealCar and reFreshData
     * both use it.
     */
    private ShopCarAdapter carAdapter;
    /**
     * Bottom-sheet behaviour of the cart container. It stays null until initShopCar runs, and
     * dealCar treats null as collapsed.
     */
    public BottomSheetBehavior behavior;
    /**
     * Header behaviour taken from headerView's layout params. The cart sheet callback switches its
     * drag flag, and onAddClick reads canDrag.
     */
    private DetailHeaderBehavior dhb;

    /**
     * SKU currently shown. It is replaced by buildGoods or by a cached spec when a tag is tapped.
     */
    private Goods goods;
    /**
     * Comes from the Intent with a default of 0. When show_shop is true, buildGoods overwrites it
     * with the shop_no from the reply.
     */
    private Integer shopNo;
    private Shop shop;//店铺
    /**
     * sku_no changes when a spec tag whose SKU is not yet cached is tapped, before initData
     * refetches the detail.
     */
    private int sku_no, goods_no;
    /**
     * True when the page was opened from outside a shop. In that case the shop, cart and vouchers
     * are set up from the detail reply instead of SPUtil.
     */
    private boolean show_shop; //是否显示店铺信息
    /**
     * Receives the detail reply (what 1) and the cart-check reply (STATE_CHECK); initHandler
     * creates it.
     */
    private Handler handler;
    /**
     * Voucher popup, created lazily on the first voucher tag tap and reused afterwards.
     */
    private SelectVoucherPop selectVoucherPop;

    /**
     * operating_status : integer // 商铺状态  0: 停业 1:营业
     */
    private int operating_status;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.ic_close)
    ImageView ic_close;

    @BindView(R.id.iv_focus)
    ImageView iv_focus;
    @BindView(R.id.tv_add_to_shoppingcar)
    TextView tvAddToShoppingcar;
    @BindView(R.id.tv_min_shop_money)
    TextView tvMinShopMoney;

    private GoodsApi goodsApi;
    @BindView(R.id.tv_quality_guarantee_period)
    TextView quality_guarantee_period;
    @BindView(R.id.tv_goods_intro)
    TextView goods_intro;
    @BindView(R.id.tv_goods_unit)
    TextView goods_unit;
    @BindView(R.id.tv_goods_unit_desc)
    TextView goods_unit_desc;
    @BindView(R.id.tv_producing_area)
    TextView producing_area;
    @BindView(R.id.tv_goods_alias)
    TextView goods_alias;
    @BindView(R.id.gv_recommend)
    MyGridView gv_recommend;

    @BindView(R.id.iv_more)
    ImageView ivMore;

    private RecommendAdapter recommendAdapter;
    private List<Goods> recommendGoods;

    private TagAdapter<Goods> tagAdapter;

    /**
     * Spec options shown as price tags. The list is filled only on the first reply that has more
     * than one spec, then sorted by price.
     */
    private List<Goods> flowData = new ArrayList<>();

    /**
     * Goods already parsed, keyed by SKU number. Tag taps reuse an entry instead of refetching,
     * and refreshGoodsNum keeps the cached quantities in step with the cart.
     */
    private Map<Integer, Goods> specsData = new HashMap<>();

    /**
     * Each entry is display text built in getVoucherData. For example, order_amount 100 and
     * denomination 10 give "满100减10".
     */
    private List<String> voucherData = new ArrayList<>();//跟后台返回的优惠券数据
    private TagAdapter<String> voucherAdapter;

    /**
     * Stays 0 until the shop is known. It is passed to every updateAmount call on the cart view.
     */
    private Double minimumOrderAmount=0.00;


    /**
     * The extras are read first because initViews reads show_shop and operating_status.
     * initHandler must run before initData, otherwise getGoodsDetail would receive a null handler.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        shopNo = intent.getIntExtra("shop_no", 0);
        sku_no = intent.getIntExtra("sku_no", 0);
        goods_no = intent.getIntExtra("goods_no", 0);
        show_shop = intent.getBooleanExtra("show_shop", false);
        // When the extra is missing the shop counts as open (1), so the add controls stay visible.
        operating_status = intent.getIntExtra("operating_status", 1);//默认是营业状态

        goodsApi = new GoodsApi(this);

        initViews();
        initListener();
        initHandler();
        initData();

        // Inside a shop the stored shop supplies the minimum order amount. The label is filled
        // only when that amount is above zero, for example 20.0 formatted through
        // R.string.min_shop_money.
        if (!show_shop) {
            shop = SPUtil.getShop();
            minimumOrderAmount = shop.getMinShopMoney();
            if (minimumOrderAmount>0){
                tvMinShopMoney.setText(  getString(R.string.min_shop_money, minimumOrderAmount));
            }
            initShopCar();
            getVoucherData();
        }
        // Passes the open/closed state to the cart view.
        shopCarView.setOperating_status(operating_status);
    }


    /**
     * Fetches the shop activity list for the current sku_no and turns each element into a
     * threshold/discount label for the voucher tags. Errors are shown as a toast. voucherAdapter
     * must already exist, so this runs only after initViews.
     */
    @SuppressLint("CheckResult")
    private void getVoucherData() {
        DetailActivity context = this;

        HttpRequest.getHttpService().shopActivity( SPUtil.getToken(), sku_no, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(json -> {
                    // The JSON string is parsed with org.json and each element is mapped to
                    // ActivityCouponBean with Gson.
                    JSONArray jsonArray = new JSONArray(json);
                    Gson gson = new Gson();
                    // The list is cleared before adding, so repeated calls (one per detail reply
                    // when show_shop is true) do not pile up duplicates.
                    context.voucherData.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ActivityCouponBean activityCouponBean = gson.fromJson(jsonArray.get(i).toString(), ActivityCouponBean.class);
                        String strRowData = "满" + activityCouponBean.getOrder_amount() + "减" + activityCouponBean.getDenomination();
                        context.voucherData.add(strRowData);
                    }
                    // TagFlowLayout re-renders only after notifyDataChanged, because the list is
                    // mutated in place.
                    context.voucherAdapter.notifyDataChanged();

                }, throwable -> {
                    BaseApplication.showToast(throwable.getMessage());
                });

    }

    /**
     * Routes the close, submit, focus, add-to-cart and more buttons to onClick. The shop link gets
     * its own lambda.
     */
    private void initListener() {
        ic_close.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        iv_focus.setOnClickListener(this);
        tvAddToShoppingcar.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        DetailActivity context = this;
        // Opens the shop's goods list at the current SKU and closes this page. buildGoods makes
        // the link visible in the same pass that assigns goods, so goods is set when it is tapped.
        linear_shop_link.setOnClickListener((v) -> {
            LinkUtil.jump2Goods(context, shopNo, goods.getSkuNo());
            finish();
        });
    }

    private void initViews() {
        // The header's layout params must carry a DetailHeaderBehavior, or this cast fails.
        dhb = (DetailHeaderBehavior) ((CoordinatorLayout.LayoutParams) headerView.getLayoutParams()).getBehavior();

        iconfont = AppConfig.getIconfont(this);

        // These lists are handed to the adapters by reference. They must not be reassigned later,
        // only cleared and refilled.
        greenPics = new ArrayList<>();
        organicPics = new ArrayList<>();
        checkPics = new ArrayList<>();
        noPollutionPics = new ArrayList<>();

        recommendGoods = new ArrayList<>();

        greenAdapter = new ImageAdapter(this, greenPics);
        rv_green.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_green.setAdapter(greenAdapter);

        organicAdapter = new ImageAdapter(this, organicPics);
        rv_organic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_organic.setAdapter(organicAdapter);


        noPollutionAdapter = new ImageAdapter(this, noPollutionPics);
        rv_noPollution.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_noPollution.setAdapter(noPollutionAdapter);

        checkAdapter = new ImageAdapter(this, checkPics);
        rv_check.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_check.setAdapter(checkAdapter);

        // The recommendation grid shares recommendGoods with loadRecommend, which refills it in
        // place.
        recommendAdapter = new RecommendAdapter(this, show_shop, recommendGoods);
        gv_recommend.setAdapter(recommendAdapter);


        // Each spec tag reads price/unit plus an optional remark in brackets. For example, price
        // 12.5, unit "kg" and remark "boxed" give "12.5/kg(boxed)".
        tagAdapter = new TagAdapter<Goods>(flowData) {
            @Override
            public View getView(FlowLayout parent, int position, Goods goods) {
                StringBuilder sb = new StringBuilder(goods.getGoodsPrice() + "/" + goods.getGoodsUnit());

                if (!TextUtils.isEmpty(goods.getGoods_unit_remark())) {
                    sb.append("(" + goods.getGoods_unit_remark() + ")");
                }

                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.specs_flow_text, parent, false);
                tv.setText(sb);
                return tv;
            }
        };
        flow_layout.setAdapter(tagAdapter);

        flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position indexes the sorted flowData, so it matches the tag order on screen.
                int skuNo = flowData.get(position).getSkuNo();

                tagAdapter.setSelectedList(position);

                // A cached SKU is re-rendered from specsData without a request. Otherwise sku_no
                // is switched and the detail is refetched. buildGoods then leaves flowData
                // untouched because it is no longer empty.
                if (specsData.containsKey(skuNo)) {
                    goods = specsData.get(skuNo);
                    refreshGoods();
                } else {
                    sku_no = skuNo;
                    initData();
                }
                return true;
            }
        });


        voucherAdapter = new TagAdapter<String>(voucherData) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.voucher_text, parent, false);
                tv.setText(s);

                return tv;
            }
        };
        voucher_flow.setAdapter(voucherAdapter);


        DetailActivity context = this;
        // The popup is built once, with a dismiss listener that restores window alpha to 1. Each
        // show dims the window to 0.5 and sets FLAG_DIM_BEHIND.
        voucher_flow.setOnTagClickListener((view, position, parent) -> {
            if (selectVoucherPop == null) {
                selectVoucherPop = new SelectVoucherPop(context, shopNo);
                selectVoucherPop.setOnDismissListener(() -> {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1f;
                    context.getWindow().setAttributes(params);
                });
            }
            selectVoucherPop.showAtLocation(shopCarView, Gravity.BOTTOM, 0, 0);
            WindowManager.LayoutParams params = context.getWindow().getAttributes();
            params.alpha = 0.5f;
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            context.getWindow().setAttributes(params);
            return true;
        });

        // A closed shop hides both add controls. showHiddenAddToShopping returns early when the
        // status is 0, so they stay hidden.
        if (operating_status == 0) {
            detail_add.setVisibility(View.GONE);
            tvAddToShoppingcar.setVisibility(View.GONE);

        }
    }

    /**
     * Requests the detail for goods_no/sku_no. The reply is posted to handler with what 1.
     */
    private void initData() {
        goodsApi.getGoodsDetail(goods_no, sku_no, handler, 1);
    }

    /**
     * Dispatches network replies on the main thread. A null detail object is ignored, and a
     * cart-check array is passed straight to checkData.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1: {
                        JSONObject jb = (JSONObject) msg.obj;
                        if (jb != null) {
                            jb.toString();
                            buildGoods(jb);
                        }
                        break;
                    }
                    case STATE_CHECK: {
                        com.alibaba.fastjson.JSONArray jb = (com.alibaba.fastjson.JSONArray) msg.obj;
                        checkData(jb);
                        break;
                    }

                    default:
                        break;
                }

            }
        };
    }

    /**
     * Converts the server's cart check into Goods and counts changed entries with
     * CartDto.checkCartData. If anything changed, a dialog offers to order anyway or refresh the
     * cart; otherwise the order screen opens directly. The order screen receives a shopNo→Shop map
     * under "shop_map" and request code 200, which onActivityResult matches.
     */
    private void checkData(com.alibaba.fastjson.JSONArray jb) {
        List<Goods> carts = CartDto.array2List(jb);
        //检查下单数据的有效性
        int cntD = CartDto.checkCartData(shop, carts);
        if (cntD > 0) {
            new SuperDialog.Builder(this)
                    .setRadius(0)
                    .setAlpha(1f)
                    .setTitle("提示")
                    .setMessage("购物车商品信息有变化，数据以最新信息为准，你确认下单吗?")
                    .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                        @Override
                        public void onClick(View v) {
                            // The local Shop is reloaded from CartDto so the order uses the stored
                            // cart, and it shadows the field.
                            Shop shop = CartDto.getShopByNo(shopNo);
                            HashMap<Integer, Shop> hashMap = new HashMap<>();
                            hashMap.put(shop.getShopNo(), shop);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("shop_map", hashMap);
                            BaseApplication.startActivityForResult(DetailActivity.this, OrderV2Activity.class, 200, bundle);
                        }
                    })
                    .setNegativeButton("刷新", new SuperDialog.OnClickNegativeListener() {
                        // "刷新" reloads the cart list from CartDto instead of ordering.
                        @Override
                        public void onClick(View v) {
                            //刷新购物车数据
                            reFreshData();
                        }
                    })
                    .build();

        } else {
            Shop shop = CartDto.getShopByNo(shopNo);
            HashMap<Integer, Shop> hashMap = new HashMap<>();
            hashMap.put(shop.getShopNo(), shop);
            Bundle bundle = new Bundle();
            bundle.putSerializable("shop_map", hashMap);
            BaseApplication.startActivityForResult(DetailActivity.this, OrderV2Activity.class, 200, bundle);
        }
    }

    /**
     * A successful order (code 200, RESULT_OK) closes this page and posts ShopFinishEvent so that
     * subscribed screens close as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 200) {
            BaseApplication.finish(this);
            ShopFinishEvent shopFinishEvent = new ShopFinishEvent();
            EventBus.getDefault().post(shopFinishEvent);
        }
    }

    /**
     * Reloads the cart items for shopNo from CartDto into goodsList. An empty or null result
     * leaves the current list as it is. goodsList must already exist, so initShopCar has to have
     * run.
     */
    private void reFreshData() {
        List<Goods> list = CartDto.getGoodsList(shopNo);
        if (list != null && list.size() > 0) {
            goodsList.clear();
            goodsList.addAll(list);
            for (Goods g : list) {
                Log.i(Tag + "reFreshData", "goods-reamk" + g.getRemark());
            }
            carAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 按价格升序对flowData冒泡排序
     */
    private void sortFlowData() {
        // This is a bubble sort with a strict < comparison, so tags with equal prices keep their
        // original order. For example, prices [3.0, 1.5, 2.0] become [1.5, 3.0, 2.0] then [1.5,
        // 2.0, 3.0] in the first pass, and the second pass swaps nothing.
        for (int i = 0; i < flowData.size() - 1; i++) {
            for (int j = 0; j < flowData.size() - 1 - i; j++) {

                if (flowData.get(j + 1).getGoodsPrice() < flowData.get(j).getGoodsPrice()) {

                    Goods goods = flowData.get(j);
                    flowData.set(j, flowData.get(j + 1));
                    flowData.set(j + 1, goods);
                }
            }
        }
    }

    /**
     * Turns the detail reply into a Goods for the current sku_no, fills the spec tags on first
     * use, caches the result in specsData and renders it. When show_shop is true it also builds
     * the Shop and starts the shop-info request that completes the cart setup.
     */
    @SuppressLint("CheckResult")
    private void buildGoods(JSONObject jb) {
        com.alibaba.fastjson.JSONArray goods_spec = jb.getJSONArray("goods_spec");

        // No specs means the item is off sale. A non-cancelable dialog closes the page on confirm,
        // and nothing else is touched.
        if (goods_spec == null || goods_spec.size() == 0) {
            MsgOneBtnDialog msgOneBtnDialog = new MsgOneBtnDialog(this, "商品已下架");
            msgOneBtnDialog.setCanceledOnTouchOutside(false);
            DetailActivity context = this;
            msgOneBtnDialog.setSureClickListener(v -> {
                msgOneBtnDialog.dismiss();
                context.finish();
            });
            msgOneBtnDialog.show();

            return;
        }

        // This runs on every detail reply, including replies triggered by a spec tag, so the Shop,
        // cart setup and voucher fetch are redone each time. The callback runs on the main thread
        // after this method returns, so goods is already assigned when it calls setData.
        if (show_shop) {
            shop = new Shop();
            shop.setShopNo(jb.getIntValue("shop_no"));
            shop.setShopName(jb.getString("shop_name"));
            shop.setCheckStock(jb.getIntValue("check_stock") == 1);
            shopNo = shop.getShopNo();
            linear_shop_link.setVisibility(View.VISIBLE);
            txt_shop_name.setText(shop.getShopName());
            DetailActivity context = this;
            HttpRequest.getHttpService().getShopInfo(shopNo, SPUtil.getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new ResponseTransform.ResponseFunction())
                    .subscribe(json -> {
                        JSONObject shopInfo = JSON.parseObject(json);
                        context.shop.setMinShopMoney(shopInfo.getDouble("minimum_order_amount"));
                        minimumOrderAmount = shop.getMinShopMoney();
                        context.initShopCar();
                        getVoucherData();
                        context.setData();
                    }, throwable -> {
                        BaseApplication.showToast(throwable.getMessage());
                    });
        }

        // The SKU and goods numbers come from the request fields, not from the reply.
        Goods g = new Goods();
        g.setSkuNo(sku_no);
        g.setGoodsNo(goods_no);
        g.setGoodsName(jb.getString("goods_name"));
        g.setGoodsTypeNo(jb.getInteger("goods_type_no"));

        g.setMonthlySales(jb.getDouble("monthly_sales"));
        g.setFavorableRate(jb.getDouble("favorable_rate"));

        // The quantity and remark come from the local cart. A SKU that is not in the cart starts
        // at 0.
        Goods cart = CartDto.getGoodsBySkuNo(g.getSkuNo(), shopNo);//从购物车拿的数据
        if (cart != null) {
            g.setRemark(StringUtils.trimString(cart.getRemark()));
            g.setQuantity(cart.getQuantity() != null ? cart.getQuantity().doubleValue() : 0);//购物车剩余数量

        } else {
            g.setQuantity(0.0);
        }
        // Tags are built only once, and only when there is more than one spec; single-spec goods
        // show no tags. After sorting, the tag matching sku_no is preselected.
        if (flowData.size() == 0 && goods_spec.size() > 1) {
            for (int i = 0; i < goods_spec.size(); i++) {
                JSONObject gspec = goods_spec.getJSONObject(i);
                Goods gs = new Goods();
                gs.setGoodsNo(g.getGoodsNo());
                gs.setSkuNo(gspec.getIntValue("sku_no"));
                gs.setGoodsPrice(gspec.getDouble("goods_price"));
                gs.setGoods_unit_remark(gspec.getString("goods_unit_remark"));
                gs.setGoodsUnit(gspec.getString("goods_unit"));
                flowData.add(gs);
            }
            sortFlowData();
            tagAdapter.notifyDataChanged();
            for (int i = 0; i < flowData.size(); i++) {
                if (sku_no == flowData.get(i).getSkuNo()) {
                    tagAdapter.setSelectedList(i);
                    break;
                }
            }

        }

        // Only the spec whose sku_no matches the current SKU fills price, stock, pictures and
        // focus. If none matches, those fields stay unset.
        for (int i = 0; i < goods_spec.size(); i++) {
            JSONObject gspec = goods_spec.getJSONObject(i);
            int sno = gspec.getIntValue("sku_no");
            if (sno != g.getSkuNo()) {
                continue;
            }

            g.setGoodsPriceType(gspec.getIntValue("goods_price_type"));
            g.setGoodsOriginalPrice(gspec.getDouble("goods_original_price"));
            g.setGoodsPrice(gspec.getDouble("goods_price"));
            g.setMemberPrice(gspec.getDouble("member_price"));
            g.setGoodsUnit(gspec.getString("goods_unit"));
            g.setGoods_unit_remark(gspec.getString("goods_unit_remark"));
            g.setStock(gspec.getDouble("quantity")); //上架在库数
            g.setFocused(gspec.getIntValue("is_focused") == 1);

            com.alibaba.fastjson.JSONArray goods_pics = gspec.getJSONArray("goods_pics");

            List<String> gps = new ArrayList<>();
            // The picture array is used only when it has more than one entry. An array with one
            // entry, or none, falls back to the single goods_pic.
            if (goods_pics != null && goods_pics.size() > 1) {
                for (int in = 0; in < goods_pics.size(); in++) {
                    gps.add(goods_pics.getString(in));
                }
            } else {
                gps.add(gspec.getString("goods_pic"));
            }


            g.setGoodsPic(gspec.getString("goods_pic"));
            g.setGoodsPics(gps);

            com.alibaba.fastjson.JSONArray goods_certification_pics = gspec.getJSONArray("goods_certification_pics");

            List<String> certs = new ArrayList<>();
            // Certification pictures are set only when present, so the field can stay null.
            // buildPics checks for null before using it.
            if (goods_certification_pics != null && goods_certification_pics.size() > 0) {
                for (int in = 0; in < goods_certification_pics.size(); in++) {
                    certs.add(goods_certification_pics.getString(in));
                }
                g.setCertPics(certs);
            }

            break;
        }
        g.setProducingArea(jb.getString("producing_area"));
        g.setGoodsAlias(jb.getString("goods_alias"));
        g.setGoodsIntro(jb.getString("goods_intro"));
        g.setQualityGuaranteePeriod(jb.getInteger("quality_guarantee_period"));
        g.setBrand(jb.getString("brand"));

        // A status value of 1 means true; any other value, or a missing value, means false.
        g.setGreen(jb.getIntValue("green_status") == 1);
        g.setOrganic(jb.getIntValue("organic_status") == 1);
        g.setNoPollution(jb.getIntValue("no_pollution_status") == 1);

        com.alibaba.fastjson.JSONArray greenPics = jb.getJSONArray("goods_pics_green");

        List<String> gas = new ArrayList<>();
        if (greenPics != null && greenPics.size() > 0) {
            for (int in = 0; in < greenPics.size(); in++) {
                gas.add(greenPics.getString(in));
            }
            g.setGreenPics(gas);
        }

        com.alibaba.fastjson.JSONArray npgrrenPics = jb.getJSONArray("goods_pics_no_pollution");

        List<String> npgrrenPics2 = new ArrayList<>();
        if (npgrrenPics != null && npgrrenPics.size() > 0) {
            for (int in = 0; in < npgrrenPics.size(); in++) {
                npgrrenPics2.add(npgrrenPics.getString(in));
            }
            g.setNoPollutionPics(npgrrenPics2);
        }
        com.alibaba.fastjson.JSONArray organicPics = jb.getJSONArray("goods_pics_organic");
        List<String> organicPics2 = new ArrayList<>();
        if (organicPics != null && organicPics.size() > 0) {
            for (int in = 0; in < organicPics.size(); in++) {
                organicPics2.add(organicPics.getString(in));
            }
            g.setOrganicPics(organicPics2);
        }

        // Caches the parsed SKU so that tapping its tag again reuses it.
        specsData.put(g.getSkuNo(), g);

        this.goods = g;

        // When show_shop is true, setData waits for the shop-info callback, because dealCar needs
        // the cart adapter that callback creates.
        if (!show_shop) {
            setData();
        }

        switchFocus();
        setBanner();
        buildPics();//添加组件
        loadRecommend();
    }

    /**
     * Re-renders a cached spec with the same chain buildGoods uses, without a request.
     */
    private void refreshGoods() {
        setData();
        switchFocus();
        setBanner();
        buildPics();
        loadRecommend();
    }


    /**
     * 设置基本信息
     */
    private void setData() {
        // dealCar is posted to the cart view's queue, so it runs after the current pass. It relies
        // on carAdapter, which is created before setData on both paths.
        shopCarView.post(new Runnable() {
            @Override
            public void run() {
                dealCar(goods);
            }
        });

        toolbar_title.setText(goods.getGoodsName());
        detail_name.setText(goods.getGoodsName());
        // Monthly sales are truncated, so 12.7 shows as "月销12单".
        detail_sale.setText("月销" + goods.getMonthlySales().intValue() + "单");

        goodsPrice.setText(goods.getStrPrice(mContext));

        // For any price type other than 1, the original price is shown struck through. The strike
        // flag is ORed into the paint flags and left on; for type 1 the text is simply blanked.
        if (goods.getGoodsPriceType() != 1) {
            goodsOriginalPrice.setText("" + goods.getGoodsOriginalPrice());
            goodsOriginalPrice.getPaint().setFlags(goodsOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        } else {
            goodsOriginalPrice.setText("");
        }

        showHiddenAddToShopping(goods);
        // With a shop passed, the add widget works against that Shop; otherwise it uses the
        // two-argument form.
        if (show_shop) {
            detail_add.setData(this, goods, shop);
        } else {
            detail_add.setData(this, goods);
        }

        // Refreshes the add widget after it has been rebound to the current goods.
        detail_add.refreshData();

    }

    /**
     * Rebuilds the banner from the current goods' pictures and restarts it. Tapping a slide opens
     * a zoom view of the whole list at that picture.
     */
    private void setBanner() {
        if (goods == null) {
            return;
        }
        List<String> imageList = goods.getGoodsPics();

        //宽度铺满，高度等于屏幕宽度
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(this));
        banner.setLayoutParams(params);

        // Slides advance every 3000 ms.
        banner.setDelayTime(3000);
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(7);
        banner.setImageLoader(new BannerImgLoader()).setImages(imageList).start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                ImageZoom.show(DetailActivity.this, imageList.get(position), imageList);
            }
        });
    }

    private void setValue(TextView v, String s) {
        if (TextUtils.isEmpty(s)) {
            v.setVisibility(View.GONE);
        } else {
            v.setText(s);
        }
    }

    /**
     * When the flag is set, "是" is appended to the label's original text and the label is shown.
     * Otherwise the label is hidden.
     */
    private void setValue(TextView v, boolean flag) {
        if (flag) {
            // The original label text is stored in the tag on the first call, so repeated calls
            // give "绿色是" rather than "绿色是是".
            if (v.getTag() == null) {
                v.setTag(v.getText().toString());
            }
            v.setText(v.getTag() + "是");
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the attribute labels, each shown with its prefix when non-empty and hidden otherwise.
     * It then refills the certificate strips and hides any whose picture list is null or empty.
     */
    private void buildPics() {
        if (!TextUtils.isEmpty(goods.getBrand())) {
            brand.setVisibility(View.VISIBLE);
            brand.setText("品牌：" + goods.getBrand());
        } else {
            brand.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(goods.getGoodsAlias())) {
            goods_alias.setVisibility(View.VISIBLE);
            goods_alias.setText("别名：" + goods.getGoodsAlias());
        } else {
            goods_alias.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(goods.getGoodsIntro())) {
            goods_intro.setVisibility(View.VISIBLE);
            goods_intro.setText("简介：" + goods.getGoodsIntro());
        } else {
            goods_intro.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(goods.getGoods_unit_remark())) {
            goods_unit_desc.setVisibility(View.VISIBLE);
            goods_unit_desc.setText("规格描述：" + goods.getGoods_unit_remark());
        } else {
            goods_unit_desc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(goods.getGoodsUnit())) {
            goods_unit.setVisibility(View.VISIBLE);
            goods_unit.setText("/" + goods.getGoodsUnit());
        } else {
            goods_unit.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(goods.getProducingArea())) {
            producing_area.setVisibility(View.VISIBLE);
            producing_area.setText("产地：" + goods.getProducingArea());
        } else {
            producing_area.setVisibility(View.GONE);
        }

        // The shelf life is shown in days; for example, 30 shows as "保质期：30天".
        if (goods.getQualityGuaranteePeriod() != null) {
            quality_guarantee_period.setVisibility(View.VISIBLE);
            quality_guarantee_period.setText("保质期：" + goods.getQualityGuaranteePeriod() + "天");
        } else {
            quality_guarantee_period.setVisibility(View.GONE);
        }

        // The green, organic and no-pollution labels are shown with "是" only when the matching
        // flag is set.
        setValue(tv_green, goods.isGreen());
        setValue(tv_organic, goods.isOrganic());
        setValue(tv_no_pollution, goods.isNoPollution());

        if (goods.getGreenPics() != null && goods.getGreenPics().size() > 0) {
            ll_green.setVisibility(View.VISIBLE);
            greenPics.clear();
            greenPics.addAll(goods.getGreenPics());
            greenAdapter.notifyDataSetChanged();
        } else {
            ll_green.setVisibility(View.GONE);
        }

        if (goods.getOrganicPics() != null && goods.getOrganicPics().size() > 0) {
            ll_organic.setVisibility(View.VISIBLE);
            organicPics.clear();
            organicPics.addAll(goods.getOrganicPics());
            organicAdapter.notifyDataSetChanged();
        } else {
            ll_organic.setVisibility(View.GONE);
        }

        if (goods.getNoPollutionPics() != null && goods.getNoPollutionPics().size() > 0) {
            ll_no_pollution.setVisibility(View.VISIBLE);
            noPollutionPics.clear();
            noPollutionPics.addAll(goods.getNoPollutionPics());
            noPollutionAdapter.notifyDataSetChanged();
        } else {
            ll_no_pollution.setVisibility(View.GONE);
        }

        //国家认证机构
        if (goods.getCertPics() != null && goods.getCertPics().size() > 0) {
            ll_check.setVisibility(View.VISIBLE);
            tv_check.setVisibility(View.VISIBLE);
            checkPics.clear();
            checkPics.addAll(goods.getCertPics());
            checkAdapter.notifyDataSetChanged();
        } else {
            ll_check.setVisibility(View.GONE);
            tv_check.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for goods of the same type in this shop and lists them without the current SKU. The
     * section is hidden if nothing is left.
     */
    private void loadRecommend() {
        MallApi mallApi = new MallApi(this);

        mallApi.queryRecommendGoods(shopNo, goods.getGoodsTypeNo(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                // A null reply leaves the previous recommendations and visibility as they were.
                if (obj != null) {
                    List<Goods> list = com.alibaba.fastjson.JSONArray.parseArray(obj.getString("list"), Goods.class);
                    recommendGoods.clear();

                    if (list != null && list.size() > 0) {
                        for (Goods g : list) {
                            // The SKU numbers are compared as int values, because == on two
                            // Integer objects would compare references.
                            if (g.getSkuNo().intValue() != goods.getSkuNo().intValue()) {
                                recommendGoods.add(g);
                            }
                        }
                    }
                    if (recommendGoods.size() == 0) {
                        ll_recommend.setVisibility(View.GONE);
                    } else {
                        ll_recommend.setVisibility(View.VISIBLE);
                        recommendAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Binds the cart view to shopNo, wires the bottom sheet and its dimming overlay, and builds
     * carAdapter over a fresh goodsList loaded from CartDto.
     */
    private void initShopCar() {
        //初始化购物车
        shopCarView.setShopNo(shopNo);
        final View blackView = findViewById(R.id.blackview);

        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                shopCarView.sheetScrolling = false;
                dhb.setDragable(false);
                if (newState == BottomSheetBehavior.STATE_COLLAPSED
                        || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    blackView.setVisibility(View.GONE);
                    dhb.setDragable(true);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // While the sheet moves, the overlay's alpha follows slideOffset; for example, it
                // is half dimmed at 0.5.
                shopCarView.sheetScrolling = true;
                blackView.setVisibility(View.VISIBLE);
                ViewCompat.setAlpha(blackView, slideOffset);
            }
        });
        // Tapping the overlay collapses the sheet and consumes the touch, so views underneath get
        // nothing.
        blackView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
        });

        shopCarView.setBehavior(behavior);

        RecyclerView carView = (RecyclerView) findViewById(R.id.car_recyclerview);
        carView.setLayoutManager(new LinearLayoutManager(mContext));
        //屏蔽图片刷新
        ((DefaultItemAnimator) carView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The list is recreated on each call, so carAdapter always wraps the list built here.
        goodsList = new ArrayList<>();
        List<Goods> list = CartDto.getGoodsList(shopNo);
        if (list != null && list.size() > 0) {
            goodsList.addAll(list);
        }

        if (show_shop) {
            carAdapter = new ShopCarAdapter(goodsList, this, shop);
        } else {
            carAdapter = new ShopCarAdapter(goodsList, this);
        }

        carAdapter.bindToRecyclerView(carView);
    }


    /**
     * Updates the cart and the cached quantity, then animates an item flying to the cart icon.
     * When the header cannot be dragged, the header also fades out over 410 ms and the page closes
     * when the animation ends.
     */
    @Override
    public void onAddClick(View view, Goods goods) {
        dealCar(goods);
        refreshGoodsNum(goods);
        ViewUtils.addTvAnim(view, (ImageView) findViewById(R.id.iv_shop_car), mContext, detail_main);

        if (!dhb.canDrag) {
            ViewAnimator animator = ViewAnimator.animate(headerView)
                    .alpha(1, -4)
                    .duration(410)
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            finish();
                        }
                    });
            animator.start();
        }
    }

    /**
     * Copies a changed cart quantity into the cached spec. If that spec is the one on screen, it
     * rebinds the add widget and toggles the add controls. The second branch handles the case
     * before anything is cached, comparing against sku_no instead.
     */
    private void refreshGoodsNum(Goods goods) {
        if (specsData.size() > 0) {
            if (specsData.containsKey(goods.getSkuNo())//判断数量是否相等
                    && specsData.get(goods.getSkuNo()).getQuantity() != goods.getQuantity()) {
                specsData.get(goods.getSkuNo()).setQuantity(goods.getQuantity());
                if (this.goods.getSkuNo().intValue() == goods.getSkuNo().intValue()) {
                    if (show_shop) {
                        detail_add.setData(this, this.goods, shop);
                    } else {
                        detail_add.setData(this, this.goods);
                    }

                    showHiddenAddToShopping(this.goods);
                }
            }

        } else {
            if (sku_no == goods.getSkuNo()
                    && goods.getQuantity() != this.goods.getQuantity()) {
                this.goods.setQuantity(goods.getQuantity());
                if (this.goods.getSkuNo().intValue() == goods.getSkuNo().intValue()) {
                    if (show_shop) {
                        detail_add.setData(this, this.goods, shop);
                    } else {
                        detail_add.setData(this, this.goods);
                    }
                    showHiddenAddToShopping(this.goods);
                }
            }
        }

    }

    /**
     * Decrements follow the same cart update and quantity sync as adds, without the animation.
     */
    @Override
    public void onSubClick(Goods goods) {
        dealCar(goods);
        refreshGoodsNum(goods);
    }

    /**
     * 显示隐藏-添加到购物车 按钮
     *
     * @param goods
     */
    private void showHiddenAddToShopping(Goods goods) {

        if (operating_status == 0) return;//店铺停业时不处理

        if (goods.getQuantity() > 0) {
            tvAddToShoppingcar.setVisibility(View.INVISIBLE);
            detail_add.setVisibility(View.VISIBLE);
        } else {
            tvAddToShoppingcar.setVisibility(View.VISIBLE);
            detail_add.setVisibility(View.INVISIBLE);
        }
    }

    /*
    * @param goods
    * @Desc 更新购物车列表、角标和金额，并广播变化
    * */
    private void dealCar(Goods goods) {
        if (goods == null) {
            return;
        }
        // A missing bottom sheet is treated as collapsed.
        int state = behavior == null ? BottomSheetBehavior.STATE_COLLAPSED : behavior.getState();
        if (state != BottomSheetBehavior.STATE_EXPANDED
                && goods.getSkuNo().intValue() == this.goods.getSkuNo().intValue()) {
            goods.getQuantity();
            this.goods.getQuantity();
        }
        this.goods.setCreateDate(DateUtils.getYyMMddHHmm());//更新排序

        List<Goods> data = carAdapter.getData();
        int removeIndex = -1;
        boolean hasOld = false;
        double qty = 0, amount = 0;//计算所有商品的数量和总价格
        // Totals are summed from each entry as it is read in this loop. An item that is not yet in
        // the list is added to the totals after it is appended.
        for (int i = 0; i < data.size(); i++) {
            Goods g = data.get(i);
            qty = Arith.add(qty, g.getQuantity());
            amount = Arith.add(amount, CartDto.getAmount(g));

            if (g.getSkuNo().intValue() == goods.getSkuNo().intValue()) {
                hasOld = true;
                // Removal waits until after the loop, so indices stay valid while iterating.
                if (goods.getQuantity() == 0) {
                    removeIndex = i;
                } else {
                    carAdapter.setData(i, goods);
                }
            }

        }
        if (removeIndex >= 0) {
            carAdapter.remove(removeIndex);
        } else if (!hasOld && goods.getQuantity() > 0) {
            //NEW
            carAdapter.addData(goods);
            amount = Arith.add(amount, CartDto.getAmount(goods));
            qty = Arith.add(qty, goods.getQuantity());
        }

        // The badge uses the adapter's own total; the amount line also receives the shop's minimum
        // order amount.
        shopCarView.showBadge(carAdapter.getTotalNum());
        shopCarView.updateAmount(amount, qty,minimumOrderAmount);

        // Other screens listening locally for "handleCar" receive the changed goods in the "goods"
        // extra.
        Intent intent = new Intent("handleCar");
        intent.putExtra("goods", goods);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        // When show_shop is true, the whole cart list is written back to CartDto for this shop.
        if (show_shop) {
            CartDto.reSetCart(shop, carAdapter.getData());
        }
    }

    /**
     * After the page closes, FreshCartEvent tells subscribers to reload their carts.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new FreshCartEvent());
    }

    /**
     * After confirmation, every quantity is zeroed before the list is swapped. Goods objects
     * shared elsewhere then read zero, and the badge, total and a "clearCar" broadcast are reset.
     */
    public void clearCar(View view) {
        ViewUtils.showClearCar(mContext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List<Goods> data = carAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setQuantity(0.0);
                }
                carAdapter.setNewData(new ArrayList<Goods>());
                shopCarView.showBadge(0.00);
                shopCarView.updateAmount(0.00, 0.0,minimumOrderAmount);
                LocalBroadcastManager.getInstance(DetailActivity.this).sendBroadcast(new Intent("clearCar"));
            }
        });
    }

    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space = ViewUtils.dip2px(mContext, 2);


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.top = space;
            outRect.right = space;
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = 0;
            }

        }
    }


    /**
     * Focus toggles locally only when the reply's what is 0; any other value goes to opError.
     * Add-to-cart hands the click to the add widget. Submit requires login and a non-empty cart
     * for shopNo, then sends the SKU numbers joined by commas, for example [12, 34] becomes
     * "12,34". The reply comes back to handler as STATE_CHECK.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ic_close: {
                close(v);
                break;
            }
            case R.id.iv_focus: {
                goodsApi.focus(goods.getSkuNo(), new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            goods.setFocused(!goods.isFocused());
                            Log.e("focus", "" + goods.isFocused());
                            BaseApplication.showToast(goods.isFocused() ? "关注成功" : "已取消关注");
                            switchFocus();

                        } else {
                            goodsApi.opError(msg);
                        }
                    }
                }, 0);
                break;
            }
            case R.id.iv_more: {
                showMore();
                break;
            }
            //加入购物车
            case R.id.tv_add_to_shoppingcar: {
                detail_add.setNum(this);
                break;
            }
            //提交下单
            case R.id.tv_submit: {
                if (SPUtil.isLogin()) {
                    int totalNumShopping = CartDto.getCountByShopNo(shopNo);
                    if (totalNumShopping > 0) {
                        List<Integer> skuNos = CartDto.getSkuNos(shopNo);
                        new OrderApi(this).checkShoppingCart(org.apache.commons.lang3.StringUtils.join(skuNos, ","), handler, STATE_CHECK);
                    } else {
                        BaseApplication.showToastShort("请选择商品!");
                    }
                } else {
                    SPUtil.login(this);
                }

                break;
            }
        }
    }

    /**
     * Shows a small menu popup anchored to the top-right of the header, 15 dp and 55 dp in. The
     * home and search entries leave this page.
     */
    private void showMore() {

        View inflate = LayoutInflater.from(this).inflate(R.layout.goods_detail_more_layout, null);
        inflate.setFocusable(true);
        inflate.setFocusableInTouchMode(true);

        inflate.findViewById(R.id.to_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.toMain(DetailActivity.this);
                finish();
            }
        });
        inflate.findViewById(R.id.to_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.toSearch(DetailActivity.this);
                finish();
            }
        });

        inflate.findViewById(R.id.to_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // A focusable popup with a background drawable lets outside touches dismiss it.
        mPopupWindow = new PopupWindow(inflate,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.update();
        mPopupWindow.showAtLocation(goodsDetailHeadLayout, Gravity.TOP | Gravity.RIGHT, (int) TDevice.dp2px(15), (int) TDevice.dp2px(55));
    }

    /**
     * Returns early while no goods are loaded, and otherwise shows the collected or uncollected
     * icon.
     */
    private void switchFocus() {
        if (goods == null) return;
        if (goods.isFocused()) {
            iv_focus.setImageResource(R.drawable.icon_has_collection);
        } else {
            iv_focus.setImageResource(R.drawable.icon_no_collection);
        }
    }

    /**
     * Closes this page when a ShopFinishEvent is posted, including the one onActivityResult sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderFinishEvent(ShopFinishEvent shopFinishEvent) {
        BaseApplication.finish(this);
    }

    /**
     * Unregisters from EventBus, matching the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_goods_detail;
    }
}
