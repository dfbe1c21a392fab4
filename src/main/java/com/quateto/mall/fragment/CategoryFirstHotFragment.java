/*
 * Shows the hot page of the category screen: a banner, a hot-category section with a paged goods
 * list, and a hot-shop list. All three come from JSON strings stored in the arguments by
 * newInstance. onCreateView parses them, and initView wires each section and decides which
 * second-level tab navTwoSelect marks active. secondNavSelect then sets visibility and colours
 * from that value. Choosing a third-level tab, directly or through the grid popup, sets
 * curCatalogueNo, and refreshGoodsList fetches page 1; scrolling to the end calls loadMoreGoods
 * for the next page. The EventBus subscription from onCreate redraws goods on cart changes until
 * onDestroy unregisters it and clears both request sets.
 */
package com.quateto.mall.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.quateto.mall.R;
import com.quateto.mall.adapter.category.CategoryGoodsAdapter;
import com.quateto.mall.adapter.category.CategoryHotShopAdapter;
import com.quateto.mall.adapter.category.CategoryThirdPopAdapter;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.model.CategoryBean;
import com.quateto.mall.model.CategoryModel;
import com.quateto.mall.model.SearchGoodsBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.LinkUtil;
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
 * 首页-分类-第一页，热门好店。
 */

public class CategoryFirstHotFragment extends Fragment {

    @BindView(R.id.banner_hot)
    BGABanner banner_hot;
    @BindView(R.id.txt_hot_category)
    TextView txt_hot_category;
    @BindView(R.id.view_hot_category)
    View view_hot_category;
    @BindView(R.id.txt_hot_shops)
    TextView txt_hot_shops;
    @BindView(R.id.view_hot_shops)
    View view_hot_shops;
    @BindView(R.id.recycler_shop)
    RecyclerView recycler_shop;

    /********以下第三层分类頁面相关地控件*******/
    @BindView(R.id.linear_third_nav)
    LinearLayout linear_third_nav;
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
    /**********分割线**********/

    //当前选中的是哪一个二级导航
    private int navTwoSelect = -1;
    /**
     * banner数据
     */
    private List<CategoryBean.NavBannerBean> bannerList;
    /**
     * 热门分类数据
     */
    private List<CategoryBean.NavHotCataloguesBean> hotCategoryLit;
    /**
     * 分类弹框中的数据
     */
    private List<CategoryModel> thirdPopData = new ArrayList<>();
    /**
     * Built only when hot categories exist. The popup button and the popup's pick callback both
     * use it, so they rely on initView having created it.
     */
    private CategoryThirdPopAdapter thirdPopAdapter;
    /**
     * 热门店铺数据
     */
    private List<CategoryBean.HotShopsBean> hotShopsList;
    /**
     * 当前选中的分类编号
     */
    private int curCatalogueNo = 0;
    /**
     * 商品列表相关
     */
    private CategoryGoodsAdapter goodsAdapter;
    /**
     * This is the 1-based page last requested. refreshGoodsList resets it to 1, loadMoreGoods
     * raises it before each request, and a failed load lowers it again.
     */
    private int curPage = 1;
    /**
     * Page size, sent as the first search argument.
     */
    private int rows = 10;
    /**
     * Set from the page-1 response. While it is 0, before any refresh succeeds, the check curPage
     * < allPages never loads more.
     */
    private int allPages = 0;
    /**
     * The adapter holds this same list instance, so it is only cleared and appended to, never
     * replaced.
     */
    private List<SearchGoodsBean.ListBean> goodsList = new ArrayList<>();
    /**
     * Holds the page-1 requests started by refreshGoodsList.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept apart from the page-1 requests so that refreshGoodsList can dispose pending next-page
     * loads alone; otherwise a slow load for the old category could append into the new list.
     */
    private final CompositeDisposable loadMoreDisposables = new CompositeDisposable();

    public CategoryFirstHotFragment() {
    }

