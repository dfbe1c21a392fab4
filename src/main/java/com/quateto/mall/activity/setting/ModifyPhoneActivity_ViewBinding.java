/*
 * Attaches ModifyPhoneActivity's seven view fields to the views of its layout and clears them
 * again. The one-argument constructor searches from the window's decor view, so it works only
 * after the activity's content view is set; unbind nulls every field and can succeed once per
 * binding object.
 */
package com.quateto.mall.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.widget.CountingButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // Uses the whole window as the search root; if setContentView has not run yet, the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    // Bound as a plain View with no class check, so any widget under this id is accepted.
    target.clearMobile = Utils.findRequiredView(source, R.id.clear_mobile, "field 'clearMobile'");
    target.smsCode = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'smsCode'", EditText.class);
    target.clearSmsCode = Utils.findRequiredView(source, R.id.clear_sms_code, "field 'clearSmsCode'");
    // The layout must hold a CountingButton here; any other class makes the lookup throw.
    target.sendSmsCode = Utils.findRequiredViewAsType(source, R.id.send_sms_code, "field 'sendSmsCode'", CountingButton.class);
    target.submit = Utils.findRequiredView(source, R.id.submit, "field 'submit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mobile = null;
    target.clearMobile = null;
    target.smsCode = null;
    target.clearSmsCode = null;
    target.sendSmsCode = null;
    target.submit = null;
  }
}
