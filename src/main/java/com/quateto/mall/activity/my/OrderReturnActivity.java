/*
 * Shows a screen with two tabs: returnable orders and past return or exchange requests. Each tab
 * is a page in a ViewPager, linked to a QMUITabSegment. Pages are built lazily by the pager
 * adapter through getPageView. That method inflates a list page, attaches the matching adapter,
 * and caches the view per tab, so adapter creation and the first load happen only when a page is
 * first shown. When a result comes back from another activity, both adapters reload their data.
 */
package com.quateto.mall.activity.my;

import android.content.Intent;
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
import com.quateto.mall.adapter.my.OrderReturnableListAdapter;
import com.quateto.mall.adapter.my.OrderReturnedListAdapter;
import com.quateto.mall.listener.BaseRecyclerViewScrollListener;
import com.quateto.mall.model.MyTab;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderReturnActivity extends BaseActivity {
	@BindView(R.id.topbar)
	QMUITopBar mTopBar;

	@BindView(R.id.tabSegment)
	QMUITabSegment mTabSegment;

	@BindView(R.id.contentViewPager)
	ViewPager mContentViewPager;

	/**
	 * Caches each tab's page view, so the list and its adapter are built only once per activity,
	 * even after the pager destroys and re-creates the page.
	 */
	private Map<MyTab, View> mPageMap = new HashMap<>();

	/**
	 * Holds the tabs in display order. A tab's position here is its pager position, and its index
	 * field selects which list it shows.
	 */
	private List<MyTab> tabList = new ArrayList<>();

	/**
	 * The pager's page objects are the page views themselves, which is why isViewFromObject
	 * compares by identity.
	 */
	private PagerAdapter mPagerAdapter = new PagerAdapter() {

		@Override
		public int getCount() {
			return tabList != null ? tabList.size() : 0;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The view may come from the cache, and destroyItem removed it from the container
			// earlier, so it has no parent when it is added again here.
			MyTab tab = tabList.get(position);
			View itemView = getPageView(tab);
			container.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view. The cached copy in mPageMap survives, and so does its scroll
			// position and loaded data.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	};

	OrderReturnableListAdapter orderReturnableListAdapter = null;
	OrderReturnedListAdapter orderReturnedListAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_default_tab_page);
		ButterKnife.bind(this);

		// Lets the caller open a given tab through the tab_index extra, with a default of 0, the
		// returnable list.
		int tabIndex = getIntent().getIntExtra("tab_index", 0);

		this.initTopBar(mTopBar, "退换货");
		this.initTabAndPager(tabIndex);
	}

	private void initTabAndPager(int tabIndex) {
		tabList.add(new MyTab(0, "可退换订单", null));
		tabList.add(new MyTab(1, "已申请退换记录", null));

		// The adapter is set before setCurrentItem so the pager has pages to select.
		mContentViewPager.setAdapter(mPagerAdapter);
		// Out-of-range indexes fall back to the first tab; for example, tab_index 5 with two tabs
		// opens tab 0.
		mContentViewPager.setCurrentItem(tabIndex >= tabList.size() ? 0 : tabIndex, false);

		// 添加标签
		for (MyTab tab : tabList) {
			mTabSegment.addTab(new QMUITabSegment.Tab(tab.getName()));
		}

		int space = QMUIDisplayHelper.dp2px(this, 16);
		mTabSegment.setHasIndicator(true);
		mTabSegment.setIndicatorWidthAdjustContent(false);
		mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
		mTabSegment.setItemSpaceInScrollMode(space);
		// false keeps the tabs added above instead of taking titles from the adapter, which
		// defines none.
		mTabSegment.setupWithViewPager(mContentViewPager, false);
		mTabSegment.setPadding(space, 0, space, 0);

		mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
			@Override
			public void onTabSelected(int index) {
				// Clears the tab's badge when the user selects or reselects that tab.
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

	private View getPageView(MyTab tab) {
		View view = mPageMap.get(tab);
		if (view == null) {
			view = View.inflate(this, R.layout.activity_default_sub_list_page, null);
			// Index 0 gets the returnable list; every other tab index gets the returned list.
			if (tab.getIndex() == 0) {
				loadReturnableList(view, tab);
			} else {
				loadReturnedList(view, tab);
			}

			mPageMap.put(tab, view);
		}

		return view;
	}

	/**
	 * The page's RecyclerView is set up with a vertical linear layout and a new returnable-orders
	 * adapter, which is also stored in a field for onActivityResult.
	 */
	private void loadReturnableList(View subView, MyTab tab) {
		RecyclerView list = subView.findViewById(R.id.list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		list.setLayoutManager(layoutManager);

		orderReturnableListAdapter = new OrderReturnableListAdapter(this, this);
		list.setAdapter(orderReturnableListAdapter);

		// API 23 and newer use the view-level scroll-change listener, which calls loadData through
		// onLoadMore. Older versions load the first page right away and page manually.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			list.setOnScrollChangeListener(new BaseRecyclerViewScrollListener() {

				@Override
				public void onLoadMore() {
					orderReturnableListAdapter.loadData();
				}
			});
		} else {
			orderReturnableListAdapter.loadData();
			list.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
					LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
					int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
					// More data loads only when the last item is visible. For example, with 20
					// items, a last visible position of 19 gives 19+1 == 20, so loadData runs if
					// the adapter reports more data.
					if ((lastVisibleItemPosition + 1) == orderReturnableListAdapter.getItemCount()) {
						boolean hasMoreData = orderReturnableListAdapter.isHasMoreData();
						if (hasMoreData) {
							orderReturnableListAdapter.loadData();
						}
					}
				}
			});
		}
	}

	/**
	 * Same setup as the returnable list, but with the adapter for return requests already made.
	 */
	private void loadReturnedList(View subView, MyTab tab) {
		RecyclerView list = subView.findViewById(R.id.list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		list.setLayoutManager(layoutManager);

		orderReturnedListAdapter = new OrderReturnedListAdapter(this, this);
		list.setAdapter(orderReturnedListAdapter);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			list.setOnScrollChangeListener(new BaseRecyclerViewScrollListener() {

				@Override
				public void onLoadMore() {
					orderReturnedListAdapter.loadData();
				}
			});
		} else {
			orderReturnedListAdapter.loadData();
			list.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
					LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
					int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
					// Same end-of-list check as the returnable list, applied to the
					// returned-records adapter.
					if ((lastVisibleItemPosition + 1) == orderReturnedListAdapter.getItemCount()) {
						boolean hasMoreData = orderReturnedListAdapter.isHasMoreData();
						if (hasMoreData) {
							orderReturnedListAdapter.loadData();
						}
					}
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads both lists after any result from another activity, whatever its request or
		// result code, so a new return request shows up in both tabs.
		orderReturnableListAdapter.reloadData();
		orderReturnedListAdapter.reloadData();
	}
}
