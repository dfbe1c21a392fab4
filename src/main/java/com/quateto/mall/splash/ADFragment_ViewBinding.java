/*
 * Connects ADFragment's two annotated view fields to views in the inflated layout and clears them
 * again on unbind.
 */
package com.quateto.mall.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;

public class ADFragment_ViewBinding implements Unbinder {
  private ADFragment target;

  @UiThread
  public ADFragment_ViewBinding(ADFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the view tree or has a different
    // type.
    target.adTitleView = Utils.findRequiredViewAsType(source, R.id.ad_title, "field 'adTitleView'", TextView.class);
    target.adImageView = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'adImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ADFragment target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adTitleView = null;
    target.adImageView = null;
  }
}
