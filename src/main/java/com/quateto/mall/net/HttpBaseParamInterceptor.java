package com.quateto.mall.net;

import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.TDevice;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds to every gateway call the parameters BaseAPI adds to its calls: token, source=2 and
 * device_id. A parameter the call already carries (some HttpService methods pass token
 * themselves) is left as it is.
 */
public class HttpBaseParamInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        HttpUrl.Builder builder = url.newBuilder();
        // A missing token is sent as "null", as BaseAPI does.
        addIfAbsent(url, builder, "token", String.valueOf(SPUtil.getToken()));
        addIfAbsent(url, builder, "source", "2");
        addIfAbsent(url, builder, "device_id", String.valueOf(TDevice.getDeviceUUID()));
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }

    private static void addIfAbsent(HttpUrl url, HttpUrl.Builder builder, String name, String value) {
        if (!url.queryParameterNames().contains(name)) {
            builder.addQueryParameter(name, value);
        }
    }
}
