/*
 * Attaches SetUserTypeActivity's five annotated view fields to their layout views by id and
 * detaches them again. Lookups run in the two-argument constructor against the given root, or
 * against the window's decor view when only the activity is passed. A missing or wrongly typed
 * view throws an error that quotes the field name. unbind clears each field and the stored target,
 * and a second call throws IllegalStateException.
 */
package com.quateto.mall.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class SetUserTypeActivity_ViewBinding implements Unbinder {
  private SetUserTypeActivity target;

  @UiThread
  public SetUserTypeActivity_ViewBinding(SetUserTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUserTypeActivity_ViewBinding(SetUserTypeActivity target, View source) {
    this.target = target;

    // Each typed lookup checks the view's class, so changing a widget type in the layout must be
    // matched by the field type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.buyerType = Utils.findRequiredViewAsType(source, R.id.buyer_type, "field 'buyerType'", LinearLayout.class);
    target.etInputUserName = Utils.findRequiredViewAsType(source, R.id.et_input_user_name, "field 'etInputUserName'", EditText.class);
    target.mBuyerTypeName = Utils.findRequiredViewAsType(source, R.id.tv_user_type_name, "field 'mBuyerTypeName'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUserTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above rejects any later call.
    this.target = null;

    target.mTopBar = null;
    target.buyerType = null;
    target.etInputUserName = null;
    target.mBuyerTypeName = null;
    target.btnSubmit = null;
  }
}
