package com.quateto.mall.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.quateto.comm.OSSDTO;
import com.quateto.mall.AppConfig;
import com.quateto.mall.api.base.CommonApi;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the object storage (OSS_TYPE 1 in OSSUtil): the gateway hands out a post policy for
 * a bucket (dfs/uploadtoken/oss, CommonApi.getOSSUploadToken), and the file is posted as a form upload
 * to the host that policy names. The object is then served at the bucket's domain followed by its key.
 */
public class DFSUtil {

    private static final OkHttpClient httpClient = new OkHttpClient();

    /**
     * The buckets. Their names are what the gateway is asked for; init gives each its domain.
     */
    public enum OSSBucket {
        approveimg, feedbackimg, orderimg, userimg;

        private String domain = "";

        /**
         * Called at start with the bucket prefix of the environment ("wsncs" in production, else
         * "cxs"): bucket approveimg becomes "cxs-approveimg", served under the gateway's
         * dfs/cxs-approveimg/.
         */
        public static void init(String prefix) {
            for (OSSBucket bucket : values()) {
                bucket.domain = AppConfig.gateway + "dfs/" + prefix + "-" + bucket.name() + "/";
            }
        }

        /**
         * URL prefix of the bucket's objects: domain + key is an object's URL.
         */
        public String getDomain() {
            return domain;
        }
    }

    /**
     * Uploads file into bucket. handler gets what 0 with the object key as obj, or what 1 with the
     * error text.
     */
    @SuppressLint("HandlerLeak")
    public static void upload(Activity activity, File file, OSSBucket bucket, Handler handler) {
        new CommonApi(activity).getOSSUploadToken(bucket.name(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0 && msg.obj instanceof OSSDTO) {
                    postFile(file, (OSSDTO) msg.obj, handler);
                } else {
                    handler.sendMessage(handler.obtainMessage(1, msg.obj == null ? "获取上传凭证失败" : msg.obj.toString()));
                }
            }
        }, 0);
    }

    private static void postFile(File file, OSSDTO token, Handler handler) {
        String extension = FileUtil.getExtensionName(file.getName());
        String key = (token.getDir() == null ? "" : token.getDir())
                + UUID.randomUUID().toString().replace("-", "")
                + (TextUtils.isEmpty(extension) ? "" : "." + extension);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", key)
                .addFormDataPart("OSSAccessKeyId", token.getAccessid())
                .addFormDataPart("policy", token.getPolicy())
                .addFormDataPart("Signature", token.getSignature())
                .addFormDataPart("success_action_status", "200")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        httpClient.newCall(new Request.Builder().url(token.getHost()).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendMessage(handler.obtainMessage(1, "上传失败:" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        handler.sendMessage(handler.obtainMessage(0, key));
                    } else {
                        handler.sendMessage(handler.obtainMessage(1, "上传失败:" + response.code()));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }
}
