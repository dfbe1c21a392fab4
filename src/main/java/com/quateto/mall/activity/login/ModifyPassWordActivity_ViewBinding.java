/*
 * Connects each @BindView field of ModifyPassWordActivity to its view, and disconnects them again
 * later; ButterKnife.bind(activity) locates and creates this class. The constructor looks up every
 * id under a root view and stores the result in the activity's package-visible fields, and unbind
 * clears those fields. A lookup fails at once with an exception naming the field if an id is
 * missing or has the wrong type, so a layout change shows up at bind time rather than as a later
 * null.
 */
package com.quateto.mall.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.mall.R;
import com.quateto.mall.widget.CountingButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ModifyPassWordActivity_ViewBinding implements Unbinder {
    private ModifyPassWordActivity target;

    @UiThread
    public ModifyPassWordActivity_ViewBinding(ModifyPassWordActivity target) {
        // Uses the window's decor view as the lookup root, which covers the content view set in
        // onCreate; binding must therefore come after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPassWordActivity_ViewBinding(ModifyPassWordActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
        target.clearMobile = Utils.findRequiredView(source, R.id.clear_mobile, "field 'clearMobile'");
        target.smsCode = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'smsCode'", EditText.class);
        target.clearSmsCode = Utils.findRequiredView(source, R.id.clear_sms_code, "field 'clearSmsCode'");
        target.sendSmsCode = Utils.findRequiredViewAsType(source, R.id.send_sms_code, "field 'sendSmsCode'", CountingButton.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.clearPassword = Utils.findRequiredView(source, R.id.clear_password, "field 'clearPassword'");
        target.showPassword = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'showPassword'", ImageView.class);
        target.submit = Utils.findRequiredView(source, R.id.submit, "field 'submit'");
        target.twoPassword = Utils.findRequiredViewAsType(source, R.id.twoPassword, "field 'twoPassword'", EditText.class);
        // clearTwoPassword is type-checked as an ImageView, while the other clear buttons are
        // bound as plain Views.
        target.clearTwoPassword = Utils.findRequiredViewAsType(source, R.id.clear_twoPassword, "field 'clearTwoPassword'", ImageView.class);
        target.showTwoPassword = Utils.findRequiredViewAsType(source, R.id.show_twoPassword, "field 'showTwoPassword'", ImageView.class);
        target.rlTwoPwd = Utils.findRequiredViewAsType(source, R.id.rl_two_pwd, "field 'rlTwoPwd'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ModifyPassWordActivity target = this.target;
        // A second call throws, because target was already set to null; unbind works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the views be collected even if the activity object is
        // still held.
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
        target.twoPassword = null;
        target.clearTwoPassword = null;
        target.showTwoPassword = null;
        target.rlTwoPwd = null;
    }
}
