/*
 * Shows one shop's storefront with its goods and cart. The shop number from the launching intent
 * drives a basic-info request, and the reply fills a Shop object and the header views, attaches
 * four tab pages and builds the bottom-sheet cart. Every network reply comes back through one
 * Handler, keyed by message.what. Quantity changes from the goods list (AddWidget callbacks) or
 * from local broadcasts all go through dealCar, which updates the cart list, totals and badge and
 * stores the cart in CartDto. Submitting re-checks the cart with the server before the order
 * screen opens, and a login event rebuilds the whole state through initParam.
 */
package com.quateto.mall.activity.shop;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v4.content.LocalBroadcastManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.AppConfig;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.order.OrderV2Activity;
import com.quateto.mall.activity.search.ShopSearchActivity;
import com.quateto.mall.activity.shop.behaviors.AppBarBehavior;
import com.quateto.mall.activity.shop.dto.CartDto;
import com.quateto.mall.activity.shop.fragment.ActivityFragment;
import com.quateto.mall.activity.shop.fragment.FirstFragment;
import com.quateto.mall.activity.shop.fragment.SecondFragment;
import com.quateto.mall.activity.shop.fragment.ThirdFragment;
import com.quateto.mall.activity.shop.view.AddWidget;
import com.quateto.mall.activity.shop.view.ShopCarView;
import com.quateto.mall.activity.shop.view.ShopInfoContainer;
import com.quateto.mall.adapter.shop.ShopCarAdapter;
import com.quateto.mall.api.order.OrderApi;
import com.quateto.mall.api.shop.ShopApi;
import com.quateto.mall.event.LoginEvent;
import com.quateto.mall.event.ShopFinishEvent;
import com.quateto.mall.model.Goods;
import com.quateto.mall.model.Shop;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.ViewUtils;
import com.quateto.util.DateUtils;
import com.quateto.util.StringUtils;
import com.github.florent37.viewanimator.ViewAnimator;
import com.mylhyl.superdialog.SuperDialog;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class ShopIndexActivity extends AppActivity implements AddWidget.OnAddClick, View.OnClickListener {

    /**
     * Replaced by a new Shop on every initParam call, then filled field by field in initData; it
     * is saved through SPUtil there and removed again when the screen closes.
     */
    private Shop shop;
    private String TAG = "ShopIndexActivity";

    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_min_shop_money)
    TextView tvMinShopMoney;
    @BindView(R.id.rootview)
    CoordinatorLayout rootview;   //抛物线的载体，整个页面
    @BindView(R.id.scroll_container)
    public View scroll_container;

    @BindView(R.id.car_mainfl)
    ShopCarView shopCarView;
    @BindView(R.id.indicator)
    ScrollIndicatorView mSv;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.linear_shop_car)
    LinearLayout linear_shop_car;

    @BindView(R.id.car_recyclerview)
    RecyclerView carRecView;    //购物车列表
    @BindView(R.id.blackview)
    View blackView;
    @BindView(R.id.shopcontainer)
    ShopInfoContainer shopInfoContainer;
    @BindView(R.id.tv_search)
    TextView tv_search;   //搜索框
    @BindView(R.id.iv_collection)
    ImageView ivCollection; //关注


    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.txt_address)
    TextView txt_address;

    /**
     * Bottom sheet around car_container; dealCar refreshes the goods list only while it is
     * expanded, and initShopCar expands it for a repeat order.
     */
    public BottomSheetBehavior behavior;
    public ShopCarAdapter carAdapter;

    /**
     * 已选购的商品
     */
    private List<Goods> selectedList;

    /**
     * Carries only the sku_no entry, which is handed to the first fragment in setData.
     */
    private HashMap<String, Object> paramMap;

    IndicatorViewPager indicatorViewPager;
    ViewpagerAdapter myAdapter;

    /**
     * Stays 0 unless the info reply contains minimum_order_amount; it is passed to every amount
     * update of the cart bar.
     */
    private double minimumOrderAmount;//起送费

    private FirstFragment firstFragment;
    private SecondFragment secondFragment;
    private ThirdFragment thirdFragment;
    private ActivityFragment activityFragment;

    /**
     * Both are read with Bundle.getInt, so a missing extra gives 0; isAgain equal to 1 opens the
     * cart sheet when the cart is not empty.
     */
    private Integer skuNo;//商品skuNo
    private Integer isAgain;

    /**
     * message.what codes for checkShoppingCart replies: STATE_FRESH after the shop loads,
     * STATE_CHECK when the user submits.
     */
    final int STATE_FRESH = 13;
    final int STATE_CHECK = 11;
    ShopApi shopApi;


    /**
     * Actions of the local broadcasts handled by broadcastReceiver; CAR_ACTION carries a Goods
     * extra, CLEARCAR_ACTION carries nothing.
     */
    public static final String CAR_ACTION = "handleCar";
    public static final String CLEARCAR_ACTION = "clearCar";
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: shopApi and handler must exist before initParam, because initParam sends
        // the first request with this handler.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        shopApi = new ShopApi(this);
        initViews();
        initListener();
        initHandler();
        initParam();
        // The receiver is registered only after initParam has created the fragments its CAR_ACTION
        // branch reads.
        IntentFilter filter = new IntentFilter(CAR_ACTION);
        filter.addAction(CLEARCAR_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);

    }

    private void initHandler() {
        // Created without a Looper argument, so it is bound to the looper of the thread that runs
        // onCreate, the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Checked before the switch; finish() does not end this method, so the switch
                // below still runs for the same message.
                if (msg.arg1 == 300100) {
                    //店铺不存在
                    BaseApplication.showToast("店铺不存在！");
                    finish();
                }
                switch (msg.what) {
                    // 1 is the what code that initParam sends with getShopBasicInfo; a null reply
                    // object is ignored.
                    case 1:
                        JSONObject object = (JSONObject) msg.obj;
                        if (object != null) {
                            initData(object);
                        }
                        break;
                    case STATE_FRESH://校验购物车
                        JSONArray jsonArray = (JSONArray) msg.obj;
                        buildData(jsonArray);
                        break;
                    case STATE_CHECK:
                        JSONArray carDta = (JSONArray) msg.obj;
                        checkData(carDta);
                        break;
                    case 10:
                        break;

                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * 检查购物车数据
     */
    private void checkData(JSONArray jsonArray) {
        int upCount = CartDto.checkCartData(shop, CartDto.array2List(jsonArray));
        if (upCount > 0) {
            SuperDialog.Builder builder = new SuperDialog.Builder(this);
            builder.setRadius(0).setAlpha(1.0F).setTitle("提示").setMessage("购物车商品信息有变化，数据以最新信息为准，你确认下单吗?")
                    .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the shop back from CartDto by number instead of using the
                            // activity's own shop field.
                            Shop shop = CartDto.getShopByNo(ShopIndexActivity.this.shop.getShopNo());
                            HashMap<Integer, Shop> shopMap = new HashMap<>();
                            shopMap.put(shop.getShopNo(), shop);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("shop_map", shopMap);
                            BaseApplication.startActivity(ShopIndexActivity.this, OrderV2Activity.class, bundle);
                        }

                    }).setNegativeButton("刷新", new SuperDialog.OnClickNegativeListener() {
                @Override
                public void onClick(View v) {
                    // initParam replaces shop, selectedList, the fragments and carAdapter, and
                    // sends a new info request; its reply runs initData and initShopCar again.
                    reFreshData();
                    initParam();
                }
            }).build();

        } else {
            Shop shop = CartDto.getShopByNo(this.shop.getShopNo());
            HashMap<Integer, Shop> shopMap = new HashMap<>();
            shopMap.put(shop.getShopNo(), shop);
            Bundle bundle = new Bundle();
            bundle.putSerializable("shop_map", shopMap);
            BaseApplication.startActivity(this, OrderV2Activity.class, bundle);
        }
    }

    /**
     * Runs on the STATE_FRESH reply: it syncs the stored cart with the server list, ignores the
     * count of changes and reloads the cart list.
     */
    private void buildData(JSONArray jsonArray) {
        CartDto.checkCartData(shop, CartDto.array2List(jsonArray));
        reFreshData();
    }

    private void reFreshData() {
        // When CartDto holds nothing for this shop, selectedList and the adapter are left as they
        // were.
        List<Goods> goodsList = CartDto.getGoodsList(shop.getShopNo());
        if (goodsList != null && goodsList.size() > 0) {
            selectedList.clear();
            selectedList.addAll(goodsList);
            carAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("StringFormatMatches")
    private void initData(JSONObject object) {


        // The minimum amount is set only when the key is present, and its label is shown only when
        // the amount is above 0.
        if (object.containsKey("minimum_order_amount")) {
            this.minimumOrderAmount = object.getDouble("minimum_order_amount");
            if (this.minimumOrderAmount > 0) {
                tvMinShopMoney.setText(getString(R.string.min_shop_money, this.minimumOrderAmount));
            }
        }
        shop.setMinShopMoney(minimumOrderAmount);
        // fastjson's getIntValue returns 0 for a missing key, so a shop without operating_status
        // counts as not operating in initShopCar.
        shop.setOperating_status(object.getIntValue("operating_status"));
        shop.setShop_address(object.getString("shop_address"));
        shop.setDelivery_type(object.getString("delivery_type"));
        shop.setOrder_prepay_ratio(object.getIntValue("order_prepay_ratio"));
        shop.setLogo(object.getString("shop_logo"));
        shop.setShopName(object.getString("shop_name"));
        shop.setMainProducts(object.getString("main_products"));
        shop.setMonthSales(object.getDouble("monthly_sales"));
        shop.setScore(object.getDouble("evaluate_score"));
        shop.setEvaluateNumbers(object.getInteger("evaluate_numbers"));
        shop.setCreditRating(object.getDouble("credit_rating"));
        shop.setShopNotice(object.getString("shop_notice"));
        //是否校验库存
        shop.setCheckStock(object.getIntValue("check_stock") == 1);
        shop.setFocused(object.getIntValue("is_focused") == 1);
        shop.setPhone(object.getString("shop_phone"));

        if (StringUtils.isNotEmpty(shop.getShopNotice())) {
            // The notice is shortened by cutString with a limit of 20; an empty notice falls back
            // to a fixed greeting.
            tv_notice.setText("公告：" + StringUtils.cutString(shop.getShopNotice(), 20));
        } else {
            tv_notice.setText("公告：欢迎光临，很高兴为你服务!");
        }

        if (TextUtils.isEmpty(shop.getShop_address())) {
            txt_address.setVisibility(View.GONE);
        } else {
            txt_address.setVisibility(View.VISIBLE);
            txt_address.setText("地址：" + shop.getShop_address());
        }

        JSONArray evArray = object.getJSONArray("evaluate_latest");

        // Evaluations are set only when the array is not empty, and null entries are skipped, so
        // the list can be shorter than the array.
        if (evArray != null && evArray.size() > 0) {
            List<Shop.Evaluate> evList = new ArrayList<>();
            for (int i = 0; i < evArray.size(); i++) {
                JSONObject item = evArray.getJSONObject(i);
                if (item != null) {
                    Shop.Evaluate evaluate = new Shop.Evaluate();
                    evaluate.setAvatar(item.getString("avatar"));
                    evaluate.setBuyer_name(item.getString("buyer_name"));
                    evaluate.setEvaluate_score(item.getDouble("evaluate_score"));
                    evaluate.setEvaluate_time(item.getString("evaluate_time"));
                    evList.add(evaluate);
                }
            }
            shop.setEvaluates(evList);
        }

        // The shop is saved after all fields are filled and before setData and initShopCar run;
        // onDestroy and onBackPressed remove it again.
        SPUtil.saveShop(this.shop);
        shopCarView.setShopNo(shop.getShopNo());
        setData();
        initShopCar();
    }


    /**
     * Resets all state for the shop in the intent: it makes a new Shop, cart list, fragments and
     * adapter, then starts the basic-info request whose reply (what 1) leads to initData. The
     * visit_shop analytics event is sent each time it runs, so it is sent again after a login.
     */
    private void initParam() {

        this.shop = new Shop();
        this.selectedList = new ArrayList<>();
        this.paramMap = new HashMap<>();
        firstFragment = new FirstFragment();
        secondFragment = new SecondFragment();
        thirdFragment = new ThirdFragment();
        carAdapter = new ShopCarAdapter(this.selectedList, this);


        Bundle bundle = getIntent().getExtras();
        int shopNo = bundle.getInt("shop_no");
        shop.setShopNo(shopNo);
        skuNo = bundle.getInt("sku_no");
        isAgain = bundle.getInt("again");
        shopApi.getShopBasicInfo(shop.getShopNo(), this.handler, 1);
        // Built from the plain shopNo here, because the ActivityFragment needs the number when it
        // is created.
        activityFragment = ActivityFragment.newInstance(shopNo);

        HashMap<String, String> map = new HashMap<>();
        map.put("shopNo", shop.getShopNo().toString());
        MobclickAgent.onEvent(mContext, "visit_shop", map);

    }


    private void initViews() {

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));

        shopCarView.setBehavior(behavior, blackView);

        // A blue underline 30 dp wide under the tabs; tab text fades between icon_blue and black
        // while the pages scroll.
        ColorBar colorBar = new ColorBar(mContext, ContextCompat.getColor(mContext, R.color.icon_blue), 6, ScrollBar.Gravity.BOTTOM);
        colorBar.setWidth(ViewUtils.dip2px(mContext, 30.0));
        mSv.setScrollBar(colorBar);
        mSv.setSplitAuto(false);
        mSv.setOnTransitionListener(new OnTransitionTextListener().setColor(ContextCompat.getColor(mContext, R.color.icon_blue), ContextCompat.getColor(mContext, R.color.black)));

        indicatorViewPager = new IndicatorViewPager(mSv, mViewPager);

        // Created here but attached only in setData, so the pages appear after the shop info
        // arrives.
        myAdapter = new ViewpagerAdapter(getSupportFragmentManager());

        tv_search.setTypeface(AppConfig.getIconfont(this));

    }


    private void initListener() {

        tv_submit.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        ivCollection.setOnClickListener(this);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The cart bar is shown only on the goods page (index 0); every other page hides
                // it.
                switch (i) {
                    case 0:
                        shopCarView.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        shopCarView.setVisibility(View.GONE);
                        break;
                    case 2:
                        shopCarView.setVisibility(View.GONE);
                        break;
                    default:
                        shopCarView.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    /**
     * Loads the stored cart for this shop into selectedList and binds the cart RecyclerView. It
     * then either pauses the cart bar (operating_status 0) or shows the totals. Last, it sends the
     * stored sku numbers to the server; the STATE_FRESH reply leads to buildData.
     */
    private void initShopCar() {

        carRecView.setLayoutManager(new LinearLayoutManager(mContext));
        ((DefaultItemAnimator) carRecView.getItemAnimator()).setSupportsChangeAnimations(false);

        List<Goods> cartGoodsList = CartDto.getGoodsList(shop.getShopNo());

        if (cartGoodsList != null && cartGoodsList.size() > 0) {
            selectedList.clear();
            selectedList.addAll(cartGoodsList);
        }
        carAdapter.bindToRecyclerView(carRecView);

        shopCarView.setOperating_status(shop.getOperating_status());


        //店铺未运营状态
        if (shop.getOperating_status() == 0) {
            shopCarView.pauseOperate();
        } else {
            totalCar();
        }


        // isAgain is an Integer here; initParam always sets it from getInt, so it is never null by
        // this point.
        if (isAgain == 1 && selectedList.size() > 0) {
            // 3 is BottomSheetBehavior.STATE_EXPANDED; the dark overlay view is shown with it.
            behavior.setState(3);
            blackView.setVisibility(View.VISIBLE);
        }


        List<Integer> skuNos = CartDto.getSkuNos(this.shop.getShopNo());
        // Sku numbers are joined with commas, for example [101, 205] becomes "101,205".
        new OrderApi(this).checkShoppingCart(org.apache.commons.lang3.StringUtils.join(skuNos, ","), handler, STATE_FRESH);

    }


    /**
     * Runs only after the info reply. sku_no is handed to the first fragment before the adapter is
     * attached, so the fragment has it before its page is built.
     */
    private void setData() {

        switchFocus(shop);

        shopInfoContainer.setData();
        paramMap.put("sku_no", skuNo);
        firstFragment.setData(paramMap);
        indicatorViewPager.setAdapter(myAdapter);

    }


    /**
     * Four tabs in a fixed order; any position other than 0 to 3 also maps to the activity
     * fragment.
     */
    private class ViewpagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] tabs = {"商品", "评价", "商家", "活动"};
        private LayoutInflater inflater;
        private int padding;

        ViewpagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(mContext);
            padding = ViewUtils.dip2px(ShopIndexActivity.this.mContext, 20.0);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // convertView is not reused; each call inflates a new tab TextView with 20 dp padding
            // on each side.
            convertView = inflater.inflate(R.layout.item_textview, container, false);
            TextView textView = (TextView) convertView;

            textView.setText(tabs[position]);
            textView.setPadding(padding, 0, padding, 0);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {

            Log.e(TAG, "position:" + position);
            switch (position) {

                case 0:
                    return firstFragment;
                case 1:
                    return secondFragment;
                case 2:
                    return thirdFragment;
                case 3:
                    return activityFragment;
                default:
                    return activityFragment;
            }
        }
    }


    /**
     * 加入购物车 动画
     */
    @Override
    public void onAddClick(View view, Goods goods) {
        dealCar(goods);
        firstFragment.refreshGoodsData(goods);
        ImageView img = (ImageView) findViewById(R.id.iv_shop_car);
        ViewUtils.addTvAnim(view, img, mContext, rootview);

    }

    /**
     * 减少购物车
     */
    @Override
    public void onSubClick(Goods goods) {
        dealCar(goods);
        firstFragment.refreshGoodsData(goods);
    }


    /**
     * 处理购物车逻辑
     * 1、没有  添加
     * 2、有 重新设置
     * 3、有  数量为0，移除
     */
    private void dealCar(Goods goods) {
        HashMap<Integer, Double> catalogueQuantitys = new HashMap<>();
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            firstFragment.getFoodAdapter().notifyDataSetChanged();
        }

        List<Goods> goodsList = carAdapter.getData();

        // Each changed item gets today's date as its creation date before it is stored.
        goods.setCreateDate(DateUtils.getCurrDateStrYMD());

        double quantity = 0;
        double amount = 0;
        int removePos = -1;
        boolean isExisted = false;

        for (int i = 0; i < goodsList.size(); i++) {
            Goods item = goodsList.get(i);
            // Compares intValue() because == on two Integer objects compares references, not
            // numbers.
            if (item.getSkuNo().intValue() == goods.getSkuNo().intValue()) {

                isExisted = true;
                if (goods.getQuantity() == 0) {
                    item = goods;
                    removePos = i;
                } else {
                    carAdapter.setData(i, goods);
                    item = goods;
                }

            }

            quantity = Arith.add(quantity, item.getQuantity());
            if (catalogueQuantitys.containsKey(item.getCatalogueNo())) {
                catalogueQuantitys.put(item.getCatalogueNo(), catalogueQuantitys.get(item.getCatalogueNo()) + item.getQuantity());
            } else {
                catalogueQuantitys.put(item.getCatalogueNo(), item.getQuantity());
            }
            amount = Arith.add(amount, CartDto.getAmount(item));

        }

        if (removePos >= 0) {
            carAdapter.remove(removePos);
        } else {
            //不存在则添加
            if (isExisted == false && goods.getQuantity() > 0) {

                carAdapter.addData(goods);

                if (catalogueQuantitys.containsKey(goods.getCatalogueNo())) {
                    catalogueQuantitys.put(goods.getCatalogueNo(), catalogueQuantitys.get(goods.getCatalogueNo()) + goods.getQuantity());
                } else {
                    catalogueQuantitys.put(goods.getCatalogueNo(), goods.getQuantity());
                }

                amount = Arith.add(amount, CartDto.getAmount(goods));
                quantity = Arith.add(quantity, goods.getQuantity());


            }
        }


        // The badge uses the adapter's own total, while updateAmount gets the sums worked out
        // above.
        shopCarView.showBadge(carAdapter.getTotalNum());
        shopCarView.updateAmount(amount, quantity, this.minimumOrderAmount);

        // The stored cart is replaced with the adapter's current list, so CartDto matches what the
        // sheet shows.
        CartDto.reSetCart(shop, carAdapter.getData());
        firstFragment.refreshBadge();
    }


    /**
     * Slides scroll_container between 0 and AppBarBehavior.cutExpHeight over 100 ms. The test is
     * an exact comparison with 0, so a tap while it is still between the two ends slides it back
     * to 0. Taps that isFastClick reports as too quick are ignored.
     */
    public void expendCut(View view) {

        float x = scroll_container.getTranslationY();

        if (!ViewUtils.isFastClick()) {
            ViewAnimator.animate(scroll_container)
                    .translationY(x, x == 0.0F ? AppBarBehavior.cutExpHeight : 0.0F)
                    .decelerate()
                    .duration(100L)
                    .start();
        }

    }

    /**
     * Shows the confirm dialog and clears the cart only when the user confirms.
     */
    public void clearCar(View view) {

        ViewUtils.showClearCar(mContext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                clearCar();
            }
        });


    }


    /**
     * 清空购物车
     */
    private void clearCar() {
        // Quantities are set to 0 on the existing Goods objects before the adapter gets a new
        // empty list. The stored cart for this shop and the badges in the first fragment are
        // cleared as well.
        List<Goods> goodsList = carAdapter.getData();
        for (int i = 0; i < goodsList.size(); i++) {
            Goods item = goodsList.get(i);
            item.setQuantity(0.0);
        }

        carAdapter.setNewData(new ArrayList<>());
        shopCarView.showBadge(0.0);
        shopCarView.updateAmount(0.0, 0.0, this.minimumOrderAmount);
        CartDto.removeShopData(shop.getShopNo());
        firstFragment.getFoodAdapter().clear();
        firstFragment.getTypeAdapter().updateBadge(new HashMap<Integer, Double>());

    }


    /**
     * 统计购物车数量
     */
    private void totalCar() {
        double amount = 0;
        double quantity = 0;
        if (this.selectedList != null && selectedList.size() > 0) {
            for (Goods item : this.selectedList) {
                amount = Arith.add(amount, CartDto.getAmount(item));
                quantity = Arith.add(quantity, item.getQuantity());
            }

            Log.e("cart", amount + ":" + quantity);
        }

        shopCarView.showBadge(carAdapter.getTotalNum());
        shopCarView.showAmount(amount, quantity, this.minimumOrderAmount);

    }


    @Override
    protected void onDestroy() {
        // Both the local receiver and the EventBus subscription are removed here, matching the two
        // registrations in onCreate.
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        EventBus.getDefault().unregister(this);
        SPUtil.removeShop();
    }


    @Override
    public void onBackPressed() {
        // The stored shop is also removed here, before onDestroy runs.
        super.onBackPressed();
        finish();
        SPUtil.removeShop();
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For CAR_ACTION, searches the goods list for the sku carried by the Goods extra. A
            // goods with specs is searched through its child specs; the first match gets the new
            // quantity, its list row is updated and dealCar runs on it. Entries with a null sku
            // are skipped. CLEARCAR_ACTION empties the cart without asking.
            switch (intent.getAction()) {
                case CAR_ACTION:
                    Goods goods = (Goods) intent.getSerializableExtra("goods");
                    if (goods != null) {

                        for (int i = 0; i < firstFragment.getFoodAdapter().getItemCount(); i++) {
                            Goods item = firstFragment.getFoodAdapter().getItem(i);

                            if (item == null || item.getSkuNo() == null || goods.getSkuNo() == null) {
                                continue;
                            }

                            if (item.isSpecs()) {

                                for (int m = 0; m < item.specsGoods.size(); m++) {

                                    Goods child = item.specsGoods.get(m);
                                    if (child.getSkuNo().intValue() == goods.getSkuNo().intValue()) {
                                        child.setQuantity(goods.getQuantity());
                                        item.specsGoods.set(m, child);
                                        firstFragment.getFoodAdapter().setData(i, item);
                                        dealCar(child);
                                        if (CAR_ACTION.equals(intent.getAction())) {
                                        }
                                        // The return ends onReceive as soon as a spec child
                                        // matches, so later list items are not checked.
                                        return;
                                    }

                                }


                            } else {

                                if (item.getSkuNo().intValue() == goods.getSkuNo().intValue()) {
                                    item.setQuantity(goods.getQuantity());
                                    firstFragment.getFoodAdapter().setData(i, item);
                                    dealCar(item);
                                    // break stops only the goods loop; control then reaches the
                                    // break of the switch.
                                    break;
                                }
                            }

                        }

                    }
                    break;

                case CLEARCAR_ACTION:
                    clearCar();
                    break;

            }
            if (CAR_ACTION.equals(intent.getAction())) {

            }
        }
    };


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_submit:
                // Submitting needs a logged-in user and a non-empty cart for this shop. The
                // STATE_CHECK reply leads to checkData, which opens the order screen.
                if (SPUtil.isLogin()) {

                    if (CartDto.getCountByShopNo(shop.getShopNo()) > 0) {
                        List<Integer> skuNos = CartDto.getSkuNos(this.shop.getShopNo());
                        new OrderApi(this).checkShoppingCart(org.apache.commons.lang3.StringUtils.join(skuNos, ","), handler, STATE_CHECK);
                    } else {
                        BaseApplication.showToastShort("请选择商品!");
                    }

                } else {
                    SPUtil.login(this);
                }

                break;

            case R.id.tv_search:

                Bundle bundle = new Bundle();
                // The search screen gets the shop number and operating status so it can apply the
                // same rules for the shop.
                bundle.putInt("shop_no", shop.getShopNo());
                bundle.putInt("operating_status", shop.getOperating_status());
                BaseApplication.startActivity(this, ShopSearchActivity.class, bundle);
                break;

            //收藏操作
            case R.id.iv_collection:
                if (shop == null) {
                    return;
                }

                // The follow request gets its own Handler. what 0 counts as success: the local
                // flag is flipped and the icon redrawn, and any other reply goes to opError.
                shopApi.focus(shop.getShopNo(), new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {

                            shop.setFocused(!shop.isFocused());
                            BaseApplication.showToast(shop.isFocused() ? "关注成功" : "已取消关注");
                            switchFocus(shop);

                        } else {
                            shopApi.opError(msg);
                        }
                    }

                }, 0);

                break;

        }
    }

    /**
     * Sets the follow icon from shop.isFocused(); a null shop leaves the icon as it is.
     */
    private void switchFocus(Shop shop) {

        if (shop == null) {
            return;
        }

        if (shop.isFocused()) {
            ivCollection.setImageResource(R.drawable.icon_has_collection_1);
        } else {
            ivCollection.setImageResource(R.drawable.icon_no_collection_1);
        }
    }


    private void loadData() {

        shopApi.getShopBasicInfo(shop.getShopNo(), this.handler, 1);

    }


    /**
     * Runs on the main thread after a login and rebuilds all shop state, so follow status and cart
     * are loaded again for the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        initParam();
    }

    /**
     * 关闭界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderFinishEvent(ShopFinishEvent event) {
        BaseApplication.finish(this);
    }


}
