/*
 * Shows one top-level category page made of four linked parts: a vertical list of second-level
 * categories, a tab row of the selected entry's third-level categories, a paged goods list for the
 * selected third-level category, and a three-column popup that mirrors the tabs. The second-level
 * list arrives as a JSON string in the arguments and is parsed in onCreateView. initView wires the
 * listeners and then calls refreshThirdNav; the first tab it adds fires the tab listener and so
 * triggers the first goods request. Tab selection sets curCatalogueNo and reloads page 1, and
 * scrolling to the end appends the next page while curPage is below allPages. Requests share one
 * CompositeDisposable that is cleared with the view, and cart-cache events are received from
 * EventBus between onCreate and onDestroy.
 */
package com.quateto.mall.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.quateto.mall.R;
import com.quateto.mall.adapter.category.CategoryGoodsAdapter;
import com.quateto.mall.adapter.category.CategorySecondNavAdapter;
import com.quateto.mall.adapter.category.CategoryThirdPopAdapter;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.model.CategoryBean;
import com.quateto.mall.model.CategoryModel;
import com.quateto.mall.model.SearchGoodsBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.MapUtil;
import com.quateto.mall.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品分类普通条目（选项卡）
 */

public class CategoryFirstNormalFragment extends Fragment {

    @BindView(R.id.recycler_second_nav)
    RecyclerView recycler_second_nav;
    @BindView(R.id.tab_third_nav)
    TabLayout tab_third_nav;
    @BindView(R.id.img_third_nav)
    ImageView img_third_nav;
    @BindView(R.id.recycler_goods)
    RecyclerView recycler_goods;

