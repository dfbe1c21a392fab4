/*
 * Connects a GoodsMoneyDetailAdapter.DetailHolder to the name, time and count TextViews of its
 * row, and later releases them. The constructor looks up each view by id inside the row view and
 * stores it in the holder. unbind sets those fields back to null.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class GoodsMoneyDetailAdapter$DetailHolder_ViewBinding implements Unbinder {
  private GoodsMoneyDetailAdapter.DetailHolder target;

  @UiThread
  public GoodsMoneyDetailAdapter$DetailHolder_ViewBinding(GoodsMoneyDetailAdapter.DetailHolder target,
      View source) {
    this.target = target;

    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_count = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txt_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsMoneyDetailAdapter.DetailHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.txt_time = null;
    target.txt_count = null;
  }
}
