/*
 * Gives the adapter library's load-more footer its layout and the ids of its loading, failed and
 * ended views; convert just keeps the base binding.
 */
package com.quateto.mall.activity.shop.view;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quateto.mall.R;

public final class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end_view;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        super.convert(holder);
        getLoadMoreStatus();
    }
}
