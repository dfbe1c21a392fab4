/*
 * Holds one review for display. fastjson fills it through camelCase accessors, unlike the
 * snake_case beans beside it.
 */
package com.quateto.mall.model;

import com.alibaba.fastjson.JSONArray;

/**
 * 门店评价列表的一条评价。
 */
public class CommentBean {

    private String name;
    private String avatar;
    private String createTime;
    /**
     * A boxed Float, so a missing score stays null rather than 0, and unboxing it without a check
     * throws NullPointerException.
     */
    private Float evaluateScore;
    private String remark;
    /**
     * Null when its key is absent.
     */
    private String reply;
    /**
     * Stays a fastjson JSONArray, so its items are untyped and the caller must read or cast each
     * one.
     */
    private JSONArray pics;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Float getEvaluateScore() {
        return evaluateScore;
    }

    public void setEvaluateScore(Float evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public JSONArray getPics() {
        return pics;
    }

    public void setPics(JSONArray pics) {
        this.pics = pics;
    }
}
