/*
 * Builds the category home screen. It requests the catalogue home data, then creates one pager
 * page per top-level catalogue, led by a hot-recommendation page when the reply has any hot
 * content. Page fragments, tab titles and popup entries are built in the same order in three
 * parallel lists, so one index means the same category in the pager, the tab row and the
 * all-category dropdown. The tab row follows the pager through setupWithViewPager, and the
 * dropdown moves the pager when it closes. The single request is held as a Disposable and disposed
 * with the view.
 */
package com.quateto.mall.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.quateto.mall.AppConfig;
import com.quateto.mall.R;
import com.quateto.mall.activity.search.SearchActivity;
import com.quateto.mall.adapter.category.CategoryFirstPagerAdapter;
import com.quateto.mall.model.CategoryBean;
import com.quateto.mall.model.CategoryModel;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.widget.AllCategoryPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类首页
 */

public class CategoryFragment extends Fragment {

    @BindView(R.id.linear_search)
    LinearLayout linear_search;
    @BindView(R.id.rl_map)
    RelativeLayout rl_map;
    @BindView(R.id.search_bar)
    EditText searchBar;
    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.first_tab_layout)
    TabLayout first_tab_layout;
    @BindView(R.id.first_view_pager)
    ViewPager first_view_pager;
    @BindView(R.id.img_tab_more)
    ImageView img_tab_more;

    /**
     * Last parsed reply. Only the request callback sets it, so it stays null until data arrives.
     */
    private CategoryBean categoryBean;
    /**
     * Built lazily on the first press of the more button, and reset whenever the pages are
     * rebuilt.
     */
    private AllCategoryPop categoryPop;
    private Disposable categoryDisposable;

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        // Runs after initView, so the search bar and pager settings are in place before the reply
        // fills the pager.
        loadCategoryData();
        return rootView;
    }

    @SuppressLint("CheckResult")
    private void loadCategoryData() {
        // subscribeOn moves the request to the io scheduler. observeOn delivers the transformed
        // reply and both callbacks on the main thread, where fillCategoryData changes views.
        categoryDisposable = HttpRequest
                .getHttpService()
                .catalogueHome()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(result -> {
                    categoryBean = JSON.parseObject(result, CategoryBean.class);
                    fillCategoryData();
                }, error -> {
                    UIUtil.showLongToast(getContext(), error.getMessage());
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a late reply from calling fillCategoryData on the views of a destroyed
        // layout.
        if (categoryDisposable != null) {
            categoryDisposable.dispose();
            categoryDisposable = null;
        }
        super.onDestroyView();
    }

    private void initView() {
        rl_map.setVisibility(View.GONE);
        tv_search.setTypeface(AppConfig.getIconfont(getContext()));
        searchBar.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), SearchActivity.class));
        });
        // Keeps two pages on each side of the current one alive, so nearby category pages keep
        // their loaded state when swiped back to.
        first_view_pager.setOffscreenPageLimit(2);//进行两页面缓存
    }

    private void fillCategoryData() {
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> categoryNames = new ArrayList<>();
        List<CategoryModel> categoryModels = new ArrayList<>();

        // A missing list counts as empty, so the hot page is added only when at least one of these
        // three lists has an entry.
        List<CategoryBean.HotShopsBean> hotShops = categoryBean.getHotShops();
        List<CategoryBean.NavBannerBean> navBanner = categoryBean.getNavBanner();
        List<CategoryBean.NavHotCataloguesBean> navHotCatalogues = categoryBean.getNavHotCatalogues();

        //判断是否有热推广告
        if ((hotShops != null && hotShops.size() != 0)
                || (navBanner != null && navBanner.size() != 0)
                || (navHotCatalogues != null && navHotCatalogues.size() != 0)) {
            String tabName = "热门推荐";
            categoryNames.add(tabName);
            // The three lists are passed as JSON strings, in the order banner, hot catalogues, hot
            // shops.
            fragmentList.add(CategoryFirstHotFragment.newInstance(JSONArray.toJSONString(navBanner), JSONArray.toJSONString(navHotCatalogues), JSONArray.toJSONString(hotShops)));

            CategoryModel model = new CategoryModel();
            model.setName(tabName);
            categoryModels.add(model);
        }

        // Each top-level catalogue becomes one page built from its children. For example, a hot
        // page plus three catalogues gives four tabs, with the first catalogue at index 1 in every
        // list.
        for (CategoryBean.CataloguesBean cataloguesBean : categoryBean.getCatalogues()) {
            String tabName = cataloguesBean.getCatalogue_name();
            categoryNames.add(tabName);
            fragmentList.add(CategoryFirstNormalFragment.newInstance(JSONArray.toJSONString(cataloguesBean.getChildren())));

            CategoryModel categoryModel = new CategoryModel();
            categoryModel.setName(tabName);
            categoryModels.add(categoryModel);
        }

        CategoryFirstPagerAdapter pagerAdapter = new CategoryFirstPagerAdapter(getChildFragmentManager(), fragmentList, categoryNames);
        first_view_pager.setAdapter(pagerAdapter);
        // The tab row is driven by the pager from here on, so tab selection and page changes stay
        // in step.
        first_tab_layout.setupWithViewPager(first_view_pager);

        if (!categoryModels.isEmpty()) {
            // Marks the first entry for the dropdown, matching the first page the pager shows. The
            // check is needed because the reply may produce no pages at all.
            categoryModels.get(0).setSelected(true);
        }
        // Dropping any earlier popup makes the next press build one from this call's
        // categoryModels rather than from an older list.
        categoryPop = null;
        img_tab_more.setOnClickListener(v -> {
            if (categoryPop == null) {
                categoryPop = new AllCategoryPop(getContext(), categoryModels);
                // Closing the popup moves the pager to the index picked there. Because the lists
                // are parallel, that index is the same category.
                categoryPop.setOnDismissListener(() -> first_view_pager.setCurrentItem(categoryPop.getSelectedIndex()));
            }
            // Passes the current tab position before each show, so the popup starts from the tab
            // on screen even after swipes made since it was last shown.
            categoryPop.setSelectedIndex(first_tab_layout.getSelectedTabPosition());
            categoryPop.showAsDropDown(linear_search);
        });
    }
}
