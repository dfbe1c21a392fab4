/*
 * createPage builds a tab's page around a MessageListAdapter for that index and stores the adapter
 * in adapters. The top-bar "清空" button uses that array to reload the current tab after
 * MessageDB.deleteByType removes messages of that tab's type. Pages after the first are read as
 * the list scrolls to the bottom.
 */
package com.quateto.mall.activity.message;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quateto.mall.R;
import com.quateto.mall.activity.my.TabListActivity;
import com.quateto.mall.adapter.message.MessageListAdapter;
import com.quateto.mall.listener.BaseRecyclerViewScrollListener;
import com.quateto.mall.util.db.MessageDB;

/**
 * 消息中心：本地 MessageDB 里的推送消息，每个标签一种消息类型（标签序号即 message_type），
 * 由 MessageListAdapter 分页显示；点开带链接的消息时标为已读。"清空"删除当前标签类型的消息。
 */
public class MessageActivity extends TabListActivity {

    /**
     * Sized for the two tab titles given to initTabPage; another title would need a bigger array.
     */
    private MessageListAdapter[] adapters = new MessageListAdapter[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabPage("消息中心", "系统消息", "订单消息");
        mTopBar.addRightTextButton("清空", R.id.topbar_right_add_button).setOnClickListener(v -> {
            int index = mContentViewPager.getCurrentItem();
            new MessageDB().deleteByType(index);
            // The adapter is set only when createPage has built that tab's page, so it may still
            // be null here.
            if (adapters[index] != null) {
                adapters[index].reloadData();
            }
        });
    }

    /**
     * 第一页在这里读出，后面的页在滑到底部时读。
     */
    @Override
    protected View createPage(int index) {
        View pageView = View.inflate(this, R.layout.activity_default_sub_list_page, null);
        RecyclerView recyclerView = pageView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final MessageListAdapter adapter = new MessageListAdapter(this, index, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.reloadData();
        // Only above API 22, so older devices show just the first page of messages.
        if (Build.VERSION.SDK_INT > 22) {
            recyclerView.setOnScrollChangeListener(new BaseRecyclerViewScrollListener() {
                @Override
                public void onLoadMore() {
                    adapter.loadData();
                }
            });
        }
        adapters[index] = adapter;
        return pageView;
    }
}
