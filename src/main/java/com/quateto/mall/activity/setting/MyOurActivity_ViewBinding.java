/*
 * Looks up MyOurActivity's top bar, header image and myYhxy row, and sets the three fields back to
 * null on unbind. Every lookup is required, so the layout must contain all three ids with matching
 * widget classes.
 */
package com.quateto.mall.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MyOurActivity_ViewBinding implements Unbinder {
  private MyOurActivity target;

  @UiThread
  public MyOurActivity_ViewBinding(MyOurActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOurActivity_ViewBinding(MyOurActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", ImageView.class);
    // Must be a LinearLayout, since the activity attaches its click handler to this row right
    // after binding.
    target.myYhxy = Utils.findRequiredViewAsType(source, R.id.my_yhxy, "field 'myYhxy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOurActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.headerImage = null;
    target.myYhxy = null;
  }
}
