/*
 * Carries the result of a successful login: the token, the account info and the login log as
 * fastjson objects, plus a flag saying whether it followed registration. The three-argument
 * constructor leaves autoLoginAfterRegister false, so a login that follows registration must call
 * its setter. The no-argument constructor leaves every object field null and the flag false.
 */
package com.quateto.mall.event;

import com.alibaba.fastjson.JSONObject;

/**
 * 用户登录成功的事件
 */
public class LoginEvent {
    /**
     * 用户登录验证成功后返回的令牌
     */
    String token;

    /**
     * 包含用户基本信息的JSONObject对象
     */
    JSONObject accountInfo;

    /**
     * 本次登录的日志
     */
    JSONObject latestLoginLog;

    /**
     * 是否是注册完成后自动登陆的
     */
    boolean autoLoginAfterRegister;

    public LoginEvent() {
    }

    public LoginEvent(String token, JSONObject accountInfo, JSONObject latestLoginLog) {
        this.token = token;
        this.accountInfo = accountInfo;
        this.latestLoginLog = latestLoginLog;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public JSONObject getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(JSONObject accountInfo) {
        this.accountInfo = accountInfo;
    }

    public JSONObject getLatestLoginLog() {
        return latestLoginLog;
    }

    public void setLatestLoginLog(JSONObject latestLoginLog) {
        this.latestLoginLog = latestLoginLog;
    }

    public boolean isAutoLoginAfterRegister() {
        return autoLoginAfterRegister;
    }

    public void setAutoLoginAfterRegister(boolean autoLoginAfterRegister) {
        this.autoLoginAfterRegister = autoLoginAfterRegister;
    }

}
