/*
 * Shows search results for goods or shops in one RecyclerView, with a sort bar and a right-hand
 * filter drawer, using values taken from the launching Intent. Each change of sort or filter calls
 * doSearch, which builds a new list adapter from the current keyword, tags, filters and sortType
 * and wires paging to scrolling. The shared CallBack lets adapters hand filter data back: its
 * setFilters builds the drawer once, and closing the drawer with changed selections updates
 * filters and searches again. An EventBus subscription keeps the cart badge count in step and
 * refreshes the goods list when other screens change the cart.
 */
package com.quateto.mall.activity.search;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.quateto.mall.AppConfig;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.IndexActivity;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.search.RightSideslipLay;
import com.quateto.mall.adapter.search.SearchResultGoodsListAdapter;
import com.quateto.mall.adapter.search.SearchResultShopListAdapter;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.listener.BaseRecyclerViewScrollListener;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.MathUtil;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.goods_order_default)
    View mGoodsOrderDefault;
    @BindView(R.id.goods_order_sales)
    View mGoodsOrderSales;
    @BindView(R.id.goods_order_price)
    View mGoodsOrderPrice;
    @BindView(R.id.shop_order_default)
    View mShopOrderDefault;
    @BindView(R.id.shop_order_sales)
    View mShopOrderSales;
    @BindView(R.id.shop_order_distance)
    View mShopOrderDistance;

    @BindView(R.id.shop_order_default_img)
    ImageView mShopOrderDefaultImg;
    @BindView(R.id.shop_order_default_text)
    TextView mShopOrderDefaultText;
    @BindView(R.id.shop_order_sales_img)
    ImageView mShopOrderSalesImg;
    @BindView(R.id.shop_order_sales_text)
    TextView mShopOrderSalesText;
    @BindView(R.id.shop_order_distance_img)
    ImageView mShopOrderDistanceImg;
    @BindView(R.id.shop_order_distance_text)
    TextView mShopOrderDistanceText;

    @BindView(R.id.goods_order_default_img)
    ImageView mGoodsOrderDefaultImg;
    @BindView(R.id.goods_order_default_text)
    TextView mGoodsOrderDefaultText;
    @BindView(R.id.goods_order_sales_img)
    ImageView mGoodsOrderSalesImg;
    @BindView(R.id.goods_order_sales_text)
    TextView mGoodsOrderSalesText;
    @BindView(R.id.goods_order_price_img)
    ImageView mGoodsOrderPriceImg;
    @BindView(R.id.goods_order_price_text)
    TextView mGoodsOrderPriceText;

    @BindView(R.id.shop_order_container)
    View mShopOrderContainer;
    @BindView(R.id.goods_order_container)
    View mGoodsOrderContainer;

    @BindView(R.id.list)
    RecyclerView mList;

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    private String voucher_no;

    private QMUIListPopup mListPopup;

    /**
     * In shop mode this initial 10 matches no shop button, so even the first tap on the shop
     * default tab (20) gets past the equality check in clickListener and reloads.
     */
    int sortType = 10; // 10，默认排序；11，销量排序；13/14，价格排序；20，默认排序（店铺）；21，销量排序（店铺）；23，距离排序（店铺）
    int searchMode = 1; // 搜索类型：1，搜索所有商品；2，搜索店铺

    String title = null;
    String keyword = null;
    Integer catalogueNo = null;
    String tags = null;
    /**
     * Starts empty rather than null and is reset to "" when the drawer clears all selections, so
     * adapters always receive a string.
     */
    String filters = "";
    CallBack callBack = new CallBack();

    @BindView(R.id.nav_view)
    LinearLayout navigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.relative_num)
    RelativeLayout relative_num;
    @BindView(R.id.txt_num)
    TextView txt_num;
    @BindView(R.id.tv_shop_screen)
    TextView shopScreen;
    @BindView(R.id.tv_goods_screen)
    TextView goodsScreen;
    @BindView(R.id.icon_shop_screen)
    TextView iconShopScreen;
    @BindView(R.id.icon_goods_screen)
    TextView iconGoodsScreen;

    private SearchResultGoodsListAdapter goodsAdapter;

    /**
     * Passed to every adapter and to the drawer view; the first setFilters call is what creates
     * the drawer, since initDrawerView runs nowhere else.
     */
    public class CallBack extends com.quateto.mall.listener.CallBack {
        @Override
        public void setFilters(JSONArray filters) {
            super.setFilters(filters);
            // Repeated setFilters calls are harmless here because initDrawerView does nothing once
            // menuHeaderView exists.
            initDrawerView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(SearchResultActivity.this);
        EventBus.getDefault().register(SearchResultActivity.this);

        final Intent intent = getIntent();
        // searchMode picks which sort bar stays visible and which adapter doSearch builds; 1 is
        // goods and 2 is shops.
        searchMode = intent.getIntExtra("searchMode", 1);
        title = intent.getStringExtra("title");
        keyword = intent.getStringExtra("keyword");
        // A missing extra comes back as -1, which doSearch turns into a null category for the
        // goods adapter.
        catalogueNo = intent.getIntExtra("catalogueNo", -1);
        tags = intent.getStringExtra("tags");
        voucher_no = intent.getStringExtra("voucher_no");

        // A keyword takes priority over an explicit title; with keyword "tea" in goods mode the
        // bar reads the quoted keyword followed by the goods suffix.
        if(keyword != null){
            if (searchMode == 1)
                initTopBar(mTopBar, "\"" + keyword + "\"相关的商品");
            else
                initTopBar(mTopBar, "\"" + keyword + "\"相关的店铺");
        }
        else if (title != null){
            initTopBar(mTopBar, title);
        }
        else{
            initTopBar(mTopBar, "搜索结果");
        }

        mGoodsOrderDefault.setOnClickListener(clickListener);
        mGoodsOrderSales.setOnClickListener(clickListener);
        mGoodsOrderPrice.setOnClickListener(clickListener);
        mShopOrderDefault.setOnClickListener(clickListener);
        mShopOrderSales.setOnClickListener(clickListener);
        mShopOrderDistance.setOnClickListener(clickListener);

        // Only the sort bar for the current mode stays visible, so clickListener only ever
        // receives ids from that group.
        if (searchMode == 1) {
            hideView(mShopOrderContainer);
        } else {
            hideView(mGoodsOrderContainer);
        }

        // initView must run before doSearch because doSearch sets adapters on mList, which needs
        // the layout manager set here.
        initView();
        doSearch();
        // Calling the subscriber directly with its own source tag sets the badge at start-up
        // without triggering the goods list refresh branch.
        CarCacheChangeEvent event = new CarCacheChangeEvent("search_result_goods");
        getCarCacheChangeEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//确保在UI线程
    public void getCarCacheChangeEvent(CarCacheChangeEvent event) {
        // The badge shows the total through MathUtil.getIntegral and hides completely at zero or
        // below rather than showing 0.
        double carTotalCount = CarCacheUtil.getCarTotalCount();
        if (carTotalCount > 0) {
            txt_num.setVisibility(View.VISIBLE);
            txt_num.setText(MathUtil.getIntegral(carTotalCount));
        } else {
            txt_num.setVisibility(View.GONE);
        }
        // 除掉自身的刷新事件
        if (!event.from.equals("search_result_goods")) {
            // goodsAdapter stays null in shop mode, so cart changes then update only the badge.
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }


    private void initView() {
        // The screen icons are text glyphs, so they only render once the icon font from AppConfig
        // is applied.
        Typeface tf = AppConfig.getIconfont(this);
        iconShopScreen.setTypeface(tf);
        iconGoodsScreen.setTypeface(tf);

        // RecyclerView绑定数据
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(linearLayoutManager);

        final SearchResultActivity activity = this;
        // The cart badge area returns to IndexActivity with CLEAR_TOP, removing activities stacked
        // above it, and passes position 3 as an extra.
        relative_num.setOnClickListener(v -> {
                        Intent intent = new Intent(activity, IndexActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("position", 3);
                        activity.startActivity(intent);
        });
    }

    private void initDrawerView() {
        // The null check makes the drawer content, button listeners and close callback get built
        // exactly once per activity.
        if (menuHeaderView == null) {
            // Locking the right drawer closed stops swipe gestures from opening it; the two screen
            // buttons open it through openDrawer instead.
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
            menuHeaderView = new RightSideslipLay(this,callBack);
            navigationView.addView(menuHeaderView);

            shopScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawer.openDrawer(GravityCompat.END);
                }
            });

            goodsScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawer.openDrawer(GravityCompat.END);
                }
            });

            menuHeaderView.setCloseMenuCallBack(new RightSideslipLay.CloseMenuCallBack(){
                @Override
                public void setupCloseMean() {
                    drawer.closeDrawer(GravityCompat.END);

                    // Closing without a change in selection leaves the current results alone and
                    // avoids a needless reload.
                    if(callBack.isChanged() == true){
                        String callfilters = callBack.getSelectTag();

                        // An empty or missing selection string resets filters to "" so the next
                        // search runs without filters.
                        if(StringUtils.isNotEmpty(callfilters)){
                            filters = callfilters;
                        }
                        else{
                            filters = "";
                        }
                        doSearch();
                    }
                }
            });
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // sort stays 0 for an unrecognised view id; since sortType is never 0, that case
            // passes the equality check and reapplies the current state.
            int sort = 0;
            switch (v.getId()){
                case R.id.goods_order_default:
                    sort = 10;
                    break;
                case R.id.goods_order_sales:
                    sort = 11;
                    break;
                case R.id.goods_order_price:
                    // Price toggles direction: from 10, a first tap gives 13, a second gives 14
                    // and a third gives 13 again.
                    if(sortType == 13){
                        sort = 14;
                    }
                    else{
                        sort = 13;
                    }
                    break;
                case R.id.shop_order_default:
                    sort = 20;
                    break;
                case R.id.shop_order_sales:
                    sort = 21;
                    break;
                case R.id.shop_order_distance:
                    sort = 23;
                    break;
            }
            // Tapping the tab that is already active does nothing, so no reload runs; price taps
            // always differ from the current value because of the toggle above.
            if(sortType == sort)
                return;

            sortType = sort;
            // Every label and icon in the visible group goes back to the inactive look before the
            // selected one is highlighted, so only one tab appears active.
            if(searchMode == 1){
                // reset
                mGoodsOrderDefaultText.setTextColor(getResources().getColor(R.color._222222));
                mGoodsOrderSalesText.setTextColor(getResources().getColor(R.color._222222));
                mGoodsOrderPriceText.setTextColor(getResources().getColor(R.color._222222));
                mGoodsOrderDefaultImg.setImageDrawable(getResources().getDrawable(com.quateto.mall.R.drawable.icon_order_5));
                mGoodsOrderSalesImg.setImageDrawable(getResources().getDrawable(com.quateto.mall.R.drawable.icon_order_5));
                mGoodsOrderPriceImg.setImageDrawable(getResources().getDrawable(com.quateto.mall.R.drawable.icon_order_1));

                // For 13 and 14 the price icon differs by direction, while default and sales share
                // one active icon.
                if(sortType == 10){
                    mGoodsOrderDefaultText.setTextColor(getResources().getColor(R.color._009944));
                    mGoodsOrderDefaultImg.setImageDrawable(getResources().getDrawable(com.quateto.mall.R.drawable.icon_order_4));
                }
                else if(sortType == 11){
                    mGoodsOrderSalesText.setTextColor(getResources().getColor(R.color._009944));
                    mGoodsOrderSalesImg.setImageDrawable(getResources().getDrawable(com.quateto.mall.R.drawable.icon_order_4));
                }
                else if(sortType == 13 || sortType == 14){
                    mGoodsOrderPriceText.setTextColor(getResources().getColor(R.color._009944));
                    if(sortType == 13)
                        mGoodsOrderPriceImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_2));
                    else
                        mGoodsOrderPriceImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_3));
                }

            }
            else{
                mShopOrderDefaultText.setTextColor(getResources().getColor(R.color._222222));
                mShopOrderSalesText.setTextColor(getResources().getColor(R.color._222222));
                mShopOrderDistanceText.setTextColor(getResources().getColor(R.color._222222));
                mShopOrderDefaultImg.setImageDrawable(getResources().getDrawable(com.quateto.mall.R.drawable.icon_order_5));
                mShopOrderSalesImg.setImageDrawable(getResources().getDrawable(com.quateto.mall.R.drawable.icon_order_5));
                mShopOrderDistanceImg.setImageDrawable(getResources().getDrawable(com.quateto.mall.R.drawable.icon_order_6));

                // Distance has its own inactive and active icons, unlike default and sales, which
                // share theirs.
                if(sortType == 20){
                    mShopOrderDefaultText.setTextColor(getResources().getColor(R.color._009944));
                    mShopOrderDefaultImg.setImageDrawable(getResources().getDrawable(com.quateto.mall.R.drawable.icon_order_4));
                }
                else if(sortType == 21){
                    mShopOrderSalesText.setTextColor(getResources().getColor(R.color._009944));
                    mShopOrderSalesImg.setImageDrawable(getResources().getDrawable(com.quateto.mall.R.drawable.icon_order_4));
                }
                else if(sortType == 23){
                    mShopOrderDistanceText.setTextColor(getResources().getColor(R.color._009944));
                    mShopOrderDistanceImg.setImageDrawable(getResources().getDrawable(com.quateto.mall.R.drawable.icon_order_7));
                }

            }
            // Each sort change rebuilds the adapter through doSearch instead of re-sorting the
            // loaded rows.
            doSearch();
        }
    };

    private RightSideslipLay menuHeaderView = null;
    // 搜索
    private void doSearch(){
        // Each call replaces the adapter, so paging and loaded rows start over with the current
        // keyword, tags, filters and sortType.
        if(searchMode == 1){
            final SearchResultGoodsListAdapter adapter = new SearchResultGoodsListAdapter(this, keyword,
                    catalogueNo == -1?null:catalogueNo,tags, filters, voucher_no, callBack);

            // The field is kept so the cart event handler and the goods scroll listeners reach the
            // adapter now showing, not one from an earlier search.
            goodsAdapter = adapter;
            adapter.setSortType(sortType);
            mList.setAdapter(adapter);
            // Above API 22 paging goes through a scroll-change listener, and this branch calls
            // loadData only from that listener's onLoadMore.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                mList.setOnScrollChangeListener(new BaseRecyclerViewScrollListener(){
                    @Override
                    public void onLoadMore(){
                        goodsAdapter.loadData();
                    }
                });
            } else {
                // On older devices the first page is requested at once, and clearing listeners
                // first keeps repeated searches from stacking several paging listeners.
                adapter.loadData();
                mList.clearOnScrollListeners();
                mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        // A next page is requested only when the last row is visible; with 20
                        // rows, the last visible index 19 plus 1 equals 20, and loading goes ahead
                        // if the adapter reports more data.
                        if (lastVisibleItem + 1 == goodsAdapter.getItemCount()) {
                            if(goodsAdapter.isHasMoreData())
                                goodsAdapter.loadData();
                        }
                    }
                });
            }
        }
        else if(searchMode == 2){
            // The shop adapter gets no category or voucher, only keyword, tags, filters and the
            // callback.
            final SearchResultShopListAdapter adapter = new SearchResultShopListAdapter(this, keyword, tags,
                    filters, callBack);
            adapter.setSortType(sortType);
            mList.setAdapter(adapter);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                mList.setOnScrollChangeListener(new BaseRecyclerViewScrollListener(){
                    @Override
                    public void onLoadMore(){
                        // Captures the local adapter rather than a field, so each listener talks
                        // only to the adapter built in the same call.
                        adapter.loadData();
                    }
                });
            } else {
                adapter.loadData();
                mList.clearOnScrollListeners();
                mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        if (lastVisibleItem + 1 == adapter.getItemCount()) {
                            if(adapter.isHasMoreData()){
                                adapter.loadData();
                            }
                        }
                    }
                });
            }
        }
    }

    private void initListPopupIfNeed() {
        // Built lazily on first use and then reused, so later calls leave the existing popup
        // untouched.
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    "Item 1",
                    "Item 2",
                    "Item 3",
                    "Item 4",
                    "Item 5",
            };
            List<String> data = new ArrayList<>();
            Collections.addAll(data, listItems);

            ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.demo_simple_list_item, data);
            AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position is zero-based, so the first row shows "Item 1"; the popup is
                    // dismissed after each pick.
                    BaseApplication.showToast("Item " + (position + 1));
                    mListPopup.dismiss();
                }
            };
            mListPopup = new QMUIListPopup(this, QMUIPopup.DIRECTION_NONE, adapter);
            // The popup spans the full screen width and is 200 dp tall.
            mListPopup.create(QMUIDisplayHelper.getScreenWidth(this), QMUIDisplayHelper.dp2px(this, 200), onItemClickListener);
            mListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    System.out.println("关闭了");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus stops delivering cart events to this
        // destroyed activity.
        EventBus.getDefault().unregister(SearchResultActivity.this);
    }
}
