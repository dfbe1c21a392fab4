/*
 * Runs the app's home screen: onCreate drops saved fragment state, places a navigation fragment,
 * starts a chain of one-at-a-time permission requests, asks the server for the latest version and
 * reconnects to a Bluetooth device stored in preferences. The update path runs from a confirm
 * dialog to an io-thread download that reports percent progress through a main-thread Handler to a
 * progress dialog. The downloaded package is kept only if its package name and signer set match
 * the installed app. The permission chain ends in a one-off location fix whose result is only
 * logged, and later intents can switch the selected tab.
 */
package com.quateto.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.fragment.index.NavigationFragment;
import com.quateto.mall.model.BluetoothDeviceBean;
import com.quateto.mall.model.CheckVersionBean;
import com.quateto.mall.model.Location;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.util.MapUtil;
import com.quateto.mall.util.PermissionUtil;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.SystemUtil;
import com.quateto.mall.util.UIUtil;
import com.quateto.mall.widget.DownloadProgressDialog;
import com.quateto.mall.widget.MsgTwoBtnDialog;
import com.quateto.mall.yard.YardServiceConnection;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;

public class IndexActivity extends AppCompatActivity {

    /**
     * Request codes passed to ActivityCompat.requestPermissions and compared in
     * onRequestPermissionsResult; the coarse-location and camera requests also use the location
     * code 120.
     */
    protected int PRESSION_REQUEST_STORAGE = 110;
    protected int PRESSION_REQUEST_LOCATION = 120;
    protected int PRESSION_REQUEST_READ_PHONE_STATE = 130;
    /**
     * Set in setCurrentFragment during onCreate; onNewIntent relies on it being set to switch
     * tabs.
     */
    private NavigationFragment mNavigationFragment;
    /**
     * Created by initHandler on the main thread before a download starts; the io-thread download
     * posts what 10 messages carrying a boxed Integer percent to it.
     */
    private Handler downloadApkHandler;
    private DownloadProgressDialog downloadProgressDialog;

    /**
     * Puts the tab index under "position"; onCreate does not read it, only onNewIntent does, when
     * the intent reaches an existing instance.
     */
    public static void startActivity(Context context, int position) {
        Intent intent = new Intent(context, IndexActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Removing the support library's saved fragment bundle before super.onCreate stops old
        // fragments from being restored, so the replace in setCurrentFragment leaves a single
        // fresh NavigationFragment after recreation.
        if (null != savedInstanceState) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; the framework throws if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_index);
        ButterKnife.bind(this);

        setCurrentFragment();

        requestPermissions();

        checkVersion();

        //蓝牙保存连接上次设备
        String bluetoothDeviceJson = SPUtil.getBluetoothDevice();
        // A missing or empty stored value skips reconnection; otherwise the JSON becomes a bean
        // for the singleton connection that onDestroy disconnects.
        if (!TextUtils.isEmpty(bluetoothDeviceJson)) {
            BluetoothDeviceBean bluetoothDeviceBean = JSON.parseObject(bluetoothDeviceJson, BluetoothDeviceBean.class);
            YardServiceConnection.getInstance().connectService(bluetoothDeviceBean);
        }
        // The link of a tapped splash ad (StartADActivity's "link" extra) is opened over the home screen.
        LinkUtil.opLink(this, getIntent().getStringExtra("link"));
    }

