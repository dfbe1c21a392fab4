/*
 * Ties the single TextView with id txt in the no-more-data row to NoMoreDataHolder.txt, and unbind
 * sets that field back to null. unbind nulls target first, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package com.quateto.mall.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class GoodsMoneyDetailAdapter$NoMoreDataHolder_ViewBinding implements Unbinder {
  private GoodsMoneyDetailAdapter.NoMoreDataHolder target;

  @UiThread
  public GoodsMoneyDetailAdapter$NoMoreDataHolder_ViewBinding(
      GoodsMoneyDetailAdapter.NoMoreDataHolder target, View source) {
    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsMoneyDetailAdapter.NoMoreDataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
  }
}
