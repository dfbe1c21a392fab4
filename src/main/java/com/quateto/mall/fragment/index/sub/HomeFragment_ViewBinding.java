/*
 * Binds the main RecyclerView and the TwinklingRefreshLayout of a HomeFragment's layout into its
 * fields. Binding fails at once if either id is absent or has another class. unbind nulls both
 * fields and the target, so a second unbind throws IllegalStateException.
 */
package com.quateto.mall.fragment.index.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RecyclerView.class);
    target.tkRefresh = Utils.findRequiredViewAsType(source, R.id.tk_refresh, "field 'tkRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainView = null;
    target.tkRefresh = null;
  }
}
