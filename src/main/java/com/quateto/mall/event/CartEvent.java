/*
 * Both fields start as null; data is an Object, so receivers must check it for null and cast it to
 * Boolean.
 */
package com.quateto.mall.event;

/**
 * 购物车勾选或金额变化时抛出这个事件：msg 为合计金额文本，data 为是否全选（Boolean，可为空）。
 */
public class CartEvent {

    private String msg;

    private Object data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
