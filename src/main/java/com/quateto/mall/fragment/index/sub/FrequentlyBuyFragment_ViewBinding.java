/*
 * Binds the title, the no-more-data label and the list RecyclerView of a FrequentlyBuyFragment's
 * layout into its fields by id, and clears them on unbind. A missing id or a wrong view class
 * fails at bind time.
 */
package com.quateto.mall.fragment.index.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class FrequentlyBuyFragment_ViewBinding implements Unbinder {
  private FrequentlyBuyFragment target;

  @UiThread
  public FrequentlyBuyFragment_ViewBinding(FrequentlyBuyFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
    target.mNoMoreData = Utils.findRequiredViewAsType(source, R.id.no_more_data, "field 'mNoMoreData'", TextView.class);
    target.mlist = Utils.findRequiredViewAsType(source, R.id.list, "field 'mlist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrequentlyBuyFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mNoMoreData = null;
    target.mlist = null;
  }
}
