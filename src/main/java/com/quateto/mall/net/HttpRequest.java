/*
 * Builds Retrofit proxies for HttpService. getHttpService lazily creates one shared proxy against
 * AppConfig.gateway under double-checked locking. getNormalService builds a new, uncached proxy
 * for any base URL on every call. Both use 15-second connect, write and read timeouts and add
 * HttpLogInterceptor as a network interceptor. Only the shared proxy also adds
 * HttpBaseParamInterceptor, as an application interceptor.
 */
package com.quateto.mall.net;

import com.quateto.mall.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpRequest {

    /**
     * volatile makes the fully built proxy visible to other threads once it is assigned, which the
     * unlocked first null check relies on.
     */
    private static volatile HttpService instance;

    public static HttpService getHttpService() {

        if (instance == null) {
            synchronized (HttpRequest.class) {
                // Second check under the lock: a thread that waited while another built the proxy
                // returns that one instead of building a second.
                if (instance != null) {
                    return instance;
                }
                OkHttpClient httpClient = new OkHttpClient.Builder()
                        .connectTimeout(15000, TimeUnit.MILLISECONDS)
                        .writeTimeout(15000, TimeUnit.MILLISECONDS)
                        .readTimeout(15000, TimeUnit.MILLISECONDS)
                        .addInterceptor(new HttpBaseParamInterceptor())
                        .addNetworkInterceptor(new HttpLogInterceptor())
                        .build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(AppConfig.gateway)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(httpClient)
                        .build();
                instance = retrofit.create(HttpService.class);
            }
        }
        return instance;
    }

    public static HttpService getNormalService(String baseUrl) {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new HttpLogInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build();
        return retrofit.create(HttpService.class);
    }
}
