/*
 * Wraps an OkHttp client for the app's JSON API and hands results back through Android Handler
 * messages. The asynchronous get, pageList and op append the stored token, source=2 and the device
 * id to the URL and queue the call. In the callback they turn the body's code, result and message
 * fields into one Message: what is the caller's success value when code is "0" and 10 otherwise,
 * with the server message in obj and its code in arg1. request performs the same GET synchronously
 * into a Result, and opError reacts to any message whose what is non-zero.
 */
package com.quateto.mall.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.AppConfig;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.util.LogUtils;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.TDevice;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * BaseAPI :基础Http请求API
 */
public class BaseAPI {
    protected Context context;
    /**
     * Passed as op's method argument, which goes unchanged to Request.Builder.method.
     */
    public String POST="POST", PUT="PUT", DELETE="DELETE";
    public BaseAPI(){
        init();
    }
    public BaseAPI(Context c){
        init();
        this.context=c;
    }

    private OkHttpClient okHttpClient;

    /**
     * Each instance builds its own client, with connect, read and write timeouts taken from
     * AppConfig in seconds and retries on connection failure.
     */
    private void init(){
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(AppConfig.CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(AppConfig.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(AppConfig.WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * The callback runs later on an OkHttp worker thread, not on the caller's thread, which is why
     * results travel back through a Handler.
     */
    private void asyncGet(String requestUrl, Callback callback){
        Request request = new Request.Builder().url(requestUrl).build();
        okHttpClient.newCall(request).enqueue(callback);
        //日志中不输出token
        Log.i("APIRequest","async get:"+request.url().newBuilder().removeAllQueryParameters("token").build());
    }
    /**
     * Same as asyncGet but with an explicit method and body, as op needs.
     */
    private void asyncRequest(String requestUrl,String method, RequestBody body, Callback callback){
        Request request = new Request.Builder().url(requestUrl).method(method, body).build();
        okHttpClient.newCall(request).enqueue(callback);
        Log.i("APIRequest","async "+method+":"+request.url().newBuilder().removeAllQueryParameters("token").build());
    }

    /**
     * 异步查询数据
     *
     * @param url       查询url
     * @param handler   处理类
     * @param successState 请求成功标识。服务器返回code=0
     */
    public void get(String url, final Class resultClass, final Handler handler, final int successState) {
        // The token, the device id and source=2 travel on every request as query parameters.
        final String t=SPUtil.getToken();
        String key_=TDevice.getDeviceUUID();
        String params="token="+t+"&source=2&device_id="+key_;
        String requestUrl;
        // Uses & when the URL already has a query string, so "/a?x=1" becomes "/a?x=1&token=..."
        // while "/a" becomes "/a?token=...".
        if(url.contains("?")){
            requestUrl=url+"&"+params;
        }else{
            requestUrl=url+"?"+params;
        }
        // Logs the URL before the parameters are added, so the token stays out of this log line.
        LogUtils.logInfo("requestUrl:"+url);
        // Obtained before the call is queued and captured by the callback, which fills in what,
        // obj and the arg fields before sending it to the handler's thread.
        final Message message = Message.obtain();
        asyncGet(requestUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                message.what = 10;
                message.obj = "查询数据异常!";
                handler.sendMessage(message);
                Log.e("APIRequest", "查询数据异常",e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any status other than 200 becomes error what 10 with the response description;
                // the response is closed here because its body is never read.
                if (response.code() != 200) {
                    message.what = 10;
                    message.obj = "接口请求异常:"+response.toString();
                    handler.sendMessage(message);
                    response.close();
                    return;
                }
                try {
                    // string() reads the whole body; a body that parses to null is turned into a
                    // JSONException so it lands in the same catch as malformed JSON.
                    JSONObject data = JSON.parseObject(response.body().string());
                    if(data!=null) {
                        LogUtils.logInfo("data:"+data.toString());
                    }
                    if(data==null) {
                        throw new JSONException("empty response");
                    }
                    String code = data.getString("code");
                    if (code.equals("0")) {
                        //相应成功并解析数据
                        message.what = successState;
                        Object result=data.get("result");
                        // arg2 carries the page count of a paged result, which the paged lists read.
                        if(result instanceof JSONObject){
                            message.arg2=((JSONObject) result).getIntValue("pages");
                        }
                        // With no resultClass the raw fastjson value is passed on. Otherwise an
                        // array result becomes a List of resultClass and anything else becomes one
                        // resultClass instance, both parsed again from the result text.
                        if(resultClass==null){
                            message.obj =result;
                        }else if(result instanceof JSONArray){
                            message.obj = JSON.parseArray(data.getString("result"),resultClass);
                        }else{
                            message.obj = JSON.parseObject(data.getString("result"),resultClass);
                        }
                    } else {
                        //服务器返回代号不为0时属于异常
                        message.what = 10;
                        message.obj = data.getString("message");
                        // arg1 keeps the numeric server code so opError can recognise an expired
                        // token.
                        message.arg1 = Integer.parseInt(code);
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    // Malformed JSON gets the same what 10 and generic text as a network failure.
                    message.what = 10;
                    message.obj = "查询数据异常!";
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 异步提交数据，根据http请求方法提交
     *
     * @param url    url
     * @param method 请求类型POST/PUT
     * @param params 请求参数
     * @param handler   处理类
     * @param what 处理标识
     */
    public void op(String url, final String method, Map<String, Object> params, final Handler handler, final int what){
        String t=SPUtil.getToken();
        String key_=TDevice.getDeviceUUID();
        String r="token="+t+"&source=2&device_id="+key_;
        String requestUrl;
        if(url.contains("?")){
            requestUrl=url+"&"+r;
        }else{
            requestUrl=url+"?"+r;
        }
        // A null params map is replaced so the token can still be added.
        if(params==null){
            params=new HashMap<String,Object>();
        }
        // The token goes both into the query string and into the JSON body; when the caller
        // supplies a map, this writes into that map.
        params.put("token",t);
        JSONObject requestdata=(JSONObject) JSON.toJSON(params);
        // A copy without the token is logged, leaving requestdata itself unchanged for the body.
        JSONObject loggedData=new JSONObject(requestdata);
        loggedData.remove("token");
        LogUtils.logInfo("requestdata:"+loggedData.toString());
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json; charset=utf-8");//mediaType  "类型",数据类型为json格式
        RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN, requestdata.toJSONString());
        final Message message=Message.obtain();
        asyncRequest(requestUrl,method, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                message.what=10;
                message.obj="接口请求异常!";
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.code()!=200){
                    message.what=10;
                    message.obj="接口请求异常:"+response.toString();
                    handler.sendMessage(message);
                    response.close();
                    return;
                }
                //处理返回结果
                try {
                    JSONObject data = JSON.parseObject(response.body().string());
                    if(data!=null) {
                        LogUtils.logInfo("data:"+data.toString());
                    }
                    if(data==null) {
                        throw new JSONException("empty response");
                    }
                    String code=data.getString("code");
                    if(code.equals("0")){
                        //返回成功
                        message.what=what;
                        Object result=data.get("result");
                        // The result is passed on as a String, a JSONArray or a JSONObject
                        // depending on its JSON type, with no class mapping, and arg1 is set to
                        // the code 0 on success as well.
                        if(result instanceof String){
                            message.obj=result.toString();
                        }else if(result instanceof JSONArray){
                            message.obj=JSON.parseArray(data.getString("result"));
                        }else{
                            message.obj=JSON.parseObject(data.getString("result"));
                        }
                        message.arg1 = Integer.parseInt(code);
                    }else{
                        message.what = 10;
                        message.obj = data.getString("message");
                        message.arg1 =Integer.parseInt(code);
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    message.what=10;
                    message.obj="接口请求异常!";
                    handler.sendMessage(message);
                }
            }
        });
    }


    /**
     * 异步查询fenye数据
     *
     * @param url         查询url
     * @param handler     处理类
     * @param successState 请求成功标识。服务器返回code=0
     */
    public void pageList(String url, final Handler handler, final int successState) {
        // Differs from get only in handing back the result as a JSONObject without class
        // conversion or page count, and in not logging network failures.
        final String t=SPUtil.getToken();
        String key_=TDevice.getDeviceUUID();
        String params="token="+t+"&source=2&device_id="+key_;
        String requestUrl;
        if(url.contains("?")){
            requestUrl=url+"&"+params;
        }else{
            requestUrl=url+"?"+params;
        }
        LogUtils.logInfo("requestUrl:"+url);
        final Message message = Message.obtain();
        asyncGet(requestUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                message.what = 10;
                message.obj = "查询数据异常!";
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() != 200) {
                    message.what = 10;
                    message.obj = "接口请求异常:"+response.toString();
                    handler.sendMessage(message);
                    response.close();
                    return;
                }
                try {
                    JSONObject data = JSON.parseObject(response.body().string());
                    if(data!=null) {
                        LogUtils.logInfo("data:"+data.toString());
                    }
                    if(data==null) {
                        throw new JSONException("empty response");
                    }
                    String code = data.getString("code");
                    if (code.equals("0")) {
                        //相应成功并解析数据
                        message.what = successState;
                        message.obj = data.getJSONObject("result");

                    } else {
                        //服务器返回代号不为0时属于异常
                        message.what = 10;
                        message.obj = data.getString("message");
                        message.arg1 = Integer.parseInt(code);
                    }
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    message.what = 10;
                    message.obj = "查询数据异常!";
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 同步查询数据
     *
     * @param url 查询url
     */
    public Result request(String url) {
        // Blocks the calling thread on call.execute, so it must not run on the UI thread; network
        // and parse errors are reported through Result.fail instead of being thrown.
        Result result=new Result();
        final String t=SPUtil.getToken();
        String key_=TDevice.getDeviceUUID();
        String params="token="+t+"&source=2&device_id="+key_;
        String requestUrl;
        if(url.contains("?")){
            requestUrl=url+"&"+params;
        }else{
            requestUrl=url+"?"+params;
        }
        Log.i("APIRequest","get:"+url);
        Request request = new Request.Builder().url(requestUrl).build();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            try {
                JSONObject data = JSON.parseObject(response.body().string());
                // The whole body maps onto Result by field name and replaces the initial instance.
                result=data.toJavaObject(Result.class);
            } catch (JSONException e) {
                result.fail(e.getMessage());
            }
        } catch (IOException e) {
            result.fail(e.getMessage());
        }
        return result;
    }

    public static Map<String,Object> obj2Map(Object obj){
        // Converts a bean into a new HashMap of its JSON properties through fastjson; a null
        // object gives an empty map.
        Map<String, Object> map = new HashMap<String, Object>();
        if(obj!=null){
            JSONObject jsonObj= (JSONObject) JSON.toJSON(obj);
            for(Map.Entry<String,Object> entry:jsonObj.entrySet())
            {
                map.put(entry.getKey(),entry.getValue());
            }
        }
        return map;
    }

    public void opError(Message msg){
        //请求错误捕获
        if(msg.what!=0){
            BaseApplication.showToast(msg.obj.toString());
            Log.e("api",msg.obj.toString());
            if(msg.arg1==AppConfig.TOKEN_INVALID){
                //登录过期
                SPUtil.login(context);
            }
        }
    }
}
