/*
 * Runs a search inside one shop. It shows saved and popular keyword tags, a search box, a paged
 * list of results and a cart footer. onCreate reads the shop number, builds the views and fetches
 * shop info, and no search runs until that info has loaded. A new search (page 1) or a next-page
 * load passes its items to addGoodsToList, which merges items that share a goods number into one
 * row sorted by price. goodsList, goodsNoMap, page and total are shared between these steps, and
 * cart-change events from EventBus refresh the list and the footer.
 */
package com.quateto.mall.activity.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.activity.NormalHeadAcitivity;
import com.quateto.mall.activity.shop.view.ShopFooterCarView;
import com.quateto.mall.adapter.search.ShopHomeSearchGoodsAdapter;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.model.ShopInfoBean;
import com.quateto.mall.model.ShopSearchBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.ShopSearchCacheUtil;
import com.quateto.mall.util.SoftKeyboardUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺内搜索
 */

public class ShopHomeSearchActivity extends NormalHeadAcitivity {

    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.txt_search)
    TextView txt_search;
    @BindView(R.id.linear_clear_history)
    LinearLayout linear_clear_history;
    @BindView(R.id.flow_layout_history)
    TagFlowLayout flow_layout_history;
    @BindView(R.id.flow_layout_hot)
    TagFlowLayout flow_layout_hot;
    @BindView(R.id.linear_search_content)
    LinearLayout linear_search_content;
    @BindView(R.id.recycler_goods)
    RecyclerView recycler_goods;
    @BindView(R.id.linear_goods)
    LinearLayout linear_goods;
    @BindView(R.id.shop_footer_view)
    ShopFooterCarView shop_footer_view;

    /**
     * Shop number taken from the launching intent, or -1 when the extra is absent; it keys the
     * history cache and every request.
     */
    private int shop_no;
    /**
     * Stays null until loadShopInfo succeeds, and loadSearchResult refuses to search while it is
     * null.
     */
    private ShopInfoBean shopInfo;
    /**
     * Current search term, which both the first-page and the next-page requests reuse so that
     * paging continues the same query.
     */
    private String keyword;
    private TagAdapter<String> historyAdapter;
    private TagAdapter<String> hotAdapter;
    private List<String> historyKeyword = new ArrayList<>();
    private List<String> hotKeyword = new ArrayList<>();
    private ShopHomeSearchGoodsAdapter goodsAdapter;

    /**
     * Item count the server reports for the current keyword; the scroll listener compares it with
     * the last visible position to decide whether more pages exist.
     */
    private int total = 0;
    /**
     * Page number starting at 1: reset for each new search, raised before each next-page request
     * and lowered again if that request fails.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * One row per distinct goods number, and a row whose variants were merged holds them in its
     * spec list.
     */
    private List<ShopSearchBean.ListBean> goodsList = new ArrayList<>();
    /**
     * Maps a goods number to its row index in goodsList so that a repeated number joins the
     * existing row; it is cleared together with goodsList so the indexes stay valid.
     */
    private Map<Integer, Integer> goodsNoMap = new HashMap<>();

    /**
     * The shop number travels as the "shop_no" extra, which onCreate reads back.
     */
    public static void startActivity(Context context, int shop_no) {
        Intent intent = new Intent(context, ShopHomeSearchActivity.class);
        intent.putExtra("shop_no", shop_no);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFrameContent(R.layout.activity_shop_home_search);
        // Binding must come before initView and loadShopInfo, because both use the bound view
        // fields.
        ButterKnife.bind(this);
        // Registration lets getCarCacheChangeEvent receive cart changes; onDestroy removes it.
        EventBus.getDefault().register(this);
        setPageTitle("店内搜索");
        setClickImgBackListener(v -> finish());
        shop_no = getIntent().getIntExtra("shop_no", -1);
        initView();
        loadShopInfo();
    }

    /**
     * Creates the two tag adapters over the keyword lists, wires the search box, and sets up the
     * result list with its load-more scroll trigger.
     */
    private void initView() {
        //初始化搜索记录
        historyAdapter = new TagAdapter<String>(historyKeyword) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.shop_search_keyword_text, parent, false);
                textView.setText(s);
                return textView;
            }
        };
        flow_layout_history.setAdapter(historyAdapter);
        // Tapping a saved keyword fills the box, moves the cursor to its end, starts a search and
        // switches to the results view.
        flow_layout_history.setOnTagClickListener((view, position, parent) -> {
            keyword = historyKeyword.get(position);
            edit_search.setText(keyword);
            edit_search.setSelection(keyword.length());
            loadSearchResult();
            showSearchResult(true);
            return true;
        });
        // Has to run after historyAdapter exists, because loadHistoryKeyword notifies it.
        loadHistoryKeyword();
        linear_clear_history.setOnClickListener(v -> {
            //清除历史记录
            ShopSearchCacheUtil.clearSearchHistory(shop_no);
            loadHistoryKeyword();
        });

        //初始化热门搜索
        hotAdapter = new TagAdapter<String>(hotKeyword) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.shop_search_keyword_text, parent, false);
                textView.setText(s);
                return textView;
            }
        };
        flow_layout_hot.setAdapter(hotAdapter);
        flow_layout_hot.setOnTagClickListener((view, position, parent) -> {
            keyword = hotKeyword.get(position);
            edit_search.setText(keyword);
            edit_search.setSelection(keyword.length());
            loadSearchResult();
            showSearchResult(true);
            return true;
        });
        loadHotKeyword();

        //初始化搜索框
        txt_search.setOnClickListener(v -> {
            // An empty box shows a prompt and starts no request.
            if (TextUtils.isEmpty(edit_search.getText())) {
                showShortToast("请输入商品名称");
                return;
            }
            keyword = edit_search.getText().toString();
            showSearchResult(true);
            loadSearchResult();
        });
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box goes back to the keyword panel; typing text alone does not
                // switch to results until a search is started.
                if (TextUtils.isEmpty(s)) {
                    showSearchResult(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //初始化搜索结果
        recycler_goods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new ShopHomeSearchGoodsAdapter(this, goodsList);
        recycler_goods.setAdapter(goodsAdapter);
        recycler_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int lastItem = layoutManager.findLastVisibleItemPosition();
                // Loads the next page when the last visible position equals the number of rows and
                // is still below total; for example, with 10 rows, total 25 and last visible
                // position 10, page 2 is requested.
                if (lastItem == goodsList.size() && lastItem < total) {
                    loadMoreGoods();
                }
            }

        });
    }


    //显示搜索结果
    private void showSearchResult(boolean hasResult) {
        // true hides the keyword panel, shows the results and closes the keyboard; false shows the
        // panel and hides the results.
        if (hasResult) {
            linear_search_content.setVisibility(View.GONE);
            linear_goods.setVisibility(View.VISIBLE);
            shop_footer_view.setFocusable(true);
            SoftKeyboardUtil.hideSoftKeyboard(this);
        } else {
            linear_search_content.setVisibility(View.VISIBLE);
            linear_goods.setVisibility(View.GONE);
        }
    }

    //加载店铺信息
    @SuppressLint("CheckResult")
    private void loadShopInfo() {
        // The request runs on an IO thread and results arrive on the main thread; the parsed
        // ShopInfoBean feeds the footer, and any error is shown as a toast.
        HttpRequest.getHttpService().getShopInfo(shop_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(data -> {
                    shopInfo = JSON.parseObject(data, ShopInfoBean.class);
                    shop_footer_view.setShopInfo(shopInfo);
                }, throwable -> {
                    showShortToast(throwable.getMessage());
                });
    }

    //加载搜索结果
    @SuppressLint("CheckResult")
    private void loadSearchResult() {
        // Without shop info it retries loading it and stops, so the user has to search again once
        // it has arrived.
        if (shopInfo == null) {
            showShortToast("店铺信息加载失败");
            loadShopInfo();
            return;
        }
        // A new search always starts again from the first page.
        page = 1;
        HttpRequest.getHttpService().searchInShop(shop_no, keyword, rows, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(data -> {
                    // The keyword is saved to history only after a successful response, under the
                    // shop number from shopInfo, and the tags are reloaded to show it.
                    ShopSearchCacheUtil.addHistoryKeyword(shopInfo.getShop_no(), keyword);
                    loadHistoryKeyword();
                    // List and map are cleared together so that the map's indexes match the new
                    // rows.
                    goodsList.clear();
                    goodsNoMap.clear();
                    ShopSearchBean searchBean = JSON.parseObject(data, ShopSearchBean.class);
                    total = searchBean.getTotal();
                    addGoodsToList(searchBean.getList());
                }, throwable -> showShortToast(throwable.getMessage()));
    }

    //加载更多搜索结果
    @SuppressLint("CheckResult")
    private void loadMoreGoods() {
        // Raised before the request; the error handler lowers it again so a retry asks for the
        // same page.
        page++;
        HttpRequest.getHttpService().searchInShop(shop_no, keyword, rows, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(data -> {
                    ShopSearchBean searchBean = JSON.parseObject(data, ShopSearchBean.class);
                    total = searchBean.getTotal();
                    addGoodsToList(searchBean.getList());
                }, throwable -> {
                    page--;
                    showShortToast(throwable.getMessage());
                });
    }

    //将商品增到集合中
    private void addGoodsToList(List<ShopSearchBean.ListBean> list) {
        // Gives each item the shop info, then merges repeated goods numbers; for example, A(no 5,
        // price 3), B(no 5, price 2) and C(no 7) give row 0 = A with specs [A, B] and row 1 = C.
        for (ShopSearchBean.ListBean bean : list) {
            bean.setShopInfo(shopInfo);
            if (goodsNoMap.containsKey(bean.getGoods_no())) {
                ShopSearchBean.ListBean goods = goodsList.get(goodsNoMap.get(bean.getGoods_no()));
                goods.setSpecs(true);
                if (goods.getSpecGoods() == null) {
                    List<ShopSearchBean.ListBean> specGoods = new ArrayList<>();
                    specGoods.add(goods);
                    goods.setSpecGoods(specGoods);
                }
                goods.getSpecGoods().add(bean);
            } else {
                goodsList.add(bean);
                goodsNoMap.put(bean.getGoods_no(), goodsList.size() - 1);
            }
        }
        //对规格商品分类，价格从低到高
        for (int i = 0; i < goodsList.size(); i++) {
            ShopSearchBean.ListBean goods = goodsList.get(i);
            if (goods.isSpecs()) {
                List<ShopSearchBean.ListBean> specsGoods = goods.getSpecGoods();
                //按价格排序
                Collections.sort(specsGoods, (o1, o2) -> {
                    if (o1.getGoods_price() < o2.getGoods_price()) {
                        return -1;
                    } else if (o1.getGoods_price() == o2.getGoods_price()) {
                        return 0;
                    } else {
                        return 1;
                    }
                });
                // The cheapest variant takes the flag and the shared list, so a later page adding
                // the same goods number extends this list.
                ShopSearchBean.ListBean lowestPriceGoods = specsGoods.get(0);
                lowestPriceGoods.setSpecs(true);
                lowestPriceGoods.setSpecGoods(specsGoods);
                goodsList.set(i, lowestPriceGoods);
            }
        }
        // Refreshes the whole list, because merging can change existing rows as well as add new
        // ones.
        goodsAdapter.notifyDataSetChanged();
    }

    //加载搜索记录
    private void loadHistoryKeyword() {
        // Refilled in place because historyAdapter holds this same list instance.
        historyKeyword.clear();
        historyKeyword.addAll(ShopSearchCacheUtil.getHistoryKeyword(shop_no));
        historyAdapter.notifyDataChanged();
    }

    //加载热门搜索
    @SuppressLint("CheckResult")
    private void loadHotKeyword() {
        // Reads the array under key "3" of the payload and keeps each element's "keyword" field;
        // if that array is missing, the current hot tags stay unchanged.
        HttpRequest.getHttpService().getHotKeyword(shop_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(data -> {
                    JSONObject json = JSON.parseObject(data);
                    JSONArray keywordArr = json.getJSONArray("3");
                    if (keywordArr != null) {
                        hotKeyword.clear();
                        for (Object object : keywordArr) {
                            String keyword = JSON.parseObject(object.toString()).getString("keyword");
                            hotKeyword.add(keyword);
                        }
                        hotAdapter.notifyDataChanged();
                    }
                }, throwable -> {
                    showShortToast(throwable.getMessage());
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCarCacheChangeEvent(CarCacheChangeEvent event) {
        // Events whose source is "shop_home_search" skip the list refresh, while all others redraw
        // it; every event refreshes the footer's cart display.
        if (!event.from.equals("shop_home_search")) {
            //购物车在其他页面改变
            goodsAdapter.notifyDataSetChanged();
        }
        //刷新购物车显示
        shop_footer_view.setCarCache(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so that events stop reaching this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
