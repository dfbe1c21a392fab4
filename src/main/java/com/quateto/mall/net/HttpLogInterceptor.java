package com.quateto.mall.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and url, and the response code. As in BaseAPI, the token is left out
 * of the log. Response bodies are logged by ResponseTransform.
 */
public class HttpLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().newBuilder().removeAllQueryParameters("token").build().toString();
        Log.i("APIRequest", request.method() + ":" + url);
        Response response = chain.proceed(request);
        Log.i("APIRequest", response.code() + " " + url);
        return response;
    }
}
