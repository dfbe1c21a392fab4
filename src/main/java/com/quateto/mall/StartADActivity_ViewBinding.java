/*
 * Assigns StartADActivity's two annotated fields from its layout by id and clears them on unbind.
 * The one-argument constructor searches the window's decor view, and findRequiredViewAsType fails
 * when a view is missing or of another type. unbind can succeed only once.
 */
package com.quateto.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

public class StartADActivity_ViewBinding implements Unbinder {
  private StartADActivity target;

  @UiThread
  public StartADActivity_ViewBinding(StartADActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartADActivity_ViewBinding(StartADActivity target, View source) {
    this.target = target;

    target.mBackgroundBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'mBackgroundBanner'", BGABanner.class);
    target.skipBtn = Utils.findRequiredViewAsType(source, R.id.tv_guide_skip, "field 'skipBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartADActivity target = this.target;
    // target is cleared before the fields, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundBanner = null;
    target.skipBtn = null;
  }
}
