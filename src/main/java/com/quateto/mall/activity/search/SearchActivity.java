/*
 * Runs the search screen: the user types a keyword or taps a tag, and the activity opens the
 * search result page and records the keyword in a disk-cached history that is shown as tags. Three
 * tag rows are filled: the history row from the cache, and the goods and shop hot-keyword rows
 * from one server reply. As the user types, the text is checked against the server to decide
 * whether to offer a shop search tip. Tag taps go out as a ClickSearchKeywordEvent on EventBus,
 * which this activity receives itself and turns into a history update, so it must stay registered
 * between onCreate and onDestroy.
 */
package com.quateto.mall.activity.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.search.SearchKeywordBean;
import com.quateto.mall.api.mall.MallApi;
import com.quateto.mall.event.ClickSearchKeywordEvent;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.cache.CacheName;
import com.quateto.mall.util.cache.DiskLruCacheUtil;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.keyword)
    EditText keyword;
    @BindView(R.id.search_shop_container)
    View mSearchShopContainer;
    @BindView(R.id.search_shop_title)
    TextView mSearchShopTitle;
    @BindView(R.id.clear_history)
    View clearHistory;
    @BindView(R.id.flow_layout_history)
    TagFlowLayout flow_layout_history;
    @BindView(R.id.flow_layout_goods)
    TagFlowLayout flow_layout_goods;
    @BindView(R.id.flow_layout_shop)
    TagFlowLayout flow_layout_shop;
    /**
     * Built in onCreate before the hot keyword and shop tip requests that use it.
     */
    MallApi mallApi;
    Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "");
        initTopBar();
        // Registration must come before any tag click, because tapped tags reach the history only
        // through the onClickSearchKeywordEvent subscriber; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // One listener serves both clickable areas and tells them apart by view id.
        ClickHandler clickHandler = new ClickHandler();
        clearHistory.setOnClickListener(clickHandler);
        mSearchShopContainer.setOnClickListener(clickHandler);//查找相关店铺
        mallApi = new MallApi(this);
        loadSearchHistory();//加载历史记录
        loadSearchHotKeyword();
        // An empty keyword hides the shop tip container when the screen starts.
        opSearchShopTips("");
        keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends a shop existence request for the whole current text; clearing
                // the field after a search also lands here with an empty string and hides the tip.
                opSearchShopTips(s.toString());
            }
        });
        keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed; any other action returns false so
                // the EditText handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(1);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The tip is shown on a true reply and hidden on any other reply or an empty keyword; replies for
     * a keyword that no longer matches the input are ignored. The label uses the keyword captured
     * when the request was sent.
     */
    private void opSearchShopTips(final String keyword) {
        if (StringUtils.isNotEmpty(keyword)) {
            mallApi.isShopExists(keyword, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (!keyword.equals(SearchActivity.this.keyword.getText().toString())) {
                        return;
                    }
                    if (msg.obj.equals(true)) {
                        mSearchShopTitle.setText("点击这里搜索 “" + keyword + "” 相关的店铺");
                        showView(mSearchShopContainer);
                    } else {
                        hideView(mSearchShopContainer);
                    }
                }
            });
        } else {
            hideView(mSearchShopContainer);
        }
    }

    class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.clear_history:
                    clearSearchHistory();
                    break;
                case R.id.search_shop_container:
                    // Tapping the shop tip searches the typed text in mode 2, the same mode given
                    // to the shop hot keywords.
                    doSearch(2);
                    break;
            }
        }
    }

    private void initTopBar() {
        mTopBar.addRightTextButton("搜索", R.id.topbar_right_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("keyword", "here is running");
                doSearch(1);
            }
        });
    }

    /**
     * Used for typed searches: an empty field only shows a toast; otherwise it opens the result
     * page, records the text with the given mode in history, and clears the field.
     */
    private void doSearch(int searchMode) {
        String keywordText = keyword.getText().toString();//获取edittext中用户输入内容
        Log.i("keyword", keywordText);
        if (StringUtils.isEmpty(keywordText)) {
            BaseApplication.showToast("请输入搜索关键词");
        } else {
            LinkUtil.jump2SearchResultPageByKeyword(this, searchMode, keywordText);
            // This also rebuilds the history tag row from the updated cache.
            addSearchKeyword(keywordText, searchMode);
            keyword.getText().clear();
        }
    }

    /**
     * Rebuilds the history row from the cache on each call; the click listener indexes the same
     * sorted dataList that the adapter shows, so a tag's position maps to its bean.
     */
    private void loadSearchHistory() {
        final List<SearchKeywordBean> dataList = getSearchKeyword();
        Collections.sort(dataList);
        TagAdapter tagAdapter = new TagAdapter<SearchKeywordBean>(dataList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchKeywordBean bean) {
                View view = getLayoutInflater().inflate(R.layout.shop_keyword_flow_layout, parent, false);
                TextView label = view.findViewById(R.id.txt);
                label.setText(bean.getKeyword());
                ImageView img = view.findViewById(R.id.img);
                // Modes 1 and 3 get a gray label with no icon; any other mode shows the icon and a
                // green label.
                if (bean.getSearchMode() == 1 || bean.getSearchMode() == 3) {
                    img.setVisibility(View.GONE);
                    label.setTextColor(SearchActivity.this.getResources().getColor(R.color._666666));
                } else {
                    img.setVisibility(View.VISIBLE);
                    label.setTextColor(SearchActivity.this.getResources().getColor(R.color._009944));
                }
                return view;
            }
        };
        flow_layout_history.setAdapter(tagAdapter);
        flow_layout_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                SearchKeywordBean bean = dataList.get(position);
                doSearch(bean);
                return true;
            }
        });
    }

    /**
     * On reply, msg.obj is read as a JSONObject whose arrays under "1" and "2" become the goods
     * row (mode 1) and the shop row (mode 2).
     */
    @SuppressLint("HandlerLeak")
    private void loadSearchHotKeyword() {
        mallApi.hotKeyword(0, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject bodyObj = (JSONObject) msg.obj;
                JSONArray goods = bodyObj.getJSONArray("1");
                final List<SearchKeywordBean> goodsList = new ArrayList<>();
                // Each element supplies keyword, shop_no and search_count; the raw List cast lets
                // the fastjson array be iterated as JSONObjects.
                for (JSONObject good : (List<JSONObject>) (List) goods) {
                    SearchKeywordBean searchKeywordBean = new SearchKeywordBean(good.getString("keyword"), 1, good.getInteger("shop_no"));
                    searchKeywordBean.setSearchCount(good.getInteger("search_count"));
                    goodsList.add(searchKeywordBean);
                }
                Collections.sort(goodsList);
                TagAdapter tagAdapter = new TagAdapter<SearchKeywordBean>(goodsList) {
                    @Override
                    public View getView(FlowLayout parent, int position, SearchKeywordBean bean) {
                        View view = getLayoutInflater().inflate(R.layout.shop_keyword_flow_layout, parent, false);
                        TextView label = view.findViewById(R.id.txt);
                        label.setText(bean.getKeyword());
                        ImageView img = view.findViewById(R.id.img);
                        if (bean.getSearchMode() == 1 || bean.getSearchMode() == 3) {
                            img.setVisibility(View.GONE);
                            label.setTextColor(SearchActivity.this.getResources().getColor(R.color._666666));
                        } else {
                            img.setVisibility(View.VISIBLE);
                            label.setTextColor(SearchActivity.this.getResources().getColor(R.color._009944));
                        }
                        return view;
                    }
                };
                flow_layout_goods.setAdapter(tagAdapter);
                flow_layout_goods.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        SearchKeywordBean bean = goodsList.get(position);
                        doSearch(bean);
                        return true;
                    }
                });
                JSONArray shops = bodyObj.getJSONArray("2");
                final List<SearchKeywordBean> shopList = new ArrayList<>();
                for (JSONObject shop : (List<JSONObject>) (List) shops) {
                    SearchKeywordBean searchKeywordBean = new SearchKeywordBean(shop.getString("keyword"), 2, shop.getInteger("shop_no"));
                    searchKeywordBean.setSearchCount(shop.getInteger("search_count"));
                    shopList.add(searchKeywordBean);
                }
                Collections.sort(shopList);
                // Shop tags only set the label text; the layout's icon and colour stay as
                // inflated.
                TagAdapter shopTagAdapter = new TagAdapter<SearchKeywordBean>(shopList) {
                    @Override
                    public View getView(FlowLayout parent, int position, SearchKeywordBean bean) {
                        View view = getLayoutInflater().inflate(R.layout.shop_keyword_flow_layout, parent, false);
                        TextView label = view.findViewById(R.id.txt);
                        label.setText(bean.getKeyword());
                        return view;
                    }
                };
                flow_layout_shop.setAdapter(shopTagAdapter);
                flow_layout_shop.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        SearchKeywordBean bean = shopList.get(position);
                        doSearch(bean);
                        return true;
                    }
                });
            }

        }, 0);
    }


    //记录点击的关键词，商品或店铺类型时跳转到搜索结果页
    private void doSearch(SearchKeywordBean bean) {
        EventBus.getDefault().post(new ClickSearchKeywordEvent(bean.getKeyword(), bean.getSearchMode()));
        if (bean.getSearchMode() == 1 || bean.getSearchMode() == 2) {
            LinkUtil.jump2SearchResultPageByKeyword(this, bean.getSearchMode(), bean.getKeyword());
        }
    }

    //从缓存中读取历史记录
    private ArrayList<SearchKeywordBean> getSearchKeyword() {
        // A missing cache entry gives a new empty list, so callers can add to the result without a
        // null check.
        Object o = DiskLruCacheUtil.readObject(CacheName.search_keyword);
        return o == null ? new ArrayList<SearchKeywordBean>() : (ArrayList<SearchKeywordBean>) o;
    }

    /**
     * An entry matches only on both keyword and mode, so the same text searched in two modes is
     * stored twice; a match gets a fresh time and its count plus one.
     */
    private void addSearchKeyword(String keyword, int searchMode) {
        ArrayList<SearchKeywordBean> datas = getSearchKeyword();
        boolean isExists = false;
        for (SearchKeywordBean data : datas) {
            if (data.getKeyword().equals(keyword) && (data.getSearchMode() == searchMode)) {
                isExists = true;
                data.setLatestSearchTime(new Date());
                data.setSearchCount(data.getSearchCount() + 1);
                break;
            }
        }
        if (!isExists) {
            // New entries start with shop number 0 and a count of 1.
            SearchKeywordBean bean = new SearchKeywordBean(keyword, searchMode, 0);
            bean.setLatestSearchTime(new Date());
            bean.setSearchCount(1);
            datas.add(bean);
        }
        //排序
        Collections.sort(datas);
        //保持缓存最多为12个
        if (datas.size() > 12) {
            ArrayList<SearchKeywordBean> newData = new ArrayList<>();
            newData.addAll(datas.subList(0, 12));
            datas.clear();
            datas.addAll(newData);
        }
        // The trimmed list is written back, and the history row is then redrawn from that same
        // cache.
        DiskLruCacheUtil.saveObject(datas, CacheName.search_keyword);
        loadSearchHistory();
    }

    private void clearSearchHistory() {
        // Saves an empty list under the history key, so the reload that follows shows no tags.
        ArrayList<SearchKeywordBean> datas = new ArrayList<>();
        DiskLruCacheUtil.saveObject(datas, CacheName.search_keyword);
        loadSearchHistory();
    }

    /**
     * Runs on the main thread because it ends in loadSearchHistory, which touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickSearchKeywordEvent(ClickSearchKeywordEvent event) {
        addSearchKeyword(event.getKeyword(), event.getSearchMode());
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from reaching the activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
