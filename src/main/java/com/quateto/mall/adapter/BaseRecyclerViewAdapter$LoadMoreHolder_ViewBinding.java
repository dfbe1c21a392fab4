/*
 * Wires a LoadMoreHolder's loadMore field to its TextView when ButterKnife.bind runs in the
 * holder's constructor, and clears that field again on unbind.
 */
package com.quateto.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class BaseRecyclerViewAdapter$LoadMoreHolder_ViewBinding implements Unbinder {
  private BaseRecyclerViewAdapter.LoadMoreHolder target;

  @UiThread
  public BaseRecyclerViewAdapter$LoadMoreHolder_ViewBinding(BaseRecyclerViewAdapter.LoadMoreHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if R.id.load_more is absent or isn't a TextView, naming the field in the
    // message.
    target.loadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'loadMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecyclerViewAdapter.LoadMoreHolder target = this.target;
    // Clearing target first means a second unbind throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMore = null;
  }
}