    /**
     * @param banner   banner轮播图数据
     * @param hotCategory     热门分类数据
     * @param hotShops 热门店铺数据
     */
    public static CategoryFirstHotFragment newInstance(String banner, String hotCategory, String hotShops) {
        // These three keys must match the ones onCreateView reads; each value is expected to be a
        // JSON array string.
        Bundle args = new Bundle();
        args.putString("banner", banner);
        args.putString("hotCategory", hotCategory);
        args.putString("hotShops", hotShops);

        CategoryFirstHotFragment fragment = new CategoryFirstHotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription is tied to the fragment's life, not its view, so events can arrive
        // before onCreateView or after the view is gone; refreshCarCach checks for a null adapter
        // for that reason.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_first_hot, container, false);
        // Binding must happen before initView, because every section touches the bound views.
        ButterKnife.bind(this, view);

        getArguments().getString("banner");

        /*****获取数据*****/
        bannerList = JSONArray.parseArray(getArguments().getString("banner"), CategoryBean.NavBannerBean.class);
        // initView checks each parsed list for null or empty before using it, and hides the
        // matching section in that case.
        hotCategoryLit = JSONArray.parseArray(getArguments().getString("hotCategory"), CategoryBean.NavHotCataloguesBean.class);
        hotShopsList = JSONArray.parseArray(getArguments().getString("hotShops"), CategoryBean.HotShopsBean.class);

        /*****初始化页面数据******/
        initView();
        return view;
    }

