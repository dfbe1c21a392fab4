/*
 * Shows two invoice lists in swipeable tabs under a top bar: the page for tab index 0 has a
 * select-all checkbox and an apply button, and the page for index 1 is a plain list. The pager
 * adapter builds each page lazily through getPageView, which inflates a layout, wires a
 * RecyclerView to its list adapter and caches the view in mPageMap. Each list adapter is stored in
 * a field only when its page is first built, and reloadData and onDestroy then act on both fields,
 * so they expect both pages to have been instantiated. The starting tab comes from the "tab_index"
 * intent extra.
 */
package com.quateto.mall.activity.my;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.my.InvoiceAppliedListAdapter;
import com.quateto.mall.adapter.my.InvoiceUnappliedListAdapter;
import com.quateto.mall.listener.BaseRecyclerViewScrollListener;
import com.quateto.mall.model.MyTab;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceActivity extends BaseActivity{

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;
    /**
     * Cache of built pages keyed by the MyTab instances in tabList, so a page the pager destroys
     * and later re-creates is re-added rather than inflated and loaded again.
     */
    private Map<MyTab, View> mPageMap = new HashMap<>();
    private List<MyTab> tabList = new ArrayList<>();
    /**
     * Each page's key object is its own View, which is why isViewFromObject compares by identity.
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return tabList != null ? tabList.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MyTab page = tabList.get(position);
            View view = getPageView(page);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view, which stays in mPageMap; detaching is required because a
            // View that still has a parent cannot be added to the container again.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_tab_page);
        ButterKnife.bind(this);

        // A missing extra defaults to the first tab, index 0.
        int curTab =getIntent().getIntExtra("tab_index",0);

        initTopBar(mTopBar, "发票");
        initTabAndPager(curTab);
    }
    private void initTabAndPager(int curTab) {
        // Tabs must be in tabList before the adapter is set, since getCount reads its size; the
        // MyTab index, not the list position, picks the page layout in getPageView.
        tabList.add(new MyTab(0, "可申请", null));
        tabList.add(new MyTab(1, "已申请", null));
        mContentViewPager.setAdapter(mPagerAdapter);
        // An index past the last tab falls back to the first: with two tabs, tab_index 5 gives 5
        // >= 2, so page 0 is shown; false switches without the scroll animation.
        mContentViewPager.setCurrentItem(curTab >= tabList.size() ? 0 : curTab, false);
        for (MyTab page : tabList) {
            mTabSegment.addTab(new QMUITabSegment.Tab(page.getName()));
        }
        // 16dp converted to pixels, used both as the gap between tabs and as the segment's left
        // and right padding.
        int space = QMUIDisplayHelper.dp2px(this, 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setIndicatorWidthAdjustContent(false);
        mTabSegment.setMode(1);
        mTabSegment.setItemSpaceInScrollMode(space);
        mTabSegment.setupWithViewPager(mContentViewPager, false);

        mTabSegment.setPadding(space, 0, space, 0);
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Clears the tab's count badge whenever it is selected or selected again.
                mTabSegment.hideSignCountView(index);
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {
                mTabSegment.hideSignCountView(index);
            }

            @Override
            public void onDoubleTap(int index) {

            }
        });

    }

    private View getPageView(MyTab page) {
        View pageView = mPageMap.get(page);
        if (pageView == null) {
            // Index 0 gets the layout with the checkbox and button that loadUnappliedList looks
            // up; any other index gets the plain list page.
            if(page.getIndex() == 0){
                pageView = View.inflate(this, R.layout.activity_invoice_unapplied, null);
                loadUnappliedList(pageView, page);
            }else{
                pageView = View.inflate(this, R.layout.activity_default_sub_list_page, null);
                loadAppliedList(pageView, page);
            }
            mPageMap.put(page, pageView);
        }
        return pageView;
    }

    InvoiceUnappliedListAdapter unappliedListAdapter = null;
    CheckBox mCB;
    private void loadUnappliedList(View view, MyTab page){
        RecyclerView recyclerView;

        recyclerView = view.findViewById(R.id.list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        unappliedListAdapter = new InvoiceUnappliedListAdapter(this);
        recyclerView.setAdapter(unappliedListAdapter);

        // View.setOnScrollChangeListener exists only from API 23, so newer devices rely on the
        // listener's onLoadMore for every load, the first included, while older ones load the
        // first batch right away and then page by scroll state.
        if(Build.VERSION.SDK_INT > 22){
            recyclerView.setOnScrollChangeListener(new BaseRecyclerViewScrollListener() {
                @Override
                public void onLoadMore() {
                    unappliedListAdapter.loadData();
                }
            });
        }else{
            unappliedListAdapter.loadData();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // The last row is visible when its position plus one equals the item count;
                    // with 20 items, position 19 gives 20, and a further load is asked for only if
                    // the adapter reports more data.
                    if (lastVisibleItemPosition + 1 == unappliedListAdapter.getItemCount()) {
                        // 已经滑动到最底部
                        if(unappliedListAdapter.isHasMoreData()){
                            //查看更多
                            unappliedListAdapter.loadData();
                        }

                    }
                }
            });
        }

        mCB = view.findViewById(R.id.cb_all_selected);
        // A click passes the box's new checked state to the adapter so the rows follow the
        // select-all box.
        mCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unappliedListAdapter.switchCBState(mCB.isChecked());
            }
        });

        View btn = view.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unappliedListAdapter.preApply();
            }
        });

    }

    /**
     * Lets other code set the select-all box without calling back into the adapter, because
     * setChecked does not fire the OnClickListener.
     */
    public void switchCBState(boolean isChecked){
        mCB.setChecked(isChecked);
    }

    InvoiceAppliedListAdapter invoiceAppliedListAdapter = null;

    private void loadAppliedList(View view, MyTab page){
        RecyclerView recyclerView;

        recyclerView = view.findViewById(R.id.list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        invoiceAppliedListAdapter = new InvoiceAppliedListAdapter(this, this);
        recyclerView.setAdapter(invoiceAppliedListAdapter);

        // Same API-level split as the unapplied list, driving the applied-list adapter instead.
        if(Build.VERSION.SDK_INT > 22){
            recyclerView.setOnScrollChangeListener(new BaseRecyclerViewScrollListener() {
                @Override
                public void onLoadMore() {
                    invoiceAppliedListAdapter.loadData();
                }
            });
        }else{
            invoiceAppliedListAdapter.loadData();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (lastVisibleItemPosition + 1 == invoiceAppliedListAdapter.getItemCount()) {
                        // 已经滑动到最底部
                        if(invoiceAppliedListAdapter.isHasMoreData()){
                            //查看更多
                            invoiceAppliedListAdapter.loadData();
                        }

                    }
                }
            });
        }

    }

    /**
     * Reloads both lists; each adapter field is set only when its page is first built, so both
     * tabs must have been instantiated before this is called.
     */
    public void reloadData(){
        unappliedListAdapter.reloadData();
        invoiceAppliedListAdapter.reloadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls destory on each adapter after the activity's own teardown; both pages must exist
        // here as well.
        unappliedListAdapter.destory();
        invoiceAppliedListAdapter.destory();
    }
}
