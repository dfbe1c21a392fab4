package com.quateto.mall.activity.message;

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
import com.quateto.mall.adapter.message.MessageListAdapter;
import com.quateto.mall.listener.BaseRecyclerViewScrollListener;
import com.quateto.mall.model.MyTab;
import com.quateto.mall.util.db.MessageDB;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：本地 MessageDB 里的推送消息，每个标签一种消息类型（标签序号即 message_type），
 * 由 MessageListAdapter 分页显示；点开带链接的消息时标为已读。"清空"删除当前标签类型的消息。
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.tabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;

    private List<MyTab> tabList = new ArrayList<>();
    private MessageListAdapter[] adapters;
    private View[] pages;

    private PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return tabList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = getPageView(tabList.get(position));
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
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
        int tabIndex = getIntent().getIntExtra("tab_index", 0);
        initTopBar(mTopBar, "消息中心");
        mTopBar.addRightTextButton("清空", R.id.topbar_right_add_button).setOnClickListener(v -> {
            int index = mContentViewPager.getCurrentItem();
            new MessageDB().deleteByType(tabList.get(index).getIndex());
            if (adapters[index] != null) {
                adapters[index].reloadData();
            }
        });
        initTabAndPager(tabIndex);
    }

    private void initTabAndPager(int tabIndex) {
        tabList.add(new MyTab(0, "系统消息", null));
        tabList.add(new MyTab(1, "订单消息", null));
        adapters = new MessageListAdapter[tabList.size()];
        pages = new View[tabList.size()];
        mContentViewPager.setAdapter(mPagerAdapter);
        mContentViewPager.setCurrentItem(tabIndex >= tabList.size() ? 0 : tabIndex, false);
        for (MyTab tab : tabList) {
            mTabSegment.addTab(new QMUITabSegment.Tab(tab.getName()));
        }
        int space = QMUIDisplayHelper.dp2px(this, 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setIndicatorWidthAdjustContent(false);
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
    }

    /**
     * 每个标签的页面只建一次；第一页在这里读出，后面的页在滑到底部时读。
     */
    private View getPageView(MyTab tab) {
        int index = tab.getIndex();
        if (pages[index] == null) {
            View pageView = View.inflate(this, R.layout.activity_default_sub_list_page, null);
            RecyclerView recyclerView = pageView.findViewById(R.id.list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            final MessageListAdapter adapter = new MessageListAdapter(this, index, recyclerView);
            recyclerView.setAdapter(adapter);
            adapter.reloadData();
            if (Build.VERSION.SDK_INT > 22) {
                recyclerView.setOnScrollChangeListener(new BaseRecyclerViewScrollListener() {
                    @Override
                    public void onLoadMore() {
                        adapter.loadData();
                    }
                });
            }
            adapters[index] = adapter;
            pages[index] = pageView;
        }
        return pages[index];
    }
}
