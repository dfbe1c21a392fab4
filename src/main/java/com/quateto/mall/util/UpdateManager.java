/*
 * showDownloadDialog checks the storage permission, shows a new progress dialog and starts one Rx
 * chain. The request is made and the file is written on the io scheduler. Progress reaches the
 * dialog through mainHandler, and the final result comes back on the main thread, where the dialog
 * is dismissed. The APK is then installed, or the error message is shown as a toast. The
 * downloadProgressDialog field is shared by both threads.
 */
package com.quateto.mall.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.quateto.mall.AppConfig;
import com.quateto.mall.model.VersionDataBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.widget.DownloadProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Downloads and installs the new version that CustomDialog offers: the last path segment of its
 * download_url is fetched from AppConfig.DOWNLOAD_HOST into /sdcard/apk/com_quateto_sort.apk with a
 * progress dialog, as IndexActivity and MySettingActivity do.
 */
public class UpdateManager {

    private final Context context;
    private final VersionDataBean version;
    private DownloadProgressDialog downloadProgressDialog;
    /**
     * Needed because the progress is computed on the io thread but the dialog may only be touched
     * on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UpdateManager(Context context, VersionDataBean version) {
        this.context = context;
        this.version = version;
    }

    @SuppressLint("CheckResult")
    public void showDownloadDialog() {
        // Without write permission nothing is requested and no dialog appears.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            UIUtil.showShortToast(context, "请打开存储权限");
            return;
        }
        downloadProgressDialog = new DownloadProgressDialog(context);
        downloadProgressDialog.show();
        // Only the last path segment is requested. For example, a url ending in "/files/app.apk"
        // asks the download host for "app.apk".
        String[] parts = version.getDownload_url().split("/");
        HttpRequest.getNormalService(AppConfig.DOWNLOAD_HOST).downloadApk(parts[parts.length - 1])
                .subscribeOn(Schedulers.io())
                .map(body -> {
                    // contentLength is -1 when the server sends no length; the space check then
                    // passes, and progress stays 0.
                    long total = body.contentLength();
                    if (!SystemUtil.isExternalStorageEnable()) {
                        // An exception thrown inside map reaches the error consumer, which
                        // dismisses the dialog and toasts its message.
                        throw new Exception("未安装sd卡");
                    } else if (!SystemUtil.isExternalStorageSpaceEnough(total)) {
                        throw new Exception("手机存储空间不足");
                    }
                    File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/apk");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, "com_quateto_sort.apk");
                    if (file.exists()) {
                        file.delete();
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[1024];
                        long current = 0;
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            current += len;
                            // For example, total 2,000,000 and current 500,000 give 25; min caps
                            // the value at 100, and an unknown total gives 0.
                            int progress = total > 0 ? (int) Math.min(100, current * 100 / total) : 0;
                            // One post per 1024-byte chunk; progress is a fresh local each time,
                            // so each post carries its own value.
                            mainHandler.post(() -> {
                                if (downloadProgressDialog != null) {
                                    downloadProgressDialog.setProgress(progress);
                                }
                            });
                        }
                    }
                    return file;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    downloadProgressDialog.dismiss();
                    // The installer needs an Activity; with any other context the file is
                    // downloaded but not opened.
                    if (context instanceof Activity) {
                        SystemUtil.installAPK("com.quateto.mall", (Activity) context, file);
                    }
                }, throwable -> {
                    downloadProgressDialog.dismiss();
                    UIUtil.showShortToast(context, throwable.getMessage());
                });
    }
}