    /**
     * 初始化页面
     */
    private void initView() {
        /**************与第一层导航平级的Banner，和第二层导航*******************/
        //初始化banner
        if (bannerList != null && bannerList.size() > 0) {
            banner_hot.setVisibility(View.VISIBLE);
            // No captions are supplied; the adapter below draws each bean's image with Glide.
            banner_hot.setData(bannerList, null);
            banner_hot.setAdapter((BGABanner.Adapter<ImageView, CategoryBean.NavBannerBean>) (banner, view, bean, index) ->
                    GlideUtil.load(getContext(), bean.getImg(), view));

            // Tapping a banner page opens that bean's link.
            banner_hot.setDelegate((BGABanner.Delegate<ImageView, CategoryBean.NavBannerBean>) (banner, view, bean, index) ->
                    LinkUtil.opLink(getContext(), bean.getLink()));
        } else {
            // With no banner data the banner takes no space.
            banner_hot.setVisibility(View.GONE);
        }


        //初始化热门分类数据
        if (hotCategoryLit != null && hotCategoryLit.size() > 0) {
            txt_hot_category.setVisibility(View.VISIBLE);
            // A second tap on the tab that is already active does nothing, which avoids redrawing
            // the same state.
            txt_hot_category.setOnClickListener(view -> {
                //如果已经选中了，就不在理睬他
                if (navTwoSelect == 0) return;
                navTwoSelect = 0;
                //刷新页面状态
                secondNavSelect();
            });
            view_hot_category.setVisibility(View.VISIBLE);
            recycler_goods.setVisibility(View.VISIBLE);
            //默认将此Tab设为选中的
            navTwoSelect = 0;
            //设置第三层热门分类Tab的事件

            tab_third_nav.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // Tabs are added in the same order as hotCategoryLit, so the selected tab
                    // position indexes that list directly.
                    int index = tab_third_nav.getSelectedTabPosition();

                    // The link is split on ':' and the second part is parsed as the catalogue
                    // number; a link such as "x:12" gives 12. A link with no ':' throws
                    // ArrayIndexOutOfBoundsException, and a non-numeric part throws
                    // NumberFormatException.
                    String data[] = hotCategoryLit.get(index).getLink().split(":");
                    curCatalogueNo = Integer.parseInt(data[1]);
                    // This listener is attached before any tab exists. TabLayout selects the first
                    // tab added to an empty layout, so the addTab loop below fires this method for
                    // tab 0 and starts the first goods load.
                    refreshGoodsList();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                // Reselecting is ignored, so picking the current category again in the popup does
                // not reload goods.
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            //给弹框按钮设置事件
            img_third_nav.setOnClickListener(view -> {

                //先取消全部选择
                for (CategoryModel model : thirdPopData) {
                    model.setSelected(false);
                }
                // Popup entries share their index with the tabs, so this marks the entry for the
                // tab currently shown.
                thirdPopData.get(tab_third_nav.getSelectedTabPosition()).setSelected(true);
                //刷新适配器,显示弹框
                thirdPopAdapter.notifyDataSetChanged();
                linear_third_pop.setVisibility(View.VISIBLE);
            });

            final LinearLayoutManager llm = new LinearLayoutManager(getContext());
            // The layout manager must be a LinearLayoutManager, because the scroll listener casts
            // to that type.
            recycler_goods.setLayoutManager(llm);

            goodsAdapter = new CategoryGoodsAdapter(getContext(), goodsList);
            recycler_goods.setAdapter(goodsAdapter);

            //监听滑动，如果滑动到了底部，就自动加载下一页数据
            recycler_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The check runs only when the scroll state changes, not on every pixel
                    // scrolled.
                    int lastItemPosition = lm.findLastVisibleItemPosition();
                    // The load fires when the last visible adapter position equals
                    // goodsList.size(); with 10 goods, position 10 must be visible.
                    if (lastItemPosition == goodsList.size()) {
                        // Once the last page is reached no more loads happen; with allPages 3 and
                        // curPage 3 the check is false.
                        if (curPage < allPages){
                            loadMoreGoods();
                        }
                    }
                }
            });

            // Closing uses INVISIBLE rather than GONE, so the popup keeps its layout space.
            img_close.setOnClickListener(view -> linear_third_pop.setVisibility(View.INVISIBLE));
            view_blank.setOnClickListener(view -> linear_third_pop.setVisibility(View.INVISIBLE));

            //准备好弹框的数据
            thirdPopData.clear();
            // Tabs and popup models are built in one pass over hotCategoryLit, so list, tab and
            // popup indexes always match; the popup-open handler and the pick callback rely on
            // this.
            for (CategoryBean.NavHotCataloguesBean bean : hotCategoryLit) {

                TabLayout.Tab tab = tab_third_nav.newTab().setText(bean.getTitle());
                tab_third_nav.addTab(tab);

                CategoryModel temp = new CategoryModel();
                temp.setName(bean.getTitle());
                thirdPopData.add(temp);
            }
            //第一个默认设置为选中状态
            thirdPopData.get(0).setSelected(true);
            // Selecting the tab fires onTabSelected, which reloads the goods unless that tab is
            // already selected; the popup is then hidden.
            thirdPopAdapter = new CategoryThirdPopAdapter(getContext(), thirdPopData, () -> {
                tab_third_nav.getTabAt(thirdPopAdapter.getSelectedIndex()).select();
                linear_third_pop.setVisibility(View.INVISIBLE);
            });
            // The popup shows its categories in a three-column grid.
            recycler_third_pop.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recycler_third_pop.setAdapter(thirdPopAdapter);

        } else {
            txt_hot_category.setVisibility(View.GONE);
            view_hot_category.setVisibility(View.GONE);
            // With no hot categories, the category tab, the third-level header and the goods list
            // are all hidden.
            linear_third_nav.setVisibility(View.GONE);
            recycler_goods.setVisibility(View.GONE);
        }

        //初始化热门商家数据
        if (hotShopsList != null && hotShopsList.size() > 0) {
            txt_hot_shops.setVisibility(View.VISIBLE);
            // This mirrors the category tab handler: a second tap on the already active shops tab
            // is ignored.
            txt_hot_shops.setOnClickListener(view -> {
                //如果已经选中了，就不在理睬他
                if (navTwoSelect == 1) return;
                navTwoSelect = 1;
                //刷新页面状态
                secondNavSelect();
            });
            view_hot_shops.setVisibility(View.VISIBLE);

            recycler_shop.setLayoutManager(new LinearLayoutManager(getContext()));
            CategoryHotShopAdapter adapter = new CategoryHotShopAdapter(getContext(), hotShopsList);
            recycler_shop.setAdapter(adapter);

            //如果没有热门分类数据，那就默认选中此tab
            if (hotCategoryLit == null || hotCategoryLit.size() == 0) {
                // The shops tab becomes active only when there are no hot categories. If both
                // lists are empty, navTwoSelect stays at -1.
                navTwoSelect = 1;
            }
        } else {
            txt_hot_shops.setVisibility(View.GONE);
            view_hot_shops.setVisibility(View.GONE);
        }

        // Runs after both sections are wired, so the visibility it sets reflects the final
        // navTwoSelect.
        secondNavSelect();
    }

    /**
     * 根据当前选中的二级导航刷新页面状态
     */
    private void secondNavSelect() {
        //选中热门分类
        if (navTwoSelect == 0) {
            // navTwoSelect is 0 only when hotCategoryLit is non-empty, so the size call below
            // cannot see a null list.
            txt_hot_category.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));

            //如果只有一个，就根本没必要显示“第三层分类头部”了
            if (hotCategoryLit.size() > 1) {
                // The third-level header appears only when there are at least two categories; with
                // a single category the header is hidden and that category's goods show directly.
                linear_third_nav.setVisibility(View.VISIBLE);
            } else {
                linear_third_nav.setVisibility(View.GONE);
            }

            recycler_goods.setVisibility(View.VISIBLE);

            // The inactive tab is drawn in grey.
            txt_hot_shops.setTextColor(Color.parseColor("#999999"));
            recycler_shop.setVisibility(View.GONE);
            // 选中热门商家
        } else if (navTwoSelect == 1) {
            txt_hot_category.setTextColor(Color.parseColor("#999999"));
            linear_third_nav.setVisibility(View.GONE);
            recycler_goods.setVisibility(View.GONE);

            txt_hot_shops.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            recycler_shop.setVisibility(View.VISIBLE);

            //二者都没有的话
        } else {
            // This branch is reached only when neither list had data and navTwoSelect is still -1;
            // it hides both tab labels and the goods list.
            txt_hot_category.setVisibility(View.GONE);
            linear_third_nav.setVisibility(View.GONE);
            recycler_goods.setVisibility(View.GONE);

            txt_hot_shops.setVisibility(View.GONE);
            recycler_shop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新页面上的商品数据（切换了上面的热门分类菜单时使用这个方法）
     */
    @SuppressLint("CheckResult")
    private void refreshGoodsList() {
        // Page 1 is requested again for the new category.
        curPage = 1;
        // This disposes pending next-page loads so they cannot append old results after the list
        // is replaced.
        loadMoreDisposables.clear();
        // subscribeOn applies to the upstream whatever its position, so the request runs on the io
        // scheduler; observeOn moves the flatMap and both callbacks onto the main thread, where
        // the adapter can be touched.
        disposables.add(HttpRequest.getHttpService().search(rows, curPage, curCatalogueNo, 1, 10, MapUtil.getCoordinate())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(json -> {
                            SearchGoodsBean searchGoodsBean = JSON.parseObject(json, SearchGoodsBean.class);
                            //总页数
                            allPages = searchGoodsBean.getPages();


                            List<SearchGoodsBean.ListBean> temp = searchGoodsBean.getList();
                            // The response replaces the list contents, clearing first and then
                            // adding, so earlier categories' goods disappear.
                            goodsList.clear();
                            goodsList.addAll(temp);
                            goodsAdapter.notifyDataSetChanged();
                        },
                        e -> UIUtil.showLongToast(getContext(), e.getMessage())));
    }

    /**
     * 加载更多商品数据
     */
    @SuppressLint("CheckResult")
    private void loadMoreGoods() {
        // The page number rises before the request, so the request asks for the next page.
        curPage++;
        loadMoreDisposables.add(HttpRequest.getHttpService().search(rows, curPage, curCatalogueNo, 1, 10, MapUtil.getCoordinate())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(json -> {
                            SearchGoodsBean searchGoodsBean = JSON.parseObject(json, SearchGoodsBean.class);
                            List<SearchGoodsBean.ListBean> temp = searchGoodsBean.getList();
                            // Results are appended after the existing goods.
                            goodsList.addAll(temp);
                            goodsAdapter.notifyDataSetChanged();
                        },
                        e -> {
                            // The page number is rolled back, so the next scroll to the end
                            // retries the same page.
                            curPage--;
                            UIUtil.showLongToast(getContext(), e.getMessage());
                        }));
    }

    /**
     * 监听购物车的变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCarCach(CarCacheChangeEvent event) {
        // The adapter exists only after onCreateView has run with hot categories present; the
        // redraw reflects cart counts the adapter may show.
        if (goodsAdapter!=null ){
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This ends the subscription started in onCreate.
        EventBus.getDefault().unregister(this);
        // clear disposes any request still running, so no callback touches the adapter after the
        // fragment is destroyed.
        disposables.clear();
        loadMoreDisposables.clear();
    }
}
