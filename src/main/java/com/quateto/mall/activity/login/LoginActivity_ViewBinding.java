/*
 * Finds each view the activity binds in a root view, stores it in the matching activity field, and
 * sets those fields back to null on unbind.
 */
package com.quateto.mall.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.widget.CountingButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView has
    // run, as it has in LoginActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the root, and the quoted field name
    // appears in that error; the AsType variant also casts the view to the given class.
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.clearMobile = Utils.findRequiredView(source, R.id.clear_mobile, "field 'clearMobile'");
    target.mLoginTypeSms = Utils.findRequiredView(source, R.id.login_type_sms, "field 'mLoginTypeSms'");
    target.mSmsCode = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'mSmsCode'", EditText.class);
    target.clearSmsCode = Utils.findRequiredView(source, R.id.clear_sms_code, "field 'clearSmsCode'");
    target.sendSmsCode = Utils.findRequiredViewAsType(source, R.id.send_sms_code, "field 'sendSmsCode'", CountingButton.class);
    target.mLoginTypePassword = Utils.findRequiredView(source, R.id.login_type_password, "field 'mLoginTypePassword'");
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.clearPassword = Utils.findRequiredView(source, R.id.clear_password, "field 'clearPassword'");
    target.showPassword = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'showPassword'", ImageView.class);
    target.mLoginType = Utils.findRequiredViewAsType(source, R.id.login_type, "field 'mLoginType'", TextView.class);
    target.forgetPassword = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword'");
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    target.createAccount = Utils.findRequiredView(source, R.id.create_account, "field 'createAccount'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.tvNoRegToLogin = Utils.findRequiredViewAsType(source, R.id.tv_no_reg_to_login, "field 'tvNoRegToLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any repeated call fails the null check above.
    this.target = null;

    // Setting the fields to null drops the activity's references to the views.
    target.mobile = null;
    target.clearMobile = null;
    target.mLoginTypeSms = null;
    target.mSmsCode = null;
    target.clearSmsCode = null;
    target.sendSmsCode = null;
    target.mLoginTypePassword = null;
    target.password = null;
    target.clearPassword = null;
    target.showPassword = null;
    target.mLoginType = null;
    target.forgetPassword = null;
    target.login = null;
    target.createAccount = null;
    target.ivBack = null;
    target.line1 = null;
    target.line2 = null;
    target.view1 = null;
    target.view2 = null;
    target.radioGroup = null;
    target.tvNoRegToLogin = null;
  }
}
