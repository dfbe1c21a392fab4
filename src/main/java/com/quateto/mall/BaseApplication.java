/*
 * The Application subclass that bootstraps the process. It records the app context statically,
 * skips all work in LeakCanary's analyzer process, and loads build settings from manifest
 * meta-data into AppConfig. It then starts the SDKs: Tangram with Glide images, Aliyun, Xiaomi and
 * Huawei push, feedback, Umeng, the OSS bucket, CCB WeChat pay and the yard service connection.
 * initParams must run before the steps that read AppConfig, such as FeedbackAPI.init and the
 * bucket choice. Static helpers give toasts, a tips dialog, animated activity starts and finishes,
 * and Glide memory trimming.
 */
package com.quateto.mall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.bumptech.glide.Glide;
import com.ccb.ccbnetpay.platform.CCBWXPayAPI;
import com.quateto.mall.api.base.CommonApi;
import com.quateto.mall.message.NotificationChannelRegister;
import com.quateto.mall.util.AliyunPushServiceClient;
import com.quateto.mall.util.DFSUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.cache.DataCleanManager;
import com.quateto.mall.widget.SimplexToast;
import com.quateto.mall.yard.YardServiceConnection;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.squareup.leakcanary.LeakCanary;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.util.IInnerImageSetter;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

@SuppressLint("InflateParams")
public class BaseApplication extends Application {
	private final static String PREF_NAME = "creativelocker.pref";

	/**
	 * Set at the start of onCreate and read by the static helpers; before that it is null.
	 */
	static Context _context;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the analyzer-process check, so the static helpers have a context even in
		// that process.
		_context = getApplicationContext();
		// LeakCanary runs its analysis in a separate process; returning here keeps every later SDK
		// init out of it.
		if (LeakCanary.isInAnalyzerProcess(this)) {
			return;
		}
		LeakCanary.install(this);
		// Must come before getConfig, FeedbackAPI.init and the bucket choice, which depend on
		// AppConfig values.
		initParams();
		// Above API level 9, the thread policy is replaced with permitAll, so StrictMode flags
		// nothing on the main thread.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		new CommonApi(this).getConfig();
		// Routes every Tangram image load to GlideUtil, using the application context.
		TangramBuilder.init(_context, new IInnerImageSetter() {
			@Override
			public <IMAGE extends ImageView> void doLoadImageUrl(@NonNull IMAGE imageView, @Nullable String imageUrl) {
				GlideUtil.load(_context, imageUrl, imageView);
			}
		}, ImageView.class);
		DataCleanManager.cleanWhenAppStart();
		NotificationChannelRegister.createDefault(_context);
		// 初始化阿里云推送
		initCloudChannel(getApplicationContext());
		// 初始化阿里意见反馈sdk
		initFeedbackService();
		// 初始化小米推送
		MiPushRegister.register(getApplicationContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
		// 初始化华为推送
		HuaWeiRegister.register(getApplicationContext());
		// 初始化友盟统计
		initUmeng();

		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		builder.detectFileUriExposure();
		// ENV "pro" selects the "wsncs" bucket; any other value selects "cxs".
		DFSUtil.OSSBucket.init(AppConfig.ENV.equals("pro") ? "wsncs" : "cxs");

		CCBWXPayAPI.getInstance().init(BaseApplication.this, AppConfig.wxAppID);

		YardServiceConnection.create(BaseApplication.this);
	}

