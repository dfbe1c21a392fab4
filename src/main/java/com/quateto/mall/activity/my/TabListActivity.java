package com.quateto.mall.activity.my;

import android.os.Build;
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
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.listener.BaseRecyclerViewScrollListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * A titled screen of tabs over a ViewPager (activity_default_tab_page), set up as InvoiceActivity
 * does: the tab_index extra picks the tab shown first (an index past the last tab shows tab 0), and
 * each tab's page is built by createPage on first use and then reused.
 */
public abstract class TabListActivity extends BaseActivity {
	@BindView(R.id.topbar)
	protected QMUITopBar mTopBar;

	@BindView(R.id.tabSegment)
	protected QMUITabSegment mTabSegment;

	@BindView(R.id.contentViewPager)
	protected ViewPager mContentViewPager;

	private View[] pages;

	private PagerAdapter mPagerAdapter = new PagerAdapter() {

		@Override
		public int getCount() {
			return pages.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if (pages[position] == null) {
				pages[position] = createPage(position);
			}
			container.addView(pages[position], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			return pages[position];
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

	/**
	 * The page of the tab at index, built once.
	 */
	protected abstract View createPage(int index);

	/**
	 * Shows the screen with its title and tabs; called from onCreate.
	 */
	protected void initTabPage(String title, String... tabNames) {
		setContentView(R.layout.activity_default_tab_page);
		ButterKnife.bind(this);
		initTopBar(mTopBar, title);

		int tabIndex = getIntent().getIntExtra("tab_index", 0);
		pages = new View[tabNames.length];
		mContentViewPager.setAdapter(mPagerAdapter);
		mContentViewPager.setCurrentItem(tabIndex >= tabNames.length ? 0 : tabIndex, false);

		for (String name : tabNames) {
			mTabSegment.addTab(new QMUITabSegment.Tab(name));
		}

		int space = QMUIDisplayHelper.dp2px(this, 16);
		mTabSegment.setHasIndicator(true);
		mTabSegment.setIndicatorWidthAdjustContent(false);
		mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
		mTabSegment.setItemSpaceInScrollMode(space);
		mTabSegment.setupWithViewPager(mContentViewPager, false);
		mTabSegment.setPadding(space, 0, space, 0);
	}

	/**
	 * Pages as InvoiceActivity and OrderReturnActivity do (BrowsingRecordActivity's list too): from
	 * API 23 the scroll-change listener asks for the first page and each next one; before that the
	 * first page is asked for here and the next ones when a scroll settles on the last row.
	 */
	static void initList(RecyclerView list, BaseRecyclerViewAdapter adapter, Runnable loadData) {
		LinearLayoutManager layoutManager = new LinearLayoutManager(list.getContext());
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		list.setLayoutManager(layoutManager);
		list.setAdapter(adapter);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			list.setOnScrollChangeListener(new BaseRecyclerViewScrollListener() {
				@Override
				public void onLoadMore() {
					loadData.run();
				}
			});
		} else {
			loadData.run();
			list.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
					int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
					if (last + 1 == adapter.getItemCount() && adapter.isHasMoreData()) {
						loadData.run();
					}
				}
			});
		}
	}
}
