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
import com.quateto.mall.adapter.BaseRecyclerViewAdapter;
import com.quateto.mall.adapter.my.FocusGoodsListAdapter;
import com.quateto.mall.adapter.my.FocusShopListAdapter;
import com.quateto.mall.listener.BaseRecyclerViewScrollListener;
import com.quateto.mall.model.MyTab;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的关注: followed goods (tab 0) and followed shops (tab 1); a long press on a row unfollows it.
 * Pages are built on first use and then reused.
 */
public class FocusActivity extends BaseActivity {
	@BindView(R.id.topbar)
	QMUITopBar mTopBar;

	@BindView(R.id.tabSegment)
	QMUITabSegment mTabSegment;

	@BindView(R.id.contentViewPager)
	ViewPager mContentViewPager;

	private Map<MyTab, View> mPageMap = new HashMap<>();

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

	FocusGoodsListAdapter focusGoodsListAdapter = null;
	FocusShopListAdapter focusShopListAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_default_tab_page);
		ButterKnife.bind(this);

		int tabIndex = getIntent().getIntExtra("tab_index", 0);

		initTopBar(mTopBar, "我的关注");
		initTabAndPager(tabIndex);
	}

	private void initTabAndPager(int tabIndex) {
		tabList.add(new MyTab(0, "商品", null));
		tabList.add(new MyTab(1, "店铺", null));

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
			view = View.inflate(this, R.layout.activity_default_sub_list_page, null);
			RecyclerView list = view.findViewById(R.id.list);
			if (tab.getIndex() == 0) {
				focusGoodsListAdapter = new FocusGoodsListAdapter(this, null);
				initList(list, focusGoodsListAdapter, focusGoodsListAdapter::loadData);
			} else {
				focusShopListAdapter = new FocusShopListAdapter(this, null);
				initList(list, focusShopListAdapter, focusShopListAdapter::loadData);
			}
			mPageMap.put(tab, view);
		}
		return view;
	}

	/**
	 * Pages as OrderReturnActivity does: from API 23 the scroll-change listener asks for the first
	 * page and each next one; before that the first page is asked for here and the next ones when a
	 * scroll settles on the last row.
	 */
	private void initList(RecyclerView list, BaseRecyclerViewAdapter adapter, Runnable loadData) {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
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
