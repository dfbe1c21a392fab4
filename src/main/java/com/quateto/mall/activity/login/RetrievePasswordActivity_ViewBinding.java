/*
 * Connects RetrievePasswordActivity's annotated view fields to the views in its layout and clears
 * them again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. Each lookup fails at once, quoting the field name, if
 * the id is missing or has the wrong type. unbind nulls every field so the activity no longer
 * holds its views, and it may run only once per binding.
 */
package com.quateto.mall.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.widget.CountingButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  private RetrievePasswordActivity target;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    // The decor view holds the whole window hierarchy, so setContentView must already have run for
    // the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    // Fields typed as plain View need no type check, so findRequiredView is used instead of the
    // typed lookup.
    target.clearMobile = Utils.findRequiredView(source, R.id.clear_mobile, "field 'clearMobile'");
    target.smsCode = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'smsCode'", EditText.class);
    target.clearSmsCode = Utils.findRequiredView(source, R.id.clear_sms_code, "field 'clearSmsCode'");
    target.sendSmsCode = Utils.findRequiredViewAsType(source, R.id.send_sms_code, "field 'sendSmsCode'", CountingButton.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.clearPassword = Utils.findRequiredView(source, R.id.clear_password, "field 'clearPassword'");
    target.showPassword = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'showPassword'", ImageView.class);
    target.submit = Utils.findRequiredView(source, R.id.submit, "field 'submit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mobile = null;
    target.clearMobile = null;
    target.smsCode = null;
    target.clearSmsCode = null;
    target.sendSmsCode = null;
    target.password = null;
    target.clearPassword = null;
    target.showPassword = null;
    target.submit = null;
  }
}
