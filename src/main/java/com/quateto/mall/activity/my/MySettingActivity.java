/*
 * Shows the buyer's account settings screen and sends its rows to other screens, to logout and to
 * an app update check. onCreate binds the views, registers with EventBus and loads the buyer
 * profile through queryBuyerInfo, whose handler fills in the avatar, name, masked phone and
 * certification label. Buyer-info and certification events rerun that same query. A click on the
 * version row calls checkVersion, which compares the server's version code with the local one and
 * calls downloadApk once the user accepts the dialog. downloadApk streams the package on an io
 * thread, reports the percent through downloadApkHandler to the progress dialog, and hands the
 * saved file to the installer on the main thread.
 */
package com.quateto.mall.activity.my;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.AppConfig;
import com.quateto.mall.R;
import com.quateto.mall.activity.BaseActivity;
import com.quateto.mall.activity.login.ModifyPassWordActivity;
import com.quateto.mall.activity.setting.IdentificationActivity;
import com.quateto.mall.activity.setting.InvoiceInfoActivity;
import com.quateto.mall.activity.setting.ModifyPhoneActivity;
import com.quateto.mall.activity.setting.MyAddressActivity;
import com.quateto.mall.activity.setting.SetHeaderActivity;
import com.quateto.mall.api.base.LoginApi;
import com.quateto.mall.api.buyer.BuyerApi;
import com.quateto.mall.event.BuyerInfoUpdateEvent;
import com.quateto.mall.event.CarCacheChangeEvent;
import com.quateto.mall.event.CertificationChangeEvent;
import com.quateto.mall.model.CheckVersionBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.CarCacheUtil;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.SystemUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.widget.CustomDialog;
import com.quateto.mall.widget.DownloadProgressDialog;
import com.quateto.mall.widget.MsgTwoBtnDialog;
import com.quateto.util.StringUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySettingActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    @BindView(R.id.my_header)
    LinearLayout myHeader;
    @BindView(R.id.header_image)
    ImageView headerImage;
    @BindView(R.id.my_usrename)
    TextView myUsrename;
    @BindView(R.id.tagStr)
    TextView tagStr;
    @BindView(R.id.update_password)
    LinearLayout updatePassword;
    @BindView(R.id.update_phone)
    LinearLayout updatePhone;
    @BindView(R.id.update_phone2)
    TextView updatePhone2;
    @BindView(R.id.my_address)
    LinearLayout myAddress;
    @BindView(R.id.zpzz)
    LinearLayout zpzz;
    @BindView(R.id.ll_info)
    LinearLayout mInfo;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.tv_now_version)
    TextView tvNowVersion;
    @BindView(R.id.ll_check_version)
    LinearLayout llCheckVersion;

    /**
     * Created once by initHandler on the main thread, so progress messages sent from the
     * download's io thread are handled on the UI thread.
     */
    private Handler downloadApkHandler;
    /**
     * Replaced on each download in onSubscribe; the progress handler ignores messages while this
     * is null.
     */
    private DownloadProgressDialog downloadProgressDialog;

    private CustomDialog mDialog;
    Activity activity = this;
    /**
     * Raw value of the buyer's "certificated" field, where 0 to 3 are the codes formatter labels;
     * fastjson's getIntValue yields 0 when the field is absent.
     */
    private int certificatedState; //表示认证状态
    /**
     * Same value as certificatedState, kept as a decimal string.
     */
    private String certificated; //认证状态


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        ButterKnife.bind(this);
        // Registration lets the two subscriber methods below refresh the profile; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);

        initTopBar(mTopBar, "设置");
        // buyerApi must be assigned before initData, because queryBuyerInfo uses it straight away.
        buyerApi = new BuyerApi(this);
        initData();

        ClickHandler clickHandler = new ClickHandler();
        this.myHeader.setOnClickListener(clickHandler);
        this.updatePassword.setOnClickListener(clickHandler);
        this.updatePhone.setOnClickListener(clickHandler);
        this.myAddress.setOnClickListener(clickHandler);
        this.mBtn.setOnClickListener(clickHandler);
        this.zpzz.setOnClickListener(clickHandler);
        mInfo.setOnClickListener(clickHandler);
        //当前版本号
        tvNowVersion.setText("2.4.0(59)");
        //版本检测
        llCheckVersion.setOnClickListener(clickHandler);

    }

    private void initData() {
        queryBuyerInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyerInfoUpdateEvent(BuyerInfoUpdateEvent event) {
        queryBuyerInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCertificationChangeEvent(CertificationChangeEvent event) {
        queryBuyerInfo();

    }

    LoginApi loginApi;
    BuyerApi buyerApi;


    /**
     * 获取个人信息
     */
    @SuppressLint("HandlerLeak")
    private void queryBuyerInfo() {
        // Created on the main thread, so handleMessage runs there and may touch views; what 0
        // carries the buyer JSONObject, and any other code is passed to buyerApi.opError.
        Handler resultHandler = new Handler() { //运行在UI线程中的 接口专用 handler
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    JSONObject buyer = (JSONObject) msg.obj;
                    if (buyer == null) {
                        return;
                    }

                    // An empty or missing avatar URL sets the default user picture, so a refresh
                    // never keeps a stale avatar.
                    if (StringUtils.isNotEmpty(buyer.getString("avatar"))) {
                        GlideUtil.loadCircle(getBaseContext(), buyer.getString("avatar"), headerImage);
                    } else {
                        headerImage.setImageDrawable(getResources().getDrawable(R.drawable.photo_user_default));
                    }
                    myUsrename.setText(buyer.getString("buyer_name"));

                    String username = buyer.getString("username");

                    // When the username equals this literal, the password and phone rows are
                    // hidden.
                    if ("默认主账号".equals(username)) {
                        hideView(updatePassword);
                        hideView(updatePhone);
                    }

                    if (null != username && !username.equals("")) {
                        // Masks the middle four of eleven consecutive digits, so "13812345678"
                        // becomes "138****5678"; a username without such a run is shown unchanged.
                        String regex = "(\\d{3})\\d{4}(\\d{4})";
                        String mobileNumber = username;
                        String result = mobileNumber.replaceAll(regex, "$1****$2");
                        updatePhone2.setText(result);
                    }

                    // formatter turns the code into a label; codes other than 0 to 3 give an empty
                    // label.
                    certificatedState = buyer.getIntValue("certificated");
                    tagStr.setText(formatter(certificatedState));
                    certificated = String.valueOf(certificatedState);
                } else {
                    buyerApi.opError(msg);
                }
            }
        };

        // Hands resultHandler to the API so that the outcome is applied in handleMessage above.
        buyerApi.getBasicInfo(resultHandler, 0);
    }

    /**
     * One listener serves every clickable row and dispatches on the clicked view's id.
     */
    class ClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.my_header:
                    IdentificationActivity.startActivity(MySettingActivity.this);
                    break;
                //修改密码
                case R.id.update_password:
                    startActivity(new Intent(MySettingActivity.this, ModifyPassWordActivity.class));
                    break;

                case R.id.update_phone:
                    startActivity(new Intent(MySettingActivity.this, ModifyPhoneActivity.class));
                    break;
                //地址管理
                case R.id.my_address:
                    startActivity(new Intent(MySettingActivity.this, MyAddressActivity.class));
                    break;

                case R.id.zpzz:  //增票资质
                    startActivity(new Intent(MySettingActivity.this, InvoiceInfoActivity.class));
                    break;

                case R.id.ll_info://设置头像
                    intent = new Intent(MySettingActivity.this, SetHeaderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;

                case R.id.btn: //退出登录

                    loginApi = new LoginApi(activity);
                    // The reply handler reacts to any message, whatever its what code: it leaves
                    // the screen, clears the cart cache and posts CarCacheChangeEvent with
                    // "log_out" for other subscribers.
                    loginApi.logout(new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            onBackPressed();
                            CarCacheUtil.clearCarCache();
                            EventBus.getDefault().post(new CarCacheChangeEvent("log_out"));
                        }
                    });
                    break;
                case R.id.ll_check_version:
                    //版本检测
                    checkVersion();
                    break;
            }

        }
    }


    /**
     * 检测线上版本号
     */
    @SuppressLint("CheckResult")
    private void checkVersion() {
        final MySettingActivity activity = this;
        HttpRequest.getHttpService()
                .checkVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(result -> {
                    // The dialog appears only when the server's version code exceeds 59, the local
                    // code also shown in tvNowVersion: 60 prompts, while 59 or lower does nothing.
                    // Confirming dismisses the dialog, then starts downloadApk with the server's
                    // download_url.
                    CheckVersionBean bean = JSONObject.parseObject(result, CheckVersionBean.class);
                    //与本地 versionCode 对比
                    if (59 < bean.getVersion_code()) {
                        MsgTwoBtnDialog msgTwoBtnDialog = new MsgTwoBtnDialog(activity);
                        msgTwoBtnDialog.setTitle("更新")
                                .setContent("有新版本可以更新\n版本号：" + bean.getVersion_name() + "\n描述：" + bean.getLog());
                        msgTwoBtnDialog.getSureBtn().setOnClickListener(v -> {
                            msgTwoBtnDialog.dismiss();
                            activity.downloadApk(bean.getDownload_url());
                        });
                        msgTwoBtnDialog.show();
                    }

                }, throwable -> {
                    // Network or parse failures show only as a toast with the throwable's message.
                    UIUtil.showShortToast(activity, throwable.getMessage());
                });
    }


    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Lazy, so repeated downloads reuse one handler; it must run on the main thread to tie the
        // handler to the UI looper.
        if (downloadApkHandler == null) {
            downloadApkHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // what 10 is the progress code sent by the download loop, with the percent
                    // boxed as an Integer in obj.
                    if (msg.what == 10 && downloadProgressDialog != null) {
                        downloadProgressDialog.setProgress((Integer) msg.obj);
                    }
                }
            };
        }
    }

    /**
     * 下载apk
     *
     * @param url
     */
    @SuppressLint("CheckResult")
    private void downloadApk(String url) {
        //android6.0 要申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否有权限
            int permission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The permission is only checked, never requested; without it the download stops with
            // a toast.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                UIUtil.showShortToast(this, "请打开存储权限");
                return;
            }
        }

        // Only the last path segment goes to the download service: ".../files/app.apk" requests
        // "app.apk". String.split drops trailing empty strings, so a URL ending in "/" yields the
        // segment before it.
        String[] fileUrl = url.split("/");
        String fileName = fileUrl[fileUrl.length - 1];
        initHandler();

        final MySettingActivity activity = this;
        // subscribeOn moves the request and the copy in map onto an io thread; observeOn brings
        // the file or the error back to the main thread for the dialog and the installer.
        HttpRequest.getNormalService(AppConfig.DOWNLOAD_HOST).downloadApk(fileName)
                .subscribeOn(Schedulers.io())
                .map(body -> {
                    FileOutputStream out = null;
                    try {
                    // Exceptions thrown here reach onError, whose toast shows these messages.
                    final long total = body.contentLength();
                    if (!SystemUtil.isExternalStorageEnable())
                        throw new Exception("未安装sd卡");
                    else if (!SystemUtil.isExternalStorageSpaceEnough(total))
                        throw new Exception("手机存储空间不足");
                    //下载到sdcard
                    File fileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/apk");
                    // Always saved under one fixed name in the "apk" folder of external storage,
                    // and any earlier copy is deleted first.
                    if (!fileDir.exists())
                        fileDir.mkdirs();
                    //下载后的文件
                    File file = new File(fileDir.getPath() + "/com_quateto_sort.apk");
                    if (file.exists()) {
                        file.delete();
                    }
                    InputStream in = body.byteStream();
                    out = new FileOutputStream(file);
                    byte[] bytes = new byte[1024];
                    long current = 0;
                    int progress = 0;
                    int len;
                    while ((len = in.read(bytes)) != -1) {
                        out.write(bytes, 0, len);
                        current += len;
                        // Integer percent of bytes read, so 500000 of 2000000 gives 25. When the
                        // length is unknown, contentLength is -1, the result is negative, and it
                        // is clamped to 0.
                        progress = (int) (current * 100 / total);
                        if (progress < 0) {
                            progress = 0;
                        } else if (progress > 100) {
                            progress = 100;
                        }
                        // One message per read of up to 1024 bytes, sent to the main-thread
                        // handler because the dialog must not be touched from this io thread.
                        activity.downloadApkHandler.sendMessage(activity.downloadApkHandler.obtainMessage(10, progress));
                    }
                    out.flush();
                    out.close();
                    in.close();
                    return file;
                    } finally {
                        // Runs after success and after failure, so the file stream and the
                        // response body are released even when a read or a storage check throws.
                        if (out != null) {
                            out.close();
                        }
                        body.close();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // RxJava calls onSubscribe on the subscribing main thread before the io
                        // work starts, so the dialog exists before the first progress message.
                        downloadProgressDialog = new DownloadProgressDialog(activity);
                        downloadProgressDialog.show();
                    }

                    // Installs the saved file under the application id "com.quateto.mall".
                    @Override
                    public void onNext(File value) {
                        downloadProgressDialog.dismiss();
                        SystemUtil.installAPK("com.quateto.mall", activity, value);
                    }

                    // The dialog is dismissed on any failure, including the storage exceptions
                    // thrown in map.
                    @Override
                    public void onError(Throwable e) {
                        downloadProgressDialog.dismiss();
                        UIUtil.showShortToast(activity, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Maps 0 to not certified, 1 to pending review, 2 to approved and 3 to failed, each label with
     * two trailing spaces; any other value gives "".
     */
    private String formatter(int certificated) {
        String str = "";
        if (certificated == 0) {
            str = "未认证  ";
        } else if (certificated == 1) {
            str = "待审核  ";
        } else if (certificated == 2) {
            str = "认证通过  ";
        } else if (certificated == 3) {
            str = "认证失败  ";
        }
        return str;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super, so no later event refreshes the views of a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
