/*
 * Connects each @BindView field of RegisterActivity to its view, and clears them again later;
 * ButterKnife.bind(activity) locates and creates this class. The constructor finds every id under
 * a root view and writes the result into the activity's package-visible fields, and unbind sets
 * each of them to null. A typed lookup throws an exception naming the field if an id is missing or
 * has the wrong type, so layout mismatches appear at bind time.
 */
package com.quateto.mall.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.widget.CountingButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the lookup root, so binding has to follow
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.clearName = Utils.findRequiredView(source, R.id.clear_name, "field 'clearName'");
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
        target.clearMobile = Utils.findRequiredView(source, R.id.clear_mobile, "field 'clearMobile'");
        target.smsCode = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'smsCode'", EditText.class);
        target.clearSmsCode = Utils.findRequiredView(source, R.id.clear_sms_code, "field 'clearSmsCode'");
        target.sendSmsCode = Utils.findRequiredViewAsType(source, R.id.send_sms_code, "field 'sendSmsCode'", CountingButton.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.clearPassword = Utils.findRequiredView(source, R.id.clear_password, "field 'clearPassword'");
        target.showPassword = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'showPassword'", ImageView.class);
        // agreeRegisterAgreement is bound as a plain View without a type check; ClickHandler later
        // casts it to CheckBox, so a wrong widget type fails only on click.
        target.agreeRegisterAgreement = Utils.findRequiredView(source, R.id.agree_register_agreement, "field 'agreeRegisterAgreement'");
        target.registerAgreement = Utils.findRequiredView(source, R.id.register_agreement, "field 'registerAgreement'");
        target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second call throws, because target was already set to null; unbind works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the views be collected even if the activity object is
        // still held.
        target.mTopBar = null;
        target.name = null;
        target.clearName = null;
        target.mobile = null;
        target.clearMobile = null;
        target.smsCode = null;
        target.clearSmsCode = null;
        target.sendSmsCode = null;
        target.password = null;
        target.clearPassword = null;
        target.showPassword = null;
        target.agreeRegisterAgreement = null;
        target.registerAgreement = null;
        target.register = null;
    }
}
