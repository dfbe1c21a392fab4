/*
 * Looks up the five views of the identification screen in a root view and stores each in the
 * matching field of the activity. The fields are cleared again when unbind runs. A binding object
 * belongs to exactly one activity, and after unbind it is spent.
 */
package com.quateto.mall.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class IdentificationActivity_ViewBinding implements Unbinder {
  private IdentificationActivity target;

  @UiThread
  public IdentificationActivity_ViewBinding(IdentificationActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity must already
    // have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentificationActivity_ViewBinding(IdentificationActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent from the root or the view is not of the
    // requested class. The quoted field name appears in that error.
    target.recycler_pic = Utils.findRequiredViewAsType(source, R.id.recycler_pic, "field 'recycler_pic'", RecyclerView.class);
    target.linear_fail = Utils.findRequiredViewAsType(source, R.id.linear_fail, "field 'linear_fail'", LinearLayout.class);
    target.txt_fail = Utils.findRequiredViewAsType(source, R.id.txt_fail, "field 'txt_fail'", TextView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    target.top_bar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'top_bar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentificationActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before nulling the views, so it no longer keeps the
    // activity alive.
    this.target = null;

    target.recycler_pic = null;
    target.linear_fail = null;
    target.txt_fail = null;
    target.btn_save = null;
    target.top_bar = null;
  }
}
