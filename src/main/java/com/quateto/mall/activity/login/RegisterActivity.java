/*
 * Registers a new buyer from a name, mobile number, SMS code and password, then treats the account
 * as logged in. Sending a code works as on the password-change screen: the mobile watcher gates
 * the send button, SmsApi returns captchaToken, and a failure calls restore on the countdown
 * button. Ticking the agreement checkbox enables the register button and unticking it disables it.
 * Submitting checks that the four fields are filled and posts a BuyerRegisterVO through
 * AccountApi. On success the returned token and account are saved, push binding is updated, a
 * LoginEvent is posted on EventBus and the screen closes.
 */
package com.quateto.mall.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.buyer.BuyerRegisterVO;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.api.base.AccountApi;
import com.quateto.mall.api.base.SmsApi;
import com.quateto.mall.event.LoginEvent;
import com.quateto.mall.util.AliyunPushServiceClient;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.inputfilter.BuyerNameFilter;
import com.quateto.mall.widget.CountingButton;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.clear_name)
    View clearName;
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
    @BindView(R.id.agree_register_agreement)
    View agreeRegisterAgreement;
    @BindView(R.id.register_agreement)
    View registerAgreement;
    @BindView(R.id.register)
    Button register;

    /**
     * 短信API
     */
    SmsApi smsApi;

    /**
     * 账号相关API
     */
    AccountApi accountApi;

    /**
     * 验证码token，每次发送短信验证码后都会返回一个token
     */
    String captchaToken;

    /**
     * 密码是否可见
     */
    boolean isPasswordShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "注册");

        // A single listener serves five views and dispatches on the view id in ClickHandler.
        ClickHandler clickHandler = new ClickHandler();
        sendSmsCode.setOnClickListener(clickHandler);
        showPassword.setOnClickListener(clickHandler);
        agreeRegisterAgreement.setOnClickListener(clickHandler);
        registerAgreement.setOnClickListener(clickHandler);
        register.setOnClickListener(clickHandler);

        // setFilters replaces any filters set in the layout, leaving only BuyerNameFilter on the
        // name field.
        name.setFilters(new InputFilter[]{new BuyerNameFilter()});

        // 用户名等的清除按钮事件
        bindEditTextClearHandler(name, clearName);
        bindEditTextClearHandler(mobile, clearMobile);
        bindEditTextClearHandler(smsCode, clearSmsCode);
        bindEditTextClearHandler(password, clearPassword);

        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled only while the full text passes StringUtils.isMobile; register() itself
                // checks the mobile number only for emptiness.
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
        // Same flow as on the password-change screen but with a different fixed string; on success
        // the returned token is kept in captchaToken for register().
        smsApi.getSmsCaptcha(mobile.getText().toString(), "Register", new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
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
     * 查看注册协议
     */
    private void showRegisterAgreement() {
        // Opens a fixed page through LinkUtil.opLink.
        LinkUtil.opLink(this, "http://www.mall.example/h5/app/agreement.html");
    }

    /**
     * 提交注册
     */
    private void register() {
        // Fields are checked in screen order, and the first empty one stops the submit with its
        // own toast; with an empty name and an empty password, only the name message appears. This
        // screen has no confirmation password.
        String nameStr = name.getText().toString();
        if (StringUtils.isEmpty(nameStr)) {
            BaseApplication.showToast(R.string.name_empty);
            return;
        }
        String mobileStr = mobile.getText().toString();
        if (StringUtils.isEmpty(mobileStr)) {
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

        // captchaToken is sent as last received, or null if no code request has succeeded; the
        // source value 2 is passed as it stands.
        BuyerRegisterVO vo = new BuyerRegisterVO();
        vo.setName(nameStr);
        vo.setMobile(mobileStr);
        vo.setPassword(passwordStr);
        vo.setCaptchaCode(smsCodeStr);
        vo.setCaptchaToken(captchaToken);
        vo.setSource(2);

        accountApi.register(vo, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    // A successful reply carries a JSON object read by the keys token, account and
                    // latest_login_log. Token and account are saved before the push binding and
                    // the event are posted, so subscribers run after the credentials are stored.
                    JSONObject object = (JSONObject) msg.obj;
                    String token = object.getString("token");
                    JSONObject accountObj = object.getJSONObject("account");
                    JSONObject latestLoginLog = object.getJSONObject("latest_login_log");
                    SPUtil.saveToken(token);
                    SPUtil.saveAccount(accountObj);
                    AliyunPushServiceClient.bindAccount();
                    LoginEvent event = new LoginEvent(token, accountObj, latestLoginLog);
                    // Marks the event as coming from registration, so subscribers can tell it
                    // apart from a normal login.
                    event.setAutoLoginAfterRegister(true);
                    EventBus.getDefault().post(event);

                    // Leaves the screen only after the event has been posted.
                    onBackPressed();
                }else {
                    // On failure the form stays as typed, so the user can correct it and submit
                    // again.
                    accountApi.opError(msg);
                }
            }
        }, 0);
    }

    /**
     * 各种点击事件
     */
    class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.agree_register_agreement:
                    // Casts the clicked view to CheckBox, so the agreement view must be a CheckBox
                    // in the layout. The check state has already toggled when onClick runs, so
                    // isChecked gives the new state: ticking enables the button with white text,
                    // and unticking disables it with the _999999 colour.
                    CheckBox checkBox = (CheckBox) v;
                    register.setEnabled(checkBox.isChecked());
                    if (checkBox.isChecked()) {
                        register.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        register.setTextColor(getResources().getColor(R.color._999999));
                    }
                    break;
                case R.id.send_sms_code:
                    sendSmsCode();
                    // The countdown starts as soon as the request is sent; the error branch of
                    // sendSmsCode calls restore on the button.
                    sendSmsCode.countingDown();
                    break;
                case R.id.show_password:
                    if (!isPasswordShown) {
                        // The first tap shows plain text. The cursor is moved back to the end
                        // because switching transformation methods resets it.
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
                case R.id.register_agreement:
                    showRegisterAgreement();
                    break;
                case R.id.register:
                    register();
                    break;
            }
        }
    }
}
