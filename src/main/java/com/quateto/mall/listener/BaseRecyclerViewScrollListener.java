package com.quateto.mall.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quateto.mall.adapter.BaseRecyclerViewAdapter;

/**
 * Scroll-change listener for a RecyclerView (API 23+) that asks for the next page whenever the end
 * of the list is on screen. RecyclerView also reports a scroll change after each layout that
 * changes the visible rows, so the first page is asked for as soon as the empty list is laid out,
 * and the next one when a short page leaves the end in view.
 * No page is asked for while a BaseRecyclerViewAdapter has no more data, and only one is asked for
 * per item count, so repeated callbacks at the bottom don't send the same request again.
 */
public abstract class BaseRecyclerViewScrollListener implements View.OnScrollChangeListener {

    /**
     * Item count when onLoadMore was last called; -1 once the count has changed since.
     */
    private int requestedAtCount = -1;

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        RecyclerView recyclerView = (RecyclerView) v;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        if (count != requestedAtCount) {
            requestedAtCount = -1;
        }
        boolean hasMoreData = !(adapter instanceof BaseRecyclerViewAdapter)
                || ((BaseRecyclerViewAdapter) adapter).isHasMoreData();
        if (requestedAtCount == -1 && hasMoreData && !recyclerView.canScrollVertically(1)) {
            requestedAtCount = count;
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
