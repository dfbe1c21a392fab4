/*
 * Runs the login screen in two modes, SMS code (loginType 1) and password (loginType 2), which the
 * radio group or the login-type text can switch. Text watchers and both mode switches work out
 * whether the login button is enabled, and its text colour, from the mobile field and the field of
 * the current mode. Sending a code stores the returned captcha token, and login() later submits it
 * through LoginApi with the rest of the form. A successful response is kept in data. If it reports
 * an unaccepted agreement, AgreementActivity runs first and onActivityResult finishes the save;
 * otherwise saveUserInfo runs at once.
 */
package com.quateto.mall.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.login.LoginVO;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.api.base.LoginApi;
import com.quateto.mall.api.base.SmsApi;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.event.LoginEvent;
import com.quateto.mall.util.AliyunPushServiceClient;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.SoftKeyboardUtil;
import com.quateto.mall.widget.CountingButton;
import com.quateto.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so onLoginEvent only receives
 * events between those two calls.
 */
public class LoginActivity extends BaseActivity {

	@BindView(R.id.mobile)
	EditText mobile;

	@BindView(R.id.clear_mobile)
	View clearMobile;

	@BindView(R.id.login_type_sms)
	View mLoginTypeSms;

	@BindView(R.id.sms_code)
	EditText mSmsCode;

	@BindView(R.id.clear_sms_code)
	View clearSmsCode;

	@BindView(R.id.send_sms_code)
	CountingButton sendSmsCode;

	@BindView(R.id.login_type_password)
	View mLoginTypePassword;

	@BindView(R.id.password)
	EditText password;

	@BindView(R.id.clear_password)
	View clearPassword;

	@BindView(R.id.show_password)
	ImageView showPassword;

	@BindView(R.id.login_type)
	TextView mLoginType;

	@BindView(R.id.forget_password)
	View forgetPassword;

	@BindView(R.id.login)
	Button login;

	@BindView(R.id.create_account)
	View createAccount;

	@BindView(R.id.iv_back)
	ImageView ivBack;

	@BindView(R.id.line1)
	View line1;

	@BindView(R.id.line2)
	View line2;

	@BindView(R.id.view1)
	View view1;

	@BindView(R.id.view2)
	View view2;

	@BindView(R.id.radio_group)
	RadioGroup radioGroup;

	@BindView(R.id.tv_no_reg_to_login)
	TextView tvNoRegToLogin;

	public final static int REQUEST_CODE_LOGIN = 1000;
	/**
	 * Records which transformation the password field has; only the show-password click flips it.
	 */
	boolean isPasswordShown = false;
	SmsApi smsApi;
	LoginApi loginApi;
	/**
	 * Stays null until an SMS send succeeds, and every login sends it, including password logins.
	 */
	String captchaToken;
	/**
	 * Holds the last successful login response; saveUserInfo reads from it, so it must be set
	 * before that method runs.
	 */
	private JSONObject data;
	/**
	 * 1 means SMS code login and 2 means password login; the radio group and the login-type click
	 * both set it, and it goes to the server unchanged.
	 */
	int loginType = 1;
	/**
	 * Copied from improve_information; a value of 1 opens SetUserTypeActivity after login.
	 */
	private int isSetUserInfo ;
	/**
	 * Kept from the login response so that onActivityResult can pass it to remeberAgreement once
	 * the user has accepted.
	 */
	private int agreementNo;
	/**
	 * Used as the Context for intents started from inside ClickHandler.
	 */
	Activity activity = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		initHeadView();
		// The screen starts in SMS mode, which matches the initial loginType of 1.
		hideView(mLoginTypePassword);

		EventBus.getDefault().register(this);

		// A single listener serves six views and picks its action by view id.
		ClickHandler clickHandler = new ClickHandler();
		sendSmsCode.setOnClickListener(clickHandler);
		showPassword.setOnClickListener(clickHandler);
		mLoginType.setOnClickListener(clickHandler);
		forgetPassword.setOnClickListener(clickHandler);
		login.setOnClickListener(clickHandler);
		createAccount.setOnClickListener(clickHandler);

