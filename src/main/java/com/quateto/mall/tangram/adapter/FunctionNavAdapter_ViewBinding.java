/*
 * Binds a FunctionNavAdapter's three view fields to the views with matching ids inside a given row
 * view, and unbind clears them. There is only a two-argument constructor, because the row view
 * must be passed as the source. Each new binding overwrites the fields with views from its own
 * source.
 */
package com.quateto.mall.tangram.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class FunctionNavAdapter_ViewBinding implements Unbinder {
  private FunctionNavAdapter target;

  @UiThread
  public FunctionNavAdapter_ViewBinding(FunctionNavAdapter target, View source) {
    this.target = target;

    // navContainer is fetched as a plain View, so no type cast is checked for it.
    target.navContainer = Utils.findRequiredView(source, R.id.nav_container, "field 'navContainer'");
    target.navImg = Utils.findRequiredViewAsType(source, R.id.nav_img, "field 'navImg'", ImageView.class);
    target.navName = Utils.findRequiredViewAsType(source, R.id.nav_name, "field 'navName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionNavAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navContainer = null;
    target.navImg = null;
    target.navName = null;
  }
}
