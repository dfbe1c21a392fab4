/*
 * Uploads an image file and reports the result through OSSCallBack. AppConfig.OSS_TYPE chooses the
 * path: 1 uses DFSUtil with a Handler, while any other value asks the HTTP service for an upload
 * URL and posts the file itself. Either way, the callback receives an OSSBean with the stored key
 * on success or a Throwable on failure.
 */
package com.quateto.mall.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.AppConfig;
import com.quateto.mall.model.OSSBean;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.LogUtil;
import com.quateto.mall.net.ResponseTransform;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OSSUtil {


    @SuppressLint({"CheckResult", "HandlerLeak"})
    public static void uploadPic(Activity activity, DFSUtil.OSSBucket bucket, File file, OSSCallBack callBack) {
        // DFS path: on what 0 the Handler gets the stored key in obj, and the public URL is the
        // bucket's domain followed by that key.
        if (AppConfig.OSS_TYPE == 1) {
            DFSUtil.upload(activity, file, bucket, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        String result = msg.obj.toString();
                        OSSBean ossBean = new OSSBean();
                        ossBean.setUrl(bucket.getDomain() + result);
                        ossBean.setKey(result);
                        callBack.uploadSuccess(ossBean);
                    } else {
                        String error = msg.obj.toString();
                        callBack.uploadFail(new Throwable(error));
                    }
                }
            });
        } else {
            // The chain runs on the io scheduler. It fetches upload details for the bucket name
            // and file extension, unwraps the response, then uploads synchronously inside flatMap,
            // which is allowed because this is off the main thread.
            HttpRequest.getHttpService().getJDOSSUrl(bucket.name(), FileUtil.getExtensionName(file.getAbsolutePath())).subscribeOn(Schedulers.io())
                    .flatMap(new ResponseTransform.ResponseFunction())
                    .flatMap(res -> {
                        OSSBean ossBean = JSONObject.parseObject(res, OSSBean.class);
                        OkHttpClient httpClient = new OkHttpClient();
                        // Every file is sent as image/png under the form field file, with the
                        // server-issued key as its filename.
                        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
                        MultipartBody multipartBody = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("file", ossBean.getKey(), fileBody)
                                .build();
                        LogUtil.log(ossBean.getUpload_url());
                        String string = httpClient.newCall(new Request.Builder()
                                .url(ossBean.getUpload_url())
                                .post(multipartBody)
                                .build()).execute().body().string().trim();

                        LogUtil.log(string);
                        // An empty trimmed response body counts as success; any text is treated as
                        // an error message and becomes a failure.
                        if (TextUtils.isEmpty(string)) {
                            return Observable.just(ossBean);
                        } else {
                            return Observable.error(new Exception(string));
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ossBean -> {
                        callBack.uploadSuccess(ossBean);
                    }, e -> {
                        callBack.uploadFail(e);
                    });
        }
    }

    public interface OSSCallBack {
        void uploadSuccess(OSSBean success);

        void uploadFail(Throwable throwable);
    }

}