		bindEditTextClearHandler(mobile, clearMobile);
		bindEditTextClearHandler(mSmsCode, clearSmsCode);
		bindEditTextClearHandler(password, clearPassword);

		mobile.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The send button follows only the isMobile check on the mobile field, whatever
				// the mode.
				sendSmsCode.setEnabled(StringUtils.isMobile(s.toString()));
				// For example, with a mobile that passes isMobile, SMS mode and an empty code
				// field, the login button stays disabled until a code is typed.
				if(StringUtils.isMobile(s.toString())){
					if (loginType==1){
						if(StringUtils.isNotEmpty(mSmsCode.getText().toString())){
							login.setEnabled(true);
							changeLoginButtonTextColor(true);
						}else {
							login.setEnabled(false);
							changeLoginButtonTextColor(false);
						}
					}else {
						if(StringUtils.isNotEmpty(password.getText().toString())){
							login.setEnabled(true);
							changeLoginButtonTextColor(true);
						}else {
							login.setEnabled(false);
							changeLoginButtonTextColor(false);
						}
					}
				}else {
					login.setEnabled(false);
					changeLoginButtonTextColor(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		mSmsCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The button is enabled only in SMS mode with a non-empty code and a mobile that
				// passes isMobile; any other case disables it, including every edit made in
				// password mode.
				if(loginType==1 && StringUtils.isNotEmpty(s.toString())&&StringUtils.isMobile((mobile.getText().toString()))){
					login.setEnabled(true);
					changeLoginButtonTextColor(true);
				}else {
					login.setEnabled(false);
					changeLoginButtonTextColor(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		password.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (loginType==2 && StringUtils.isNotEmpty(s.toString())&&StringUtils.isMobile(mobile.getText().toString())){
					login.setEnabled(true);
					changeLoginButtonTextColor(true);
				}else {
					login.setEnabled(false);
					changeLoginButtonTextColor(false);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		smsApi = new SmsApi(this);
		loginApi = new LoginApi(this);

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// rb_code_login selects SMS mode, and any other checked id selects password mode.
				if(checkedId == R.id.rb_code_login){//短信
					view1.setVisibility(View.VISIBLE);
					view2.setVisibility(View.INVISIBLE);
					loginType = 1;
					hideView(mLoginTypePassword);
					showView(mLoginTypeSms);
					mLoginType.setText("密码登录");
					forgetPassword.setVisibility(View.GONE);
					tvNoRegToLogin.setVisibility(View.VISIBLE);
					login.setText("登录");

					showView(line1);
					hideView(line2);

					//输入无问题时，按钮高亮
					if(StringUtils.isMobile(mobile.getText().toString())&&
							StringUtils.isNotEmpty(mSmsCode.getText().toString())){
						// The readiness check is repeated here because switching mode changes
						// which field counts.
						login.setEnabled(true);
						changeLoginButtonTextColor(true);
					}else {
						login.setEnabled(false);
						changeLoginButtonTextColor(false);
					}

				}else {//密码
					view1.setVisibility(View.INVISIBLE);
					view2.setVisibility(View.VISIBLE);
					loginType = 2;
					hideView(mLoginTypeSms);
					showView(mLoginTypePassword);
					mLoginType.setText("短信验证码登录");
					forgetPassword.setVisibility(View.VISIBLE);
					tvNoRegToLogin.setVisibility(View.GONE);
					login.setText("登录");

					showView(line2);
					hideView(line1);

					//输入无问题时，按钮高亮
					if(StringUtils.isMobile(mobile.getText().toString())&&
							StringUtils.isNotEmpty(password.getText().toString())){
						login.setEnabled(true);
						changeLoginButtonTextColor(true);
					}else {
						login.setEnabled(false);
						changeLoginButtonTextColor(false);
					}
				}
			}
		});
	}


	/**
	 * White marks an enabled button and black a disabled one; each setEnabled call is paired with
	 * this so that the two stay in step.
	 */
	private void changeLoginButtonTextColor(boolean isHightLight){
		if(isHightLight){
			login.setTextColor(Color.parseColor("#ffffff"));
		}else {
			login.setTextColor(Color.parseColor("#000000"));
		}
	}


	/**
	 * Delivered on the main thread. The screen closes only when the event flags an automatic login
	 * after registration. The LoginEvent posted by saveUserInfo reaches this method too, but
	 * whether it finishes depends only on that flag.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginEvent(LoginEvent loginEvent) {
		Log.e("login", "LoginActivity");
		if (loginEvent.isAutoLoginAfterRegister()) {
			finish();
		}
	}

	private void sendSmsCode() {
		// A result with what equal to 0 carries the captcha token in obj; any other result is
		// passed to opError.
		smsApi.getSmsCaptcha(mobile.getText().toString(), "Login2", new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 0) {
					BaseApplication.showToast("短信验证码已发送");
					captchaToken = (String) msg.obj;
					// The code field is enabled only after a send succeeds.
					mSmsCode.setEnabled(true);
				} else {
					smsApi.opError(msg);
					sendSmsCode.restore();
				}
			}
		}, 0);
	}

	/**
	 * Checks the mobile first, then the code in mode 1, then the password in mode 2; the first
	 * empty one shows a toast and stops. The request carries both the code and the password
	 * whatever the mode, and loginType tells the server which to use.
	 */
	private void login() {
		String mobileText = mobile.getText().toString();
		if (StringUtils.isEmpty(mobileText)) {
			BaseApplication.showToast(R.string.mobile_empty);
			return;
		}
		String smsCodeText = mSmsCode.getText().toString();
		if (loginType == 1 && StringUtils.isEmpty(smsCodeText)) {
			BaseApplication.showToast(R.string.sms_code_empty);
			return;
		}
		String pasword = password.getText().toString();
		if (loginType == 2 && StringUtils.isEmpty(pasword)) {
			BaseApplication.showToast(R.string.password_empty);
			return;
		}
		LoginVO loginVO = new LoginVO();
		loginVO.setLoginType(loginType);
		loginVO.setUsername(mobileText);
		loginVO.setPassword(pasword);
		loginVO.setCaptchaCode(smsCodeText);
		loginVO.setCaptchaToken(captchaToken);

		loginApi.login(loginVO, new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 0) {
					data = (JSONObject) msg.obj;
					Log.e("www", "handleMessage");
					// A null agree value counts as already agreed; only an explicit 0 opens
					// AgreementActivity, with request code 0.
					Integer loginSuccess = data.getInteger("agree");
					isSetUserInfo = data.getInteger("improve_information");
					agreementNo = data.getInteger("agreement_no");
					if (loginSuccess!=null && loginSuccess==0){//是否需要提示协议
						Intent intent = new Intent(LoginActivity.this, AgreementActivity.class);
						intent.putExtra("url",data.getString("agreement_url"));
						startActivityForResult(intent,0);
						// Returning here skips the keyboard hiding below, and saving waits for
						// onActivityResult.
						return;
					}else {
						// On this path SetUserTypeActivity is started before saveUserInfo and
						// finish run.
						if (isSetUserInfo==1){//是否需要填写用户资料跳转相应Activity
							startActivity(new Intent(LoginActivity.this,SetUserTypeActivity.class));
						}
						saveUserInfo();
						finish();
					}
				} else {
					loginApi.opError(msg);
				}

				// Reached after an error or a direct successful login, so that the keyboard does
				// not remain open over the next screen.
				if(SoftKeyboardUtil.isSoftShowing(LoginActivity.this)){
					SoftKeyboardUtil.hideSoftKeyboard(LoginActivity.this);
				}
			}

		}, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only an accepted agreement (request code 0 with RESULT_OK) goes on; any other result
		// leaves the user on this screen with nothing saved.
		if (requestCode==0&&resultCode==RESULT_OK){
			saveUserInfo();
			// Credentials are saved before the acceptance is reported, and the activity finishes
			// whether or not that report succeeds.
			loginApi.remeberAgreement(agreementNo, new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (msg.what!=0){
						loginApi.opError(msg);
					}
					if (isSetUserInfo==1){//是否需要填写用户资料跳转相应Activity
						startActivity(new Intent(LoginActivity.this,SetUserTypeActivity.class));
					}
					finish();
				}
			});
		}
	}

	private void initHeadView() {
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Stores the token, account and latest login log through SPUtil, binds the push account, and
	 * posts a LoginEvent. It then clears the car cache before posting CarCacheChangeEvent, so
	 * subscribers to that event find an emptied cache.
	 */
	private void saveUserInfo() {
		String token = data.getString("token");
		JSONObject account = data.getJSONObject("account");
		JSONObject latestLoginLog = data.getJSONObject("latest_login_log");
		SPUtil.saveToken(token);
		SPUtil.saveAccount(account);
		SPUtil.saveLatestLogin(latestLoginLog);
		AliyunPushServiceClient.bindAccount();
		LoginEvent event = new LoginEvent(token, account, latestLoginLog);
		EventBus.getDefault().post(event);
		CarCacheUtil.clearCarCache();
		EventBus.getDefault().post(new CarCacheChangeEvent("log_in"));
	}

	class ClickHandler implements View.OnClickListener {

		@Override
		@SuppressLint("NewApi")
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.send_sms_code:
					sendSmsCode();
					// The countdown starts as soon as the request is sent, not when the response
					// arrives.
					sendSmsCode.countingDown();
					break;
				case R.id.show_password:
					if (isPasswordShown == false) {
						password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
						// Moves the cursor to the end of the text after the transformation
						// changes.
						password.setSelection(password.getText().toString().length());
						// Context.getDrawable(int) needs API 21, which is why the NewApi lint
						// warning is suppressed on this method.
						showPassword.setImageDrawable(getDrawable(R.drawable.icon_pwd_show));
						isPasswordShown = true;
					} else {
						password.setTransformationMethod(PasswordTransformationMethod.getInstance());
						password.setSelection(password.getText().toString().length());
						showPassword.setImageDrawable(getDrawable(R.drawable.icon_pwd_hidden));
						isPasswordShown = false;
					}
					break;
				case R.id.login_type:
					// The same UI changes as the radio group listener, reached from the login-type
					// text instead.
					if (loginType == 1) {
						//切换为密码登录
						loginType = 2;
						hideView(mLoginTypeSms);
						showView(mLoginTypePassword);
						mLoginType.setText("短信验证码登录");
						forgetPassword.setVisibility(View.VISIBLE);
						tvNoRegToLogin.setVisibility(View.GONE);
						login.setText("登录");

						showView(line2);
						hideView(line1);
					} else {
						//切换为短信登录
						loginType = 1;
						hideView(mLoginTypePassword);
						showView(mLoginTypeSms);
						mLoginType.setText("密码登录");
						forgetPassword.setVisibility(View.INVISIBLE);
						tvNoRegToLogin.setVisibility(View.VISIBLE);
						login.setText("登录");
						showView(line1);
						hideView(line2);
					}
					// For example, in password mode with a mobile that passes isMobile and the
					// password "abc", ready is true; with an empty password it is false.
					boolean ready = StringUtils.isMobile(mobile.getText().toString()) &&
							StringUtils.isNotEmpty((loginType == 1 ? mSmsCode : password).getText().toString());
					login.setEnabled(ready);
					changeLoginButtonTextColor(ready);
					break;
				case R.id.forget_password:
					//忘记密码
					startActivity(new Intent(activity, RetrievePasswordActivity.class));
					break;
				case R.id.login:
					login();
					break;
				case R.id.create_account:
					//注册账号
					startActivity(new Intent(activity, RegisterActivity.class));
					break;
			}
		}
	}
}
