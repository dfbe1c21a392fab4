/*
 * Rebinds the account to a new mobile number in two steps. First it sends an SMS captcha for the
 * typed number, which returns a captcha token; then it submits that token and the typed code
 * through AccountApi.changeMobile. The send button is enabled only while the number passes
 * StringUtils.isMobile and differs from the stored username. It starts counting down when clicked
 * and is restored if the send fails. On success the screen closes and BuyerInfoUpdateEvent is
 * posted on the default EventBus.
 */
package com.quateto.mall.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.buyer.MobileModVO;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.activity.login.LoginActivity;
import com.quateto.mall.api.base.AccountApi;
import com.quateto.mall.api.base.LoginApi;
import com.quateto.mall.api.base.SmsApi;
import com.quateto.mall.event.BuyerInfoUpdateEvent;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.widget.CountingButton;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改绑定的手机号码
 */
public class ModifyPhoneActivity extends BaseActivity {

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
    @BindView(R.id.submit)
    View submit;
    @BindView(R.id.send_sms_code)
    CountingButton sendSmsCode;

    /**
     * Set by a successful SMS send and null until then; modifyPhone sends whatever it holds at
     * that moment.
     */
    String captchaToken;

    LoginApi loginApi;
    SmsApi smsApi;
    AccountApi accountApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);
        initTopBar(mTopBar, "绑定新手机号");

        ClickHandler clickHandler = new ClickHandler();
        sendSmsCode.setOnClickListener(clickHandler);
        submit.setOnClickListener(clickHandler);

        bindEditTextClearHandler(mobile, clearMobile);
        bindEditTextClearHandler(smsCode, clearSmsCode);

        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit. Any change that leaves the text equal to
                // SPUtil.getUsername() shows a toast and keeps sending disabled.
                boolean b = StringUtils.isMobile(charSequence.toString());
                if (charSequence.toString().equals(SPUtil.getUsername())) {
                    BaseApplication.showToast("请换一个新的手机号绑定");
                    b = false;
                }
                sendSmsCode.setEnabled(b);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        smsApi = new SmsApi(this);
        accountApi = new AccountApi(this);

    }

    class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.send_sms_code:
                    // The countdown starts at once, before the request answers; on failure,
                    // sendSmsCode's callback calls restore to end it early.
                    sendSmsCode();
                    sendSmsCode.countingDown();
                    break;
                case R.id.submit:
                    modifyPhone();
                    break;

            }
        }
    }

    private void sendSmsCode() {
        // Passes the number with the scene "ModifyMobile". When msg.what is 0, msg.obj is the
        // captcha token kept for modifyPhone.
        smsApi.getSmsCaptcha(mobile.getText().toString(), "ModifyMobile", new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    BaseApplication.showToast("短信验证码已发送");
                    captchaToken = (String) msg.obj;
                } else {
                    smsApi.opError(msg);
                    sendSmsCode.restore();
                }
            }
        }, 0);
    }


    /**
     * Checks only that the number and the code are non-empty. The captcha token from the last
     * successful send goes along, or null if no send has succeeded.
     */
    private void modifyPhone() {
        final String mobileStr = mobile.getText().toString();
        if (StringUtils.isEmpty(mobileStr)) {
            BaseApplication.showToast(R.string.mobile_empty);
            return;
        }
        final String smsCodeStr = smsCode.getText().toString();
        if (StringUtils.isEmpty(smsCodeStr)) {
            BaseApplication.showToast(R.string.sms_code_empty);
            return;
        }

        MobileModVO vo = new MobileModVO();
        vo.setMobile(mobileStr);
        vo.setCaptchaCode(smsCodeStr);
        vo.setCaptchaToken(captchaToken);

        accountApi.changeMobile(vo, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A what of 0 means success: the screen closes and the event is posted. Other
                // codes go to accountApi.opError.
                if (msg.what == 0) {
                    BaseApplication.showToast(R.string.phone_reset_success);
                    onBackPressed();
                    EventBus.getDefault().post(new BuyerInfoUpdateEvent());
                } else {
                    accountApi.opError(msg);
                }
            }
        }, 0);


    }


    private void login(){
        startActivity(new Intent(ModifyPhoneActivity.this, LoginActivity.class));
    }
}
