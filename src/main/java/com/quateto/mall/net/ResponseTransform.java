/*
 * Unwraps the server's JSON envelope inside an RxJava chain. A body whose code is 0 becomes its
 * result as a string. Any other code becomes an error.
 */
package com.quateto.mall.net;

import com.quateto.mall.exception.HttpResponseException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ResponseTransform {

    public static class ResponseFunction implements Function<ResponseBody, ObservableSource<String>> {
        @Override
        public ObservableSource<String> apply(ResponseBody responseBody) throws Exception {
            // string() consumes the body, so it can be read only once.
            String responseText = responseBody.string().trim();
            LogUtil.log(responseText);
            LogUtil.httpLog(responseText);
            JSONObject jsonObject = new JSONObject(responseText);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                if (jsonObject.has("result")) {
                    return Observable.just(jsonObject.get("result").toString());
                } else {
                    // A success without result still emits one empty string, so subscribers
                    // receive an item.
                    return Observable.just("");
                }
            } else {
                // A missing message field makes getString throw JSONException instead.
                return Observable.error(new HttpResponseException(jsonObject.getString("message"), code));
            }
        }
    }
}
