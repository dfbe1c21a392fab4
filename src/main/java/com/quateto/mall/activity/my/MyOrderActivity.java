package com.quateto.mall.activity.my;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.my.MyOrderListAdapter;
import com.quateto.mall.event.RefreshOrderListEvent;
import com.quateto.mall.listener.BaseRecyclerViewScrollListener;
import com.quateto.mall.model.MyTab;
import com.quateto.mall.widget.RefreshHeadView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单: one tab per order phase, each a paged MyOrderListAdapter list with pull-to-refresh.
 * Tab 1 (phase 10) holds the orders awaiting acceptance or payment, tab 2 (phase 20) those under
 * way, which is how MyFragment's badges open it. An index past the last tab, such as the 10 that
 * OrderResultActivity passes, opens tab 0 (all orders).
 */
public class MyOrderActivity extends BaseActivity {
	@BindView(R.id.topbar)
	QMUITopBar mTopBar;

	@BindView(R.id.tabSegment)
	QMUITabSegment mTabSegment;

	@BindView(R.id.contentViewPager)
	ViewPager mContentViewPager;

	/**
	 * order_phase sent for each tab index; null (sent as the text "null") asks for every phase.
	 */
	private static final String[] PHASES = {null, "10", "20", "99", "98"};

	private Map<MyTab, View> mPageMap = new HashMap<>();

	private Map<MyTab, MyOrderListAdapter> mAdapterMap = new HashMap<>();

	private List<MyTab> tabList = new ArrayList<>();

	private PagerAdapter mPagerAdapter = new PagerAdapter() {

		@Override
		public int getCount() {
			return tabList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View itemView = getPageView(tabList.get(position));
			container.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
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
		EventBus.getDefault().register(this);

		int tabIndex = getIntent().getIntExtra("tab_index", 0);

		initTopBar(mTopBar, "我的订单");
		initTabAndPager(tabIndex);
	}

	private void initTabAndPager(int tabIndex) {
		tabList.add(new MyTab(0, "全部", null));
		tabList.add(new MyTab(1, "待付款", null));
		tabList.add(new MyTab(2, "待收货", null));
		tabList.add(new MyTab(3, "已完成", null));
		tabList.add(new MyTab(4, "已取消", null));

		mContentViewPager.setAdapter(mPagerAdapter);
		mContentViewPager.setCurrentItem(tabIndex >= tabList.size() ? 0 : tabIndex, false);

		for (MyTab tab : tabList) {
			mTabSegment.addTab(new QMUITabSegment.Tab(tab.getName()));
		}

		int space = QMUIDisplayHelper.dp2px(this, 16);
		mTabSegment.setHasIndicator(true);
		mTabSegment.setIndicatorWidthAdjustContent(false);
		mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
		mTabSegment.setItemSpaceInScrollMode(space);
		mTabSegment.setupWithViewPager(mContentViewPager, false);
		mTabSegment.setPadding(space, 0, space, 0);
	}

	private View getPageView(MyTab tab) {
		View view = mPageMap.get(tab);
		if (view == null) {
			view = View.inflate(this, R.layout.activity_my_order_page, null);
			TwinklingRefreshLayout tkRefresh = view.findViewById(R.id.tk_refresh);
			RecyclerView list = view.findViewById(R.id.list);

			MyOrderListAdapter adapter = new MyOrderListAdapter(this, PHASES[tab.getIndex()], null);
			adapter.setTkRefresh(tkRefresh);
			tkRefresh.setEnableLoadmore(false);
			tkRefresh.setHeaderView(new RefreshHeadView(this));
			tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
				@Override
				public void onRefresh(TwinklingRefreshLayout refreshLayout) {
					super.onRefresh(refreshLayout);
					adapter.reloadData();
				}
			});
			initList(list, adapter);

			mAdapterMap.put(tab, adapter);
			mPageMap.put(tab, view);
		}
		return view;
	}

	/**
	 * Pages as InvoiceActivity and OrderReturnActivity do: from API 23 the scroll-change listener asks
	 * for the first page and each next one; before that the first page is asked for here and the next
	 * ones when a scroll settles on the last row.
	 */
	private void initList(RecyclerView list, MyOrderListAdapter adapter) {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		list.setLayoutManager(layoutManager);
		list.setAdapter(adapter);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			list.setOnScrollChangeListener(new BaseRecyclerViewScrollListener() {
				@Override
				public void onLoadMore() {
					adapter.loadData();
				}
			});
		} else {
			adapter.loadData();
			list.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
					int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
					if (last + 1 == adapter.getItemCount() && adapter.isHasMoreData()) {
						adapter.loadData();
					}
				}
			});
		}
	}

	/**
	 * An order changed elsewhere (cancelled, received, evaluated): every list built so far starts
	 * again from page 1.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshOrderListEvent(RefreshOrderListEvent event) {
		for (MyOrderListAdapter adapter : mAdapterMap.values()) {
			adapter.reloadData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