	private void initParams(){
		// Loads only when at least one of ENV, gateway, key or secret is empty. If all four are
		// already set, no meta-data is read, OSS_TYPE included.
		if (StringUtils.isEmpty(AppConfig.ENV) || StringUtils.isEmpty(AppConfig.gateway) || StringUtils.isEmpty(AppConfig.ams_appKey) ||
				StringUtils.isEmpty(AppConfig.ams_appSecret)) {
			try {
				ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
				String env = appInfo.metaData.getString("ENV");
				String gateway = appInfo.metaData.getString("GATEWAY");
				// Bundle.getInt returns 0 when the key is missing or not an int, so the stored key
				// would be "0".
				int alibaba_appkey = appInfo.metaData.getInt("com.alibaba.app.appkey");
				int OSSType = appInfo.metaData.getInt("OSS_TYPE");
				String alibaba_appsecret = appInfo.metaData.getString("com.alibaba.app.appsecret");
				AppConfig.ENV = env;
				AppConfig.gateway = gateway;
				AppConfig.ams_appKey=String.valueOf(alibaba_appkey);
				AppConfig.ams_appSecret=alibaba_appsecret;
				AppConfig.OSS_TYPE = OSSType;
				Log.d("CXS_INIT"," env == "+AppConfig.ENV);
				Log.d("CXS_INIT"," gateway == "+AppConfig.gateway);
				Log.d("CXS_INIT"," alibaba_appkey == "+AppConfig.ams_appKey);
				// Logs only whether the secret was found, not its value.
				Log.d("CXS_INIT"," alibaba_appsecret loaded == "+!StringUtils.isEmpty(AppConfig.ams_appSecret));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 初始化云推送通道
	 * @param applicationContext
	 */
	private void initCloudChannel(Context applicationContext) {
		// init must run before getCloudPushService and register.
		PushServiceFactory.init(applicationContext);
		final CloudPushService pushService = PushServiceFactory.getCloudPushService();
		// Registration is asynchronous. Only on success is the service handed to
		// AliyunPushServiceClient and the account bound; a failure is just logged.
		pushService.register(applicationContext, new CommonCallback() {
			@Override
			public void onSuccess(String response) {
				Log.i("Aliyun", "init cloudchannel success");
				Log.i("Aliyun", "deviceId:" + pushService.getDeviceId());
				AliyunPushServiceClient.setCloudPushService(pushService);
				AliyunPushServiceClient.bindAccount();
			}

			@Override
			public void onFailed(String errorCode, String errorMessage) {
				Log.i("Aliyun", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
			}
		});
	}

	private void initFeedbackService() {
		//在调用Feedback服务之前要先调用init方法进行初始化，否则会抛异常。一般在application的onCreate方法中调用初始化。
		FeedbackAPI.init(BaseApplication.this, AppConfig.ams_appKey, AppConfig.ams_appSecret);
		// The back icon is set after init, as the comment above requires.
		FeedbackAPI.setBackIcon(R.drawable.back_black);
	}

	private void initUmeng() {
		//开启SDK运行过程调试，在判断为开发设备的条件下，自动在控制台上输出调试信息
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		MobclickAgent.setDebugMode(true);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// On low memory, Glide's whole in-memory cache is dropped.
		Glide.get(this).clearMemory();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// When the UI is hidden, the memory cache is cleared in full. trimMemory(level) then runs
		// for every level so Glide can trim in proportion.
		if (level == TRIM_MEMORY_UI_HIDDEN) {
			Glide.get(this).clearMemory();
		}
		Glide.get(this).trimMemory(level);
	}

	/**
	 * Returns the static context cast to BaseApplication, or null before onCreate.
	 */
	public static synchronized BaseApplication context() {
		return (BaseApplication) _context;
	}

	/**
	 * The toast overloads all end in showToast(String, int, int, int). Unless given, they use
	 * LENGTH_LONG or LENGTH_SHORT, offset 0 and Gravity.BOTTOM.
	 */
	public static void showToast(int res) {
		showToast(res, Toast.LENGTH_LONG, 0);
	}

	public static void showToast(String text) {
		showToast(text, Toast.LENGTH_LONG, 0, Gravity.BOTTOM);
	}

	public static void showToast(int res, int offset) {
		showToast(res, Toast.LENGTH_LONG, offset);
	}

	public static void showToast(String text, int offset) {
		showToast(text, Toast.LENGTH_LONG, offset, Gravity.BOTTOM);
	}

	public static void showToastShort(int res) {
		showToast(res, Toast.LENGTH_SHORT, 0);
	}

	public static void showToastShort(String text) {
		showToast(text, Toast.LENGTH_SHORT, 0, Gravity.BOTTOM);
	}

	/**
	 * The objects fill the format placeholders of the string resource through getString(res,
	 * objects).
	 */
	public static void showToastShort(int res, Object... objects) {
		showToast(res, Toast.LENGTH_SHORT, 0, Gravity.BOTTOM, objects);
	}

	public static void showToast(int res, int length, int offset) {
		showToast(res, length, offset, Gravity.BOTTOM);
	}

	public static void showToast(int res, int length, int offset, int gravity) {
		// Resolving a resource id goes through context(), so it needs onCreate to have run.
		showToast(context().getString(res), length, offset, gravity);
	}

	public static void showToast(int res, int length, int offset, int gravity, Object... objects) {
		showToast(context().getString(res, objects), length, offset, gravity);
	}

	/**
	 * Does nothing when _context is null; otherwise SimplexToast shows the text with the given
	 * offset and length.
	 */
	public static void showToast(String text, int length, int offset, int gravity) {
		Context context = _context;
		if (context != null) {
			SimplexToast.show(context, text, offset, length);
		}
	}

	/**
	 * A null or empty title becomes "", and the single 关闭 action just dismisses the dialog.
	 */
	public static void showTips(final Activity activity, String title, String content) {

		QMUIDialog.MessageDialogBuilder mesBuilder=new QMUIDialog.MessageDialogBuilder(activity)
				.setTitle(StringUtils.isEmpty(title)?"":title)
				.setMessage(content)
				.addAction("关闭", new QMUIDialogAction.ActionListener() {
					@Override
					public void onClick(QMUIDialog dialog, int index) {
						dialog.dismiss();
					}
				});
		mesBuilder.create(R.style.QMUI_Dialog).show();
	}



    /**
     * Copies each map entry into the intent as a string extra; a null or empty map adds none. Uses
     * the push-left animations.
     */
    public static void startActivity(Activity activity, Class<?> clazz, Map<String, String> params) {
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		if (params != null && params.size() > 0) {
			for (String key : params.keySet()) {
				intent.putExtra(key, params.get(key));
			}
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

	}

	/**
	 * The Bundle variants add all of params as extras and use the fade animations instead of
	 * push-left.
	 */
	public static void startActivity(Activity activity, Class<?> clazz, Bundle params) {
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		intent.putExtras(params);
		activity.startActivity(intent);
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

	}

	/**
	 * requestCode comes back to the calling activity's onActivityResult.
	 */
	public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode, Bundle params) {
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		intent.putExtras(params);
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

	}

	public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode, Map<String, String> params) {
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		if (params != null && params.size() > 0) {
			for (String key : params.keySet()) {
				intent.putExtra(key, params.get(key));
			}
		}
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * Closes the activity with the push-right animations, which reverse the push-left ones used on
	 * start.
	 */
	public static void finish(Activity activity) {
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}
}