    @BindView(R.id.linear_third_pop)
    LinearLayout linear_third_pop;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.recycler_third_pop)
    RecyclerView recycler_third_pop;
    @BindView(R.id.view_blank)
    View view_blank;

    @BindView(R.id.linear_third_nav)
    LinearLayout linear_third_nav;

    /**
     * Page size, passed as the first search argument, so each page asks for 10 goods.
     */
    private int rows = 10;
    /**
     * Total page count reported by the latest first-page reply. It starts at 1 so that no
     * load-more fires before any data arrives.
     */
    private int allPages = 1;
    /**
     * One-based number of the last requested page.
     */
    private int curPage = 1;
    private int curCatalogueNo = 0;//当前选中的三级分类的id

    private Unbinder unbinder;
    /**
     * clear in onDestroyView cancels pending requests but, unlike dispose, leaves this container
     * usable if the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private List<CategoryBean.CataloguesBean.ChildrenBeanX> secondNavData;
    private CategorySecondNavAdapter secondNavAdapter;

    private List<CategoryBean.CataloguesBean.ChildrenBeanX.ChildrenBean> thirdNavData;

    private CategoryGoodsAdapter goodsAdapter;
    private List<SearchGoodsBean.ListBean> goodsList = new ArrayList<>();

    private List<CategoryModel> thirdPopData = new ArrayList<>();
    private CategoryThirdPopAdapter thirdPopAdapter;

    /**
     * The argument is a JSON array of second-level entries. The fragment parses it back itself, so
     * only a string crosses the Bundle.
     */
    public static CategoryFirstNormalFragment newInstance(String secondNavData) {
        Bundle args = new Bundle();
        args.putString("secondNavData", secondNavData);
        CategoryFirstNormalFragment fragment = new CategoryFirstNormalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in onCreateView, so events can arrive while no view or
        // adapter exists; refreshCarCach checks for that.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_first_normal, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        secondNavData = JSONArray.parseArray(getArguments().getString("secondNavData"), CategoryBean.CataloguesBean.ChildrenBeanX.class);
        initView();
        return rootView;
    }

    private void initView() {
        recycler_second_nav.setLayoutManager(new LinearLayoutManager(getContext()));
        // Requires a non-empty second-level list, because get(0) throws on an empty one.
        secondNavData.get(0).setSelected(true);//第一个条目默认选中
        // The callback runs when another second-level entry is picked. It hides the popup and
        // rebuilds the third-level tabs, which in turn reloads the goods.
        secondNavAdapter = new CategorySecondNavAdapter(getContext(), secondNavData, () -> {
            linear_third_pop.setVisibility(View.INVISIBLE);//刷新界面
            refreshThirdNav();
        });
        recycler_second_nav.setAdapter(secondNavAdapter);

        goodsAdapter = new CategoryGoodsAdapter(getContext(), goodsList);
        recycler_goods.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_goods.setAdapter(goodsAdapter);
        recycler_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Despite its name this is a zero-based position, so with 10 goods the check below
                // passes only at position 10, one past the last goods row.
                int visibleCount = layoutManager.findLastVisibleItemPosition();
                // curPage is raised inside loadMoreGoods before the reply arrives. With allPages
                // 2, page 2 is requested once, and later scroll-state changes stop at this check.
                if (visibleCount == goodsList.size() && curPage < allPages) {
                    loadMoreGoods();
                }
            }
        });

        tab_third_nav.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions match thirdNavData indices because refreshThirdNav adds one tab
                // per entry, in list order.
                int index = tab_third_nav.getSelectedTabPosition();
                curCatalogueNo = thirdNavData.get(index).getCatalogue_no();
                refreshGoodsList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        img_close.setOnClickListener(v -> linear_third_pop.setVisibility(View.INVISIBLE));
        view_blank.setOnClickListener(v -> linear_third_pop.setVisibility(View.INVISIBLE));

        recycler_third_pop.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Picking a cell selects the tab at the same index. A different tab fires onTabSelected
        // and reloads the goods; picking the current tab reaches the empty onTabReselected and
        // reloads nothing.
        thirdPopAdapter = new CategoryThirdPopAdapter(getContext(), thirdPopData, () -> {
            tab_third_nav.getTabAt(thirdPopAdapter.getSelectedIndex()).select();
            linear_third_pop.setVisibility(View.INVISIBLE);
        });
        recycler_third_pop.setAdapter(thirdPopAdapter);

        img_third_nav.setOnClickListener(v -> {
            for (CategoryModel model : thirdPopData) {
                model.setSelected(false);
            }
            // Relies on thirdPopData and the tabs being built in the same loop, so the selected
            // tab position indexes the matching popup cell.
            thirdPopData.get(tab_third_nav.getSelectedTabPosition()).setSelected(true);//设置当前选中条目
            thirdPopAdapter.notifyDataSetChanged();
            linear_third_pop.setVisibility(View.VISIBLE);//展示三级分类条目弹出框
        });

        // Must come after the tab listener is attached, because the first tab added there is what
        // starts the first goods request.
        refreshThirdNav();
    }

    /**
     * 刷新三级分类导航数据
     */
    private void refreshThirdNav() {
        // Clearing both lists first keeps tabs and popup cells in step, index for index.
        tab_third_nav.removeAllTabs();
        thirdPopData.clear();

        // Assigned before any tab is added. Adding the first tab to the empty TabLayout selects
        // it, which calls onTabSelected, and that listener reads thirdNavData.
        thirdNavData = secondNavAdapter.getSelectedData().getChildren();
        // With exactly one child there is nothing to choose, so the row is hidden. The selected
        // entry must have at least one child, since get(0) below assumes it.
        if (thirdNavData.size() == 1) {
            linear_third_nav.setVisibility(View.GONE);//如果三级分类条目只有1条就隐藏整个item
        } else {
            linear_third_nav.setVisibility(View.VISIBLE);
        }
        for (CategoryBean.CataloguesBean.ChildrenBeanX.ChildrenBean bean : thirdNavData) {
            TabLayout.Tab tab = tab_third_nav.newTab().setText(bean.getCatalogue_name());
            tab_third_nav.addTab(tab);//选项卡数据

            CategoryModel model = new CategoryModel();
            model.setName(bean.getCatalogue_name());
            thirdPopData.add(model);//三级分类条目数据
        }

        thirdPopData.get(0).setSelected(true);
        // Repeats the value the tab listener already set for the first tab, so curCatalogueNo is
        // correct even if no selection event fired.
        curCatalogueNo = thirdNavData.get(0).getCatalogue_no();
    }

    /**
     * 刷新商品列表
     */
    @SuppressLint("CheckResult")
    private void refreshGoodsList() {
        // A refresh always restarts from page 1 and replaces the list, whereas loadMoreGoods
        // appends to it.
        curPage = 1;
        // subscribeOn puts the request on the io scheduler wherever it sits in the chain.
        // observeOn sends the response transform and both callbacks to the main thread, where
        // views and goodsList may be touched.
        disposables.add(HttpRequest.getHttpService()
                .search(rows, curPage, curCatalogueNo, 1, 10, MapUtil.getCoordinate())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(result -> {
                    SearchGoodsBean model = JSON.parseObject(result, SearchGoodsBean.class);
                    // allPages is updated only here, so load-more always uses the page count from
                    // the latest first-page reply.
                    allPages = model.getPages();
                    List<SearchGoodsBean.ListBean> data = model.getList();
                    goodsList.clear();
                    goodsList.addAll(data);
                    goodsAdapter.notifyDataSetChanged();
                }, error -> {
                    UIUtil.showLongToast(getContext(), error.getMessage());
                }));
    }

    /**
     * 加载更多商品列表数据，下一页
     */
    @SuppressLint("CheckResult")
    private void loadMoreGoods() {
        // Raised before the request is sent, so another scroll event during the request asks for
        // the following page rather than the same one again.
        curPage++;
        disposables.add(HttpRequest.getHttpService()
                .search(rows, curPage, curCatalogueNo, 1, 10, MapUtil.getCoordinate())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(result -> {
                    SearchGoodsBean model = JSON.parseObject(result, SearchGoodsBean.class);
                    List<SearchGoodsBean.ListBean> data = model.getList();
                    goodsList.addAll(data);
                    goodsAdapter.notifyDataSetChanged();
                }, error -> {
                    // Undoes the increment so the failed page is requested again on the next
                    // scroll to the end.
                    curPage--;
                    UIUtil.showLongToast(getContext(), error.getMessage());
                }));
    }

    /**
     * 购物车缓存发生改变时，事件总线更新商品列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCarCach(CarCacheChangeEvent carCacheChangeEvent) {
        // goodsAdapter is created in initView, so events delivered before the first view exists
        // are ignored.
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels pending replies before unbind nulls the views that their callbacks would touch.
        disposables.clear();
        if (unbinder != null) {
            unbinder.unbind();
            // Dropping the Unbinder keeps a later onDestroyView from calling unbind a second time,
            // which would throw.
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