    @SuppressLint("CheckResult")
    private void checkVersion() {
        IndexActivity activity = this;
        // The request runs on the io scheduler and is handled on the main thread, where
        // ResponseFunction turns the response into a payload string; an error from any stage,
        // including parsing, shows as a toast with the throwable's message.
        HttpRequest.getHttpService().checkVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(result -> {
                    CheckVersionBean checkVersionBean = JSONObject.parseObject(result, CheckVersionBean.class);
                    // The installed build is taken as 59 by this constant; the dialog appears only
                    // when the server's version_code is strictly greater, so 60 prompts and 59
                    // does not.
                    int versionCode = 59;    //当前app版本号
                    if (versionCode < checkVersionBean.getVersion_code()) {
                        MsgTwoBtnDialog dialog = new MsgTwoBtnDialog(activity);
                        dialog.setTitle("更新")
                                .setContent("有新版本可以更新\n版本号：" + checkVersionBean.getVersion_name() + "\n描述：" + checkVersionBean.getLog());
                        // Dismissing first keeps the update dialog from staying under the progress
                        // dialog that onSubscribe opens.
                        dialog.getSureBtn().setOnClickListener(v -> {
                            dialog.dismiss();
                            downloadApk(checkVersionBean.getDownload_url());
                        });
                        dialog.show();
                    }
                }, throwable -> {
                    UIUtil.showShortToast(activity, throwable.getMessage());
                });
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // The null check lets repeated downloads share one Handler; creating it here on the main
        // thread makes handleMessage run there, where the progress dialog can be updated.
        if (downloadApkHandler == null) {
            downloadApkHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Only what 10 is handled; msg.obj is cast to int, so it must be a boxed
                    // Integer.
                    switch (msg.what) {
                        case 10:
                            if (downloadProgressDialog != null) {
                                downloadProgressDialog.setProgress((int) msg.obj);
                            }
                            break;
                    }
                }
            };
        }
    }

    @SuppressLint("CheckResult")
    private void downloadApk(String url) {
        // Below API 23 storage permission comes with install, so the runtime check applies only
        // from 23 up; without the grant the user gets a toast and nothing is downloaded.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                UIUtil.showShortToast(this, "请打开存储权限");
                return;
            }
        }

        // The last path segment is the file name requested from the download host, e.g.
        // "a/b/app.apk" gives "app.apk".
        String[] strs = url.split("/");
        String fileName = strs[strs.length - 1];

        initHandler();
        IndexActivity activity = this;
        HttpRequest.getNormalService(AppConfig.DOWNLOAD_HOST).downloadApk(fileName)
                .subscribeOn(Schedulers.io())
                .map(body -> {
                    OutputStream outputStream = null;
                    try {
                    long contentLength = body.contentLength();
                    if (!SystemUtil.isExternalStorageEnable())
                        throw new Exception("未安装sd卡");
                    if (!SystemUtil.isExternalStorageSpaceEnough(contentLength)) {
                        throw new Exception("手机存储空间不足");
                    }
                    File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/apk");
                    if (!root.exists()) {
                        root.mkdirs();
                    }
                    File file = new File(root.getPath() + "/com_quateto_sort.apk");
                    if (file.exists()) {
                        file.delete();
                    }
                    InputStream inputStream = body.byteStream();
                    outputStream = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    long total = 0;
                    int len;
                    int progress;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                        total += len;
                        // Percent is bytes so far times 100 over the content length, clamped to
                        // 0..100, e.g. 512000 of 2048000 bytes gives 25; an unknown length of -1
                        // makes the quotient negative so it clamps to 0, and a length of 0 throws
                        // ArithmeticException into onError.
                        progress = (int) (total * 100 / contentLength);
                        if (progress < 0) {
                            progress = 0;
                        } else if (progress > 100) {
                            progress = 100;
                        }
                        // A message goes out for every chunk read, even when the percent has not
                        // changed.
                        downloadApkHandler.sendMessage(downloadApkHandler.obtainMessage(10, progress));
                    }
                    // Closing before the signature check lets the package parser read a complete
                    // file; the finally block closes the output again and releases the response
                    // body on every path.
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                    // A package whose name or signers differ from the installed app is deleted and
                    // reported as a failure rather than handed to the installer.
                    if (!isSignedLikeInstalledApp(file)) {
                        file.delete();
                        throw new Exception("安装包校验失败");
                    }
                    return file;
                    } finally {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        body.close();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the thread that calls subscribe, the main thread
                        // here, so the dialog is created before the io work is scheduled.
                        downloadProgressDialog = new DownloadProgressDialog(IndexActivity.this);
                        downloadProgressDialog.show();
                    }

                    @Override
                    public void onNext(File file) {
                        downloadProgressDialog.dismiss();
                        // Only a file that passed the signature check reaches this point.
                        SystemUtil.installAPK("com.quateto.mall", activity, file);
                    }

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
     * True only when the archive parses, has at least one signature, carries this app's package
     * name and has the same signer set as the installed app, compared as sets so order does not
     * matter; any lookup failure gives false.
     */
    private boolean isSignedLikeInstalledApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void setCurrentFragment() {
        // replace rather than add leaves exactly this fragment in the container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mNavigationFragment = NavigationFragment.newInstance(getString(R.string.navigation_navigation_bar));
        transaction.replace(R.id.frame_content, mNavigationFragment)
                .commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra selects tab 0.
        int position = intent.getIntExtra("position", 0);
        mNavigationFragment.selectTab(position);
    }

    /**
     * Asks for at most one missing permission per call, in the order phone state, storage, fine
     * location, coarse plus fine location, camera; each branch returns, so location() runs only
     * once all are held. After a grant onRequestPermissionsResult calls back in to advance the
     * chain, while a denial stops it until the next onCreate.
     */
    private void requestPermissions() {
        if (!PermissionUtil.hasPermission(android.Manifest.permission.READ_PHONE_STATE)) {
            Log.i("CXS_INIT", "需要读取手机标识授权...");
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.READ_PHONE_STATE},
                    PRESSION_REQUEST_READ_PHONE_STATE);
            return;
        }
        if (!PermissionUtil.hasPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Log.i("CXS_INIT", "需要存储授权...");
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PRESSION_REQUEST_STORAGE);
            return;
        }
        if (!PermissionUtil.hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            Log.i("CXS_INIT", "需要定位授权...");
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    PRESSION_REQUEST_LOCATION);
            return;
        }
        if (!PermissionUtil.hasPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Log.i("CXS_INIT", "蓝牙权限...");
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION},
                    PRESSION_REQUEST_LOCATION);
            return;
        }
        if (!PermissionUtil.hasPermission(android.Manifest.permission.CAMERA)) {
            Log.i("CXS_INIT", "相机权限...");
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA},
                    PRESSION_REQUEST_LOCATION);
            return;
        }

        location();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-entering the chain after every granted answer moves on to the next missing permission.
        if (PermissionUtil.allGranted(grantResults)) {
            requestPermissions();
        }
        if (requestCode == PRESSION_REQUEST_STORAGE) {
        } else if (requestCode == PRESSION_REQUEST_LOCATION) {
        }
    }

    private void location() {
        // what 0 means success, and the fix is then read back from SPUtil rather than from the
        // message; any other what is logged as a failure code with obj as detail.
        MapUtil.getGaodeLocation(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    Location currentLocation = SPUtil.getCurrentLocation();
                    Log.i("location", "定位成功，当前坐标：" + currentLocation.getLatitude() + "," + currentLocation.getLongitude() + "\t" + currentLocation.getPoiName());
                } else {
                    Log.e("location", "定位失败：" + msg.what + "\t" + msg.obj);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent pause and resume are paired with the activity lifecycle so sessions are
        // timed per screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Called even when onCreate found no stored device to connect.
        YardServiceConnection.getInstance().disConnectService();
    }
}
