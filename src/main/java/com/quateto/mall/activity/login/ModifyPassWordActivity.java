/*
 * Collects a mobile number, an SMS code and a new password typed twice, then submits a password
 * change through AccountApi. The mobile watcher enables the send button only while the number is
 * valid. A tap on it requests a code through SmsApi and starts the button countdown; the success
 * callback stores captchaToken and enables the code field. Submitting checks that all four fields
 * are filled and that both passwords match, then sends password, code and captchaToken. Both API
 * callbacks use Handlers created on the UI thread, so they can update views directly.
 */
package com.quateto.mall.activity.login;

import android.content.Intent;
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
import android.widget.RelativeLayout;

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

public class ModifyPassWordActivity extends BaseActivity {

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
    @BindView(R.id.twoPassword)
    EditText twoPassword;
    @BindView(R.id.clear_twoPassword)
    ImageView clearTwoPassword;
    @BindView(R.id.show_twoPassword)
    ImageView showTwoPassword;
    @BindView(R.id.rl_two_pwd)
    RelativeLayout rlTwoPwd;


    /**
     * 短信API
     */
    SmsApi smsApi;
    /**
     * Created in onCreate together with smsApi, after the listeners are attached; both receive
     * this activity.
     */
    AccountApi accountApi;

    /**
     * 验证码token，每次发送短信验证码后都会返回一个token
     */
    String captchaToken;

    /**
     * 密码是否显示中
     */
    boolean isPasswordShown = false;
    /**
     * Kept separate from isPasswordShown so each eye icon toggles only its own field; both start
     * false, so the first tap on either icon switches that field to plain text.
     */
    boolean isTwoPasswordShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "修改密码");
        // The confirmation row is forced visible here because retrievePassword reads and requires
        // twoPassword.
        rlTwoPwd.setVisibility(View.VISIBLE);

        // One listener instance serves four views; ClickHandler dispatches on the clicked view's
        // id.
        ClickHandler clickHandler = new ClickHandler();
        sendSmsCode.setOnClickListener(clickHandler);
        showPassword.setOnClickListener(clickHandler);
        showTwoPassword.setOnClickListener(clickHandler);
        submit.setOnClickListener(clickHandler);

        // 手机号、验证码、密码的清除按钮事件
        bindEditTextClearHandler(mobile, clearMobile);
        bindEditTextClearHandler(smsCode, clearSmsCode);
        bindEditTextClearHandler(password, clearPassword);
        bindEditTextClearHandler(twoPassword, clearTwoPassword);
        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit, so the send button is enabled only while the whole
                // text passes StringUtils.isMobile; deleting one digit from a valid number
                // disables it again.
                sendSmsCode.setEnabled(StringUtils.isMobile(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        smsApi = new SmsApi(this);
        accountApi = new AccountApi(this);
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        // Requests a code for the current mobile text, passing the fixed string and the trailing 0
        // through unchanged. When what is 0, msg.obj holds the token that the form later sends.
        // Any other value is reported through opError, and restore() is called on the button whose
        // countingDown() the click started.
        smsApi.getSmsCaptcha(mobile.getText().toString(), "ModifyPassword", new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    BaseApplication.showToast("短信验证码已发送");
                    captchaToken = (String) msg.obj;
                    // The code field is enabled once a token is held.
                    smsCode.setEnabled(true);
                } else {
                    smsApi.opError(msg);
                    sendSmsCode.restore();
                }
            }
        }, 0);
    }

    /**
     * 提交表单
     */
    private void retrievePassword() {
        // Checks run in screen order and stop at the first failure, so each tap shows only one
        // toast; with an empty code and mismatched passwords, only the empty-code message appears.
        if (StringUtils.isEmpty(mobile.getText().toString())) {
            BaseApplication.showToast(R.string.mobile_empty);
            return;
        }

        String smsCodeStr = smsCode.getText().toString();
        if (StringUtils.isEmpty(smsCodeStr)) {
            BaseApplication.showToast(R.string.sms_code_empty);
            return;
        }

        String passwordStr = password.getText().toString();
        if (StringUtils.isEmpty(passwordStr)) {
            BaseApplication.showToast(R.string.password_empty);
            return;
        }

        String twoPasswordStr = twoPassword.getText().toString();
        if (StringUtils.isEmpty(twoPasswordStr)) {
            BaseApplication.showToast(R.string.twopassword_empty);
            return;
        }

        // Runs only after both fields are non-empty and uses exact String equality, so "abc" and
        // "abc " count as different and nothing is sent.
        if (!passwordStr.equals(twoPasswordStr)) {
            BaseApplication.showToast(R.string.equalPWD);
            return;
        }

        // captchaToken is whatever the last successful code request returned, or null if none has
        // succeeded yet.
        PasswordResetVO vo = new PasswordResetVO();
        vo.setPassword(passwordStr);
        vo.setCaptchaCode(smsCodeStr);
        vo.setCaptchaToken(captchaToken);

        // On what == 0 the screen is left with onBackPressed and LoginActivity is started. Any
        // other value goes to opError, and the typed form stays as it is.
        accountApi.changePassword2(vo, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    BaseApplication.showToast(R.string.password_reset_success);
                    onBackPressed();
                    Intent intent = new Intent(ModifyPassWordActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    accountApi.opError(msg);
                }
            }
        }, 0);
    }

    /**
     * 点击事件
     */
    class ClickHandler implements View.OnClickListener {
        /**
         * Clicks on ids that are not listed fall through and do nothing.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.send_sms_code:
                    // The request is sent and the countdown starts at once, before any reply
                    // arrives; the error branch of sendSmsCode then calls restore on the button.
                    sendSmsCode();
                    sendSmsCode.countingDown();
                    break;
                case R.id.show_password:
                    if (!isPasswordShown) {
                        // HideReturnsTransformationMethod shows the text plainly. Changing the
                        // transformation method resets the cursor, so the selection is moved back
                        // to the end of the text.
                        password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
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
                case R.id.show_twoPassword:
                    // Same toggle as above, applied to the confirmation field with its own flag
                    // and icon.
                    if (!isTwoPasswordShown) {
                        twoPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        twoPassword.setSelection(twoPassword.getText().toString().length());
                        showTwoPassword.setImageDrawable(getResources().getDrawable(R.drawable.password_show));
                        isTwoPasswordShown = true;
                    } else {
                        twoPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        twoPassword.setSelection(twoPassword.getText().toString().length());
                        showTwoPassword.setImageDrawable(getResources().getDrawable(R.drawable.password_hide));
                        isTwoPasswordShown = false;
                    }
                    break;
                case R.id.submit:
                    retrievePassword();
                    break;
            }
        }
    }
}
