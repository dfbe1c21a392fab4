/*
 * Shows the platform notices in a vertical list fed by MyNoticeListAdapter with type "0". onCreate
 * sets the layout, binds views, sets up the top bar, then attaches the adapter and asks it to
 * load. Paging is not set up here, unlike TabListActivity.initList, so reloadData is the only load
 * started from this class.
 */
package com.quateto.mall.activity.notice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.adapter.notice.MyNoticeListAdapter;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * 平台公告列表（notice/list 的类型 0 即全部公告）。点一条公告由 MyNoticeListAdapter 取详情并打开
 * NoticeDetailActivity。
 */
public class NoticeActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;

    private MyNoticeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Must follow setContentView, because the top bar and list are looked up in that layout.
        ButterKnife.bind(this);
        initTopBar(mTopBar, "平台公告");
        // The RecyclerView needs a layout manager before it can show rows.
        mList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyNoticeListAdapter(this, "0");
        mList.setAdapter(adapter);
        // The adapter is attached before the load, so rows appear as soon as the data arrives.
        adapter.reloadData();
    }
}
