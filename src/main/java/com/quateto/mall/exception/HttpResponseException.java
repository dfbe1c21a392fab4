package com.quateto.mall.exception;

/**
 * 服务端返回的 code 不为 0：message 为服务端的 message，responseCode 为 code。
 */
public class HttpResponseException extends Exception {

    private final int responseCode;

    public HttpResponseException(String message, int responseCode) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
