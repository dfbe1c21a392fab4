/*
 * Mutable holder filled through setters, with fail to overwrite it when a request goes wrong.
 */
package com.quateto.mall.api;

/**
 * BaseAPI.request 的结果：服务端的整个返回体 {code, message, result}。code 为 0 时成功；
 * 请求或解析失败时由 fail 记下原因。
 */
public class Result {

    private Integer code;
    private String message;
    private Object result;

    public boolean isSuccess() {
        // A missing code (null) counts as failure; checking for null first avoids unboxing a null
        // Integer.
        return code != null && code == 0;
    }

    /**
     * 标记为失败，message 为失败原因。
     */
    public void fail(String message) {
        // -1 is nonzero, so isSuccess returns false afterwards.
        this.code = -1;
        this.message = message;
        // Clearing result keeps no partial data beside the failure code.
        this.result = null;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "Result [code=" + code + ", message=" + message + ", result=" + result + "]";
    }
}
