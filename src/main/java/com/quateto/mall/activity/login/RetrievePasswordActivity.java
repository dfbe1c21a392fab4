/*
 * Lets a user reset a forgotten password on one screen: enter a mobile number, request an SMS
 * code, then submit that code with a new password. onCreate binds the views, attaches one shared
 * click listener and adds a text watcher that enables the send-code button only for text
 * StringUtils.isMobile accepts. A successful SMS reply stores a captcha token in a field, and
 * retrievePassword later sends that token with the typed code. Both network replies arrive as
 * Message objects on Handlers, where what == 0 means success and any other value is passed to the
 * API's opError.
 */
package com.quateto.mall.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.buyer.PasswordResetVO;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.api.base.AccountApi;
import com.quateto.mall.api.base.SmsApi;
import com.quateto.mall.widget.CountingButton;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class RetrievePasswordActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    @BindView(R.id.mobile)
    EditText mobile;

    @BindView(R.id.clear_mobile)
    View clearMobile;

    @BindView(R.id.sms_code)
    EditText smsCode;

    @BindView(R.id.clear_sms_code)
    View clearSmsCode;

    @BindView(R.id.send_sms_code)
    CountingButton sendSmsCode;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.clear_password)
    View clearPassword;

    @BindView(R.id.show_password)
    ImageView showPassword;

    @BindView(R.id.submit)
    View submit;

    /**
     * Both API clients are created at the end of onCreate with this activity, so they are set
     * before any click can reach sendSmsCode or retrievePassword.
     */
    SmsApi smsApi;
    AccountApi accountApi;

    /**
     * Filled from msg.obj only by a successful SMS request and overwritten by each later success,
     * so a reset always pairs the typed code with the most recent token; it stays null until the
     * first success.
     */
    String captchaToken;
    /**
     * Records which transformation the password field uses now, so each show_password click flips
     * to the other one.
     */
    boolean isPasswordShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        // Must follow setContentView because the lookups search the content just set, and every
        // listener call below dereferences the bound fields.
        ButterKnife.bind(this);
        initTopBar(mTopBar, "忘记密码");

        ClickHandler clickHandler = new ClickHandler();
        sendSmsCode.setOnClickListener(clickHandler);
        showPassword.setOnClickListener(clickHandler);
        submit.setOnClickListener(clickHandler);

        bindEditTextClearHandler(mobile, clearMobile);
        bindEditTextClearHandler(smsCode, clearSmsCode);
        bindEditTextClearHandler(password, clearPassword);

        // Runs on every edit, so the button state follows the current text; deleting one digit
        // from an accepted number disables the button again.
        mobile.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                sendSmsCode.setEnabled(StringUtils.isMobile(charSequence.toString()));
            }

            @Override public void afterTextChanged(Editable editable) { }
        });

        smsApi = new SmsApi(this);
        accountApi = new AccountApi(this);
    }

    private void sendSmsCode() {
        // The Handler is created on the calling UI thread, so handleMessage runs there and may
        // update views directly.
        smsApi.getSmsCaptcha(mobile.getText().toString(), "ResetPassword", new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // On success the token is kept and the code field is enabled; on failure restore()
                // resets the counting button so the user can ask again without waiting for the
                // countdown.
                if (msg.what == 0) {
                    BaseApplication.showToast("短信验证码已发送");
                    captchaToken = (String) msg.obj;
                    smsCode.setEnabled(true);
                } else {
                    smsApi.opError(msg);
                    sendSmsCode.restore();
                }
            }
        }, 0);
    }

    /**
     * Checks mobile, then code, then password; the first empty one shows its own toast and returns
     * before any request is made.
     */
    private void retrievePassword() {
        String mobileText = mobile.getText().toString();
        if (StringUtils.isEmpty(mobileText)) {
            BaseApplication.showToast(R.string.mobile_empty);
            return;
        }
        String smsCodeText = smsCode.getText().toString();
        if (StringUtils.isEmpty(smsCodeText)) {
            BaseApplication.showToast(R.string.sms_code_empty);
            return;
        }
        String passwordText = password.getText().toString();
        if (StringUtils.isEmpty(passwordText)) {
            BaseApplication.showToast(R.string.password_empty);
            return;
        }

        PasswordResetVO passwordResetVO = new PasswordResetVO();
        passwordResetVO.setMobile(mobileText);
        passwordResetVO.setPassword(passwordText);
        passwordResetVO.setCaptchaCode(smsCodeText);
        // Sent as held, which is null if no SMS request has succeeded on this screen yet.
        passwordResetVO.setCaptchaToken(captchaToken);
        accountApi.resetPassword(passwordResetVO, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    BaseApplication.showToast(R.string.password_reset_success);
                    // After a successful reset the screen is left through normal back navigation.
                    onBackPressed();
                } else {
                    accountApi.opError(msg);
                }
            }
        }, 0);
    }

    /**
     * Dispatches all three clickable views by id; any other id falls through the switch and does
     * nothing.
     */
    class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.show_password:
                    if (!isPasswordShown) {
                        password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        // Moves the cursor to the end of the text after the transformation
                        // changes, so typing continues where the user left off.
                        password.setSelection(password.getText().toString().length());
                        showPassword.setImageDrawable(getResources().getDrawable(R.drawable.password_show));
                        isPasswordShown = true;
                    } else {
                        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        password.setSelection(password.getText().toString().length());
                        showPassword.setImageDrawable(getResources().getDrawable(R.drawable.password_hide));
                        isPasswordShown = false;
                    }
                    break;
                case R.id.send_sms_code:
                    sendSmsCode();
                    // The countdown starts as soon as the request is dispatched, not when the
                    // reply arrives; the failure branch in sendSmsCode undoes it with restore().
                    sendSmsCode.countingDown();
                    break;
                case R.id.submit:
                    retrievePassword();
                    break;
            }
        }
    }
}
