/*
 * Connects CouponCenterPagerFragment to its layout. The constructor assigns the RecyclerView with
 * id list under source to the fragment's recyclerView, and unbind sets that field back to null.
 */
package com.quateto.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class CouponCenterPagerFragment_ViewBinding implements Unbinder {
  private CouponCenterPagerFragment target;

  @UiThread
  public CouponCenterPagerFragment_ViewBinding(CouponCenterPagerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCenterPagerFragment target = this.target;
    // The first unbind clears target, so a second call throws here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
