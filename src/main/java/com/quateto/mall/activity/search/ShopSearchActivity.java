/*
 * Searches one shop's goods by keyword while keeping that shop's cart in a bottom sheet on the
 * same screen. A search comes from the keyboard's search key, the top bar button or a tapped
 * keyword, and always goes through doSearch. doSearch builds a fresh paged result adapter, swaps
 * the history panel for the result list and records the keyword in a per-shop disk history capped
 * at twelve entries. Add and subtract taps from result rows return through onAddClick and
 * onSubClick into dealCar, which updates the cart rows, totals, the stored cart and a local
 * broadcast. Checkout first sends the cart's SKU numbers to the server, and the reply reaches
 * checkData through the handler. EventBus subscriptions registered in onCreate and dropped in
 * onDestroy keep this screen in step with cart and order events.
 */
package com.quateto.mall.activity.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.support.v4.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.activity.order.OrderV2Activity;
import com.quateto.mall.activity.shop.behaviors.DetailHeaderBehavior;
import com.quateto.mall.activity.shop.dto.CartDto;
import com.quateto.mall.activity.shop.view.AddWidget;
import com.quateto.mall.activity.shop.view.ShopCarView;
import com.quateto.mall.adapter.search.SearchKeywordAdapter;
import com.quateto.mall.adapter.search.SearchKeywordBean;
import com.quateto.mall.adapter.search.ShopSearchResultGoodsListAdapter;
import com.quateto.mall.adapter.shop.ShopCarAdapter;
import com.quateto.mall.api.goods.GoodsApi;
import com.quateto.mall.api.mall.MallApi;
import com.quateto.mall.api.order.OrderApi;
import com.quateto.mall.event.ClickSearchKeywordEvent;
import com.quateto.mall.event.FreshCartEvent;
import com.quateto.mall.event.ShopFinishEvent;
import com.quateto.mall.listener.BaseRecyclerViewScrollListener;
import com.quateto.mall.model.Goods;
import com.quateto.mall.model.Shop;
import com.quateto.mall.util.Arith;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.TDevice;
import com.quateto.mall.util.ViewUtils;
import com.quateto.mall.util.cache.CacheName;
import com.quateto.mall.util.cache.DiskLruCacheUtil;
import com.quateto.mall.widget.MyGridView;
import com.quateto.util.DateUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopSearchActivity extends BaseActivity implements AddWidget.OnAddClick {


    Activity activity = this;

    /**
     * Filled from the "shop_no" extra in onCreate. It is the shop key for cart lookups, the
     * history cache key and the hot keyword request.
     */
    Integer shopNo = null;
    Shop shop = null;


    @BindView(R.id.tv_min_shop_money)
    TextView tvMinShopMoney;
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    @BindView(R.id.keyword)
    EditText keyword;
    @BindView(R.id.clear_history)
    View clearHistory;
    @BindView(R.id.search_history_grid)
    MyGridView searchHistoryGrid;

    @BindView(R.id.search_history_hots_grid1)
    MyGridView searchHistoryHotsGrid1;

    @BindView(R.id.search_history)
    View mSearchHistory;

    @BindView(R.id.list)
    RecyclerView mList;


    @BindView(R.id.tv_submit)
    TextView tv_submit;


    @BindView(R.id.car_mainfl)
    ShopCarView shopCarView;


    MallApi mallApi;


    /**
     * Defaults to 1 when the extra is absent. It is handed to the cart view and to every new
     * search result adapter.
     */
    private int operating_status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search);
        Intent intent = getIntent();
        // A missing "shop_no" extra gives -1, and that value is then used for the cart, the
        // history key and the hot keyword request alike.
        shopNo = intent.getIntExtra("shop_no", -1);
        operating_status = intent.getIntExtra("operating_status", 1);
        // Binding must follow setContentView and come before initTopBar and initCar, which read
        // the bound views.
        ButterKnife.bind(this);
        initTopBar(mTopBar, "");
        initTopBar();
        initCar();
        shopCarView.setOperating_status(operating_status);
        // The handler is created after initCar sets up the submit click, but it is only read when
        // that button is pressed, after onCreate has returned.
        initHandler();
        // Paired with the unregister in onDestroy. The subscriber methods below receive keyword
        // taps, cart refreshes and the finish event on the main thread.
        EventBus.getDefault().register(this);

        //search history
        ClickHandler clickHandler = new ClickHandler();
        clearHistory.setOnClickListener(clickHandler);
        mallApi = new MallApi(this);
        loadSearchHistory();
        loadSearchHotKeyword();

        keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied field changes the view, back to the history panel. Typed text
                // alone never starts a search.
                if (s.toString().length() == 0) {
                    hideView(mList);
                    showView(mSearchHistory);
                }

            }
        });

        keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action. Every other editor action returns
                // false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    TDevice.closeKeyboard(keyword);
                    return true;

                }
                return false;
            }
        });

    }

    /**
     * The cart adapter is built over goodsList. initCar and reFreshData fill that same list in
     * place, while clearCar swaps in a new empty list.
     */
    private ShopCarAdapter carAdapter;

    ArrayList<Goods> goodsList;

    @SuppressLint("StringFormatMatches")
    private void initCar() {
        shopCarView.setShopNo(shopNo);
        View bottomSheet = findViewById(R.id.car_container);
        View blackView = findViewById(R.id.blackview);
        behavior = BottomSheetBehavior.from(bottomSheet);
        shopCarView.setBehavior(behavior, blackView);
        RecyclerView recyclerView = findViewById(R.id.car_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // goodsList is assigned inline so the adapter and totalCar read the same list instance.
        carAdapter = new ShopCarAdapter(goodsList = new ArrayList<>(), this);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        carAdapter.bindToRecyclerView(recyclerView);
        List<Goods> list = CartDto.getGoodsList(shopNo);
        // A null stored cart leaves the list empty.
        if (null != list) {
            goodsList.addAll(list);
        }

        // The shop comes from SPUtil, not from shopNo. It supplies the minimum order amount and is
        // passed to checkCartData and reSetCart.
        shop = SPUtil.getShop();

        minimumOrderAmount = shop.getMinShopMoney();
        // The label is only set for a positive minimum. Otherwise the layout's own text stays.
        if (minimumOrderAmount > 0) {
            tvMinShopMoney.setText(getString(R.string.min_shop_money, minimumOrderAmount));
        }
        totalCar();

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to login. An empty cart shows a toast.
                // Otherwise the SKU numbers are comma-joined, e.g. [101, 205] becomes "101,205",
                // and the reply is tagged with STATE_CHECK.
                if (SPUtil.isLogin()) {
                    if (CartDto.getCountByShopNo(shopNo) > 0) {
                        List<Integer> sku_nos = CartDto.getSkuNos(shopNo);
                        OrderApi orderApi = new OrderApi(ShopSearchActivity.this);
                        orderApi.checkShoppingCart(StringUtils.join(sku_nos, ","), handler, STATE_CHECK);
                    } else {
                        BaseApplication.showToastShort("请选择商品!");
                    }
                } else {
                    SPUtil.login(ShopSearchActivity.this);
                }
            }
        });


    }

    private Handler handler;


    /**
     * The value only has to match the code passed to checkShoppingCart, so the handler can pick
     * out that reply.
     */
    final int STATE_CHECK = 11;

    private void initHandler() {

        // Built without an explicit Looper, so it uses the thread that calls initHandler, here the
        // main thread. That lets checkData show a dialog. Messages with any other code are
        // ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == STATE_CHECK) {
                    JSONArray list = (JSONArray) msg.obj;
                    checkData(list);

                }

            }
        };


    }


    private void checkData(JSONArray list) {
        // Turns the server reply into Goods and asks CartDto.checkCartData to compare it with the
        // shop. A positive result means the cart changed, so the user chooses between refresh and
        // confirm. A result of zero or less opens the order screen at once. Both order paths pass
        // a single-entry map keyed by shop number under "shop_map".
        List<Goods> goodsList = CartDto.array2List(list);
        int car = CartDto.checkCartData(shop, goodsList);
        if (car > 0) {
            new QMUIDialog.MessageDialogBuilder(this)
                    .setTitle("")
                    .setMessage("购物车商品信息有变化，数据以最新信息为准，你确认下单吗?")
                    .addAction("刷新", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            reFreshData();
                        }
                    })
                    .addAction(0, "确认", 2, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            // This local shop is looked up in CartDto by shopNo and hides the
                            // field of the same name.
                            Shop shop = CartDto.getShopByNo(shopNo);
                            Map<Integer, Shop> shopMap = new HashMap<>();
                            shopMap.put(shop.getShopNo(), shop);

                            Bundle data = new Bundle();
                            data.putSerializable("shop_map", (Serializable) shopMap);
                            BaseApplication.startActivityForResult(ShopSearchActivity.this, OrderV2Activity.class, 200, data);
                            dialog.dismiss();
                        }
                    })
                    .create(R.style.QMUI_Dialog).show();

        } else {
            Shop shop = CartDto.getShopByNo(shopNo);
            Map<Integer, Shop> shopMap = new HashMap<>();
            shopMap.put(shop.getShopNo(), shop);

            Bundle data = new Bundle();
            data.putSerializable("shop_map", (Serializable) shopMap);
            BaseApplication.startActivity(this, OrderV2Activity.class, data);
        }
    }


    private void initTopBar() {
        // The top bar button shares doSearch with the keyboard's search action.
        mTopBar.addRightTextButton("搜索", R.id.topbar_right_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });
    }


    private void reFreshData() {
        // Reloads the stored cart into the existing goodsList and recomputes totals. A null or
        // empty stored cart leaves the current rows as they are.
        List<Goods> list = CartDto.getGoodsList(shopNo);
        if (null != list && list.size() > 0) {
            goodsList.clear();
            goodsList.addAll(list);
            carAdapter.notifyDataSetChanged();
            totalCar();

        }
    }

    /**
     * Null until the first search, so every user checks for null. Each search replaces it.
     */
    ShopSearchResultGoodsListAdapter searchResultAdapter;


    private void doSearch() {
        // The keyword is trimmed first, so input made only of spaces is rejected with a toast.
        String searchKey = com.quateto.util.StringUtils.trimString(keyword.getText());
        if (com.quateto.util.StringUtils.isEmpty(searchKey)) {
            BaseApplication.showToast("请输入搜索关键词");
            return;
        }

        mList.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter per search starts paging from scratch for the new keyword. This activity
        // is its add and subtract listener.
        searchResultAdapter = new ShopSearchResultGoodsListAdapter(this, this.shopNo, searchKey, this);
        searchResultAdapter.setOperating_status(operating_status);
        mList.setAdapter(searchResultAdapter);
        // Above API 22, the view's single scroll-change listener is set, replacing any earlier
        // one, and its onLoadMore pulls the next page. On older versions, old listeners are
        // cleared first so listeners from earlier searches do not pile up. A page is then loaded
        // when scrolling stops on the last row and more data remains, e.g. 20 items with position
        // 19 visible gives 19 + 1 == 20.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            mList.setOnScrollChangeListener(new BaseRecyclerViewScrollListener() {
                @Override
                public void onLoadMore() {
                    searchResultAdapter.loadData();
                }
            });
        } else {
            mList.clearOnScrollListeners();
            mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItemPosition + 1 == searchResultAdapter.getItemCount() && searchResultAdapter.isHasMoreData()) {
                        searchResultAdapter.loadData();
                    }
                }
            });
        }

        // Loads the first page. Later pages only come from the scroll listeners.
        searchResultAdapter.loadData();


        hideView(mSearchHistory);
        showView(mList);

        // The keyword is recorded after the search starts, and that also redraws the history grid.
        addSearchKeyword(searchKey);
    }

    private void loadSearchHistory() {
        // Sorted with SearchKeywordBean's own ordering. A new adapter is built on each call.
        ArrayList<SearchKeywordBean> keywordBeanList = getSearchKeyword();
        Collections.sort(keywordBeanList);
        SearchKeywordAdapter searchKeywordAdapter = new SearchKeywordAdapter(this, keywordBeanList);

        searchHistoryGrid.setAdapter(searchKeywordAdapter);
    }

    private void loadSearchHotKeyword() {
        // The reply object is keyed by the search mode as a string, so only the "3" group is read.
        // A missing group gives an empty grid. Each entry's keyword, shop_no and search_count
        // become beans sorted the same way as the history.
        mallApi.hotKeyword(shopNo, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject data = (JSONObject) msg.obj;
                JSONArray array = data.getJSONArray(String.valueOf(searchModel));
                List<SearchKeywordBean> kaywords = new ArrayList<>();
                if (null != array) {
                    for (JSONObject keyword : (Iterable<JSONObject>) (Iterable) array) {
                        SearchKeywordBean searchKeywordBean =
                                new SearchKeywordBean(keyword.getString("keyword") ,searchModel ,keyword.getInteger("shop_no"));
                        searchKeywordBean.setSearchCount(keyword.getInteger("search_count"));
                        kaywords.add(searchKeywordBean);
                    }
                }
                Collections.sort(kaywords);
                SearchKeywordAdapter searchKeywordAdapter = new SearchKeywordAdapter(activity, kaywords);
                searchHistoryHotsGrid1.setAdapter(searchKeywordAdapter);
            }
        }, 0);

    }


    /**
     * Tags the keywords stored by this screen and picks the hot keyword group. Stored entries with
     * another mode never match in addSearchKeyword.
     */
    int searchModel = 3;

    private ArrayList<SearchKeywordBean> getSearchKeyword() {
        // A missing cache entry gives a new empty list, so callers never receive null.
        ArrayList<SearchKeywordBean> keywordBeanList = (ArrayList<SearchKeywordBean>) DiskLruCacheUtil.readObject(getKey());

        if (null == keywordBeanList) {
            keywordBeanList = new ArrayList<>();
        }
        return keywordBeanList;
    }

    @NonNull
    private String getKey() {
        // One history per shop, e.g. shop 42 uses "shop_search_keyword_42".
        return CacheName.shop_search_keyword.name() + "_" + shopNo;
    }


    private void addSearchKeyword(String keywordStr) {
        // A stored entry with the same text and mode gets a new time and one more count. Otherwise
        // a new entry starts with count 1. After sorting, only the first twelve survive, so a
        // thirteenth keyword drops whichever sorts last.
        ArrayList<SearchKeywordBean> keywordBeanList = getSearchKeyword();
        boolean exist = false;
        for (SearchKeywordBean keyword : keywordBeanList) {
            if (keyword.getKeyword().equals(keywordStr) && keyword.getSearchMode() == searchModel) {
                exist = true;
                keyword.setLatestSearchTime(new Date());
                keyword.setSearchCount(keyword.getSearchCount() + 1);
                break;
            }
        }
        if (!exist) {
            SearchKeywordBean searchKeywordBean = new SearchKeywordBean(keywordStr ,searchModel, shopNo);
            searchKeywordBean.setLatestSearchTime(new Date());
            searchKeywordBean.setSearchCount(1);
            keywordBeanList.add(searchKeywordBean);
        }

        Collections.sort(keywordBeanList);

        if (keywordBeanList.size() > 12) {
            List<SearchKeywordBean> temp = new ArrayList<>();
            // The first twelve are copied out before clear, because subList is a view backed by
            // the list and would be emptied along with it.
            temp.addAll(keywordBeanList.subList(0, 12));
            keywordBeanList.clear();
            keywordBeanList.addAll(temp);
        }

        DiskLruCacheUtil.saveObject(keywordBeanList, getKey());
        loadSearchHistory();
    }

    private void clearSearchHistory() {
        // Clearing saves an empty list under the same key rather than removing the entry.
        DiskLruCacheUtil.saveObject(new ArrayList<SearchKeywordBean>(), getKey());
        loadSearchHistory();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickSearchKeywordEvent(ClickSearchKeywordEvent event) {
        keyword.setText(event.getKeyword());
        keyword.setSelection(keyword.getText().length());
        doSearch();
    }


    /**
     * Zero until initCar reads it from the shop. It is passed to every amount update so the cart
     * view can compare totals against it.
     */
    private double minimumOrderAmount = 0;

    private GoodsApi goodsApi;

    private DetailHeaderBehavior dhb;

    /**
     * Set in initCar from the cart container and shared with the cart view.
     */
    public BottomSheetBehavior behavior;


    @BindView(R.id.rootview)
    CoordinatorLayout rootview;

    /**
     * Only the clear-history view is handled. Any other id does nothing.
     */
    class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.clear_history: {
                    clearSearchHistory();
                    break;
                }
                default: {
                    break;
                }

            }
        }
    }


    @Override
    public void onAddClick(View view, Goods goods) {
        if (null != goods) {
            dealCar(goods);
            ViewUtils.addTvAnim(view, (ImageView) findViewById(R.id.iv_shop_car), this, rootview);

        }

    }

    @Override
    public void onSubClick(Goods goods) {
        dealCar(goods);
    }

    private void dealCar(Goods goods) {
        // Cart rows are matched by SKU number. A quantity of 0 marks the row for removal after the
        // loop, so indices do not shift during it. Any other quantity replaces the row. Totals add
        // every row, using the incoming goods for the matched one. A new SKU is appended only if
        // its quantity is positive. For example, with rows A and B and B arriving at 0, index is
        // 1, totals cover A plus B's new values, and then row 1 is removed.
        List<Goods> list = carAdapter.getData();
        int index = -1;
        double total = 0;
        double totalNum = 0;
        boolean have = false;

        // Every change stamps the goods with the current time.
        goods.setCreateDate(DateUtils.getYyMMddHHmm());
        for (int i = 0; i < list.size(); i++) {
            Goods currentGoods = list.get(i);
            if (currentGoods.getSkuNo().intValue() == goods.getSkuNo().intValue()) {
                if (goods.getQuantity() == 0) {
                    index = i;
                    currentGoods = goods;
                } else {
                    carAdapter.setData(i, goods);
                    currentGoods = goods;
                }
                have = true;
            }
            totalNum = Arith.add(totalNum, currentGoods.getQuantity());
            total = Arith.add(total, CartDto.getAmount(currentGoods));
        }

        if (index >= 0) {
            carAdapter.remove(index);
        } else {
            if (!have) {
                if (goods.getQuantity() > 0d) {
                    carAdapter.addData(goods);
                    total = Arith.add(total, CartDto.getAmount(goods));
                    totalNum = Arith.add(totalNum, goods.getQuantity());
                }
            }
        }

        // The badge count comes from the adapter after any add or remove. The amount comes from
        // the sums built in the loop.
        shopCarView.showBadge(carAdapter.getTotalNum());
        shopCarView.updateAmount(total, totalNum, minimumOrderAmount);

        // Other receivers in the app get the changed goods under the action "handleCar".
        Intent intent = new Intent("handleCar");
        intent.putExtra("goods", goods);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        // The stored cart for the shop is replaced with the adapter's rows. The results are then
        // refreshed so their quantities match.
        CartDto.reSetCart(shop, carAdapter.getData());
        if (null != searchResultAdapter) {
            searchResultAdapter.refreshData();
        }

    }


    public void clearCar(View view) {
        // After the user confirms, the old Goods objects are set to quantity 0 before the adapter
        // drops them for a new empty list. The badge and amount are reset, the results are
        // redrawn, and a "clearCar" broadcast is sent.
        ViewUtils.showClearCar(this, (dialog, which) -> {
            List<Goods> list = carAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setQuantity(0.0);
            }
            carAdapter.setNewData(goodsList = new ArrayList<>());
            shopCarView.showBadge(0.0);
            shopCarView.updateAmount(0.0, 0.0, minimumOrderAmount);
            if (null != searchResultAdapter) {
                searchResultAdapter.notifyDataSetChanged();
            }

            LocalBroadcastManager.getInstance(ShopSearchActivity.this).sendBroadcast(new Intent("clearCar"));
        });

    }

    private void totalCar() {
        // Sums price and count over goodsList, giving zero for an empty cart. It uses showAmount,
        // while dealCar uses updateAmount.
        double total = 0;
        double totalNum = 0;
        if (goodsList != null && goodsList.size() > 0) {
            for (Goods goods : goodsList) {
                total = Arith.add(total, CartDto.getAmount(goods));
                totalNum = Arith.add(totalNum, goods.getQuantity());
            }

        }
        shopCarView.showBadge(carAdapter.getTotalNum());
        shopCarView.showAmount(total, totalNum, minimumOrderAmount);
    }


    public static int BACK = 50;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderFinishEvent(ShopFinishEvent event) {
        BaseApplication.finish(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshCartEvent(FreshCartEvent event) {
        Log.e("conut-data", "fresh");
        if (null != searchResultAdapter) {
            searchResultAdapter.refreshData();
        }
        reFreshData();
    }


}
