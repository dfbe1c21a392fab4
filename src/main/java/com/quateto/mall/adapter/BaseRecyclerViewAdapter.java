/*
 * Base adapter for paged RecyclerView lists. Subclasses supply loadData, dataSize and reloadData
 * and keep hasMoreData current. LoadMoreHolder reads hasMoreData on each bind and each click to
 * show either its load-more prompt or the no_more_data text. hideView and showView collapse a view
 * to zero size and later restore its recorded size, sharing the two maps keyed by view id.
 */
package com.quateto.mall.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter {
    protected int rows = 10;
    protected int page = 1;
    protected boolean hasMoreData = true;
    protected Handler handler;
    /**
     * Sizes recorded by hideView, keyed by view id; only the first hide of an id is stored, so
     * hiding twice never overwrites the real size with 0.
     */
    Map<Integer, Integer> viewHeight = new HashMap<>();
    Map<Integer, Integer> viewWidth = new HashMap<>();

    public BaseRecyclerViewAdapter() {

    }

    /**
     * With the no-argument constructor, handler stays null.
     */
    public BaseRecyclerViewAdapter(Handler handler) {
        this.handler = handler;
    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }

    public void hideView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int id = view.getId();
        if (!viewHeight.containsKey(id)) {
            viewHeight.put(id, lp.height);
        }
        if (!viewWidth.containsKey(id)) {
            viewWidth.put(id, lp.width);
        }
        lp.height = 0;
        lp.width = 0;
        view.setLayoutParams(lp);
    }

    /**
     * Restores the recorded size; a view never hidden gets its params set back unchanged. Example:
     * a view with height WRAP_CONTENT is hidden to 0, then shown with WRAP_CONTENT again.
     */
    public void showView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int id = view.getId();
        if (viewHeight.containsKey(id)) {
            lp.height = viewHeight.get(id);
        }
        if (viewWidth.containsKey(id)) {
            lp.width = viewWidth.get(id);
        }
        view.setLayoutParams(lp);
    }

    protected abstract void loadData();

    protected abstract int dataSize();

    protected abstract void reloadData();

    public class LoadMoreHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.load_more)
        TextView loadMore;
        private CharSequence loadMoreText;

        public LoadMoreHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Keeps the layout's original prompt text so it can be restored after the holder has
            // shown no_more_data.
            loadMoreText = loadMore.getText();
        }

        public void onBindViewHolder() {
            // Rebinding replaces the listener (a view holds one), so listeners don't stack.
            if (hasMoreData) {
                loadMore.setText(loadMoreText);
                loadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked again at click time, since hasMoreData may have turned false
                        // after this bind.
                        if (hasMoreData) {
                            loadData();
                        }
                    }
                });
            } else {
                loadMore.setText(R.string.no_more_data);
            }
        }
    }
}
