/*
 * Holds one payment channel with plain accessors and no logic.
 */
package com.quateto.mall.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 支付渠道（order/params 的 pay_channels）；defaultX 对应 JSON 的 default，1 为选中。
 */
public class PayChannelBean {

    private int channel_code;
    private String channel_name;
    private String channel_icon;
    /**
     * default is a Java keyword, so the field cannot carry that name; fastjson's JSONField maps
     * the JSON key default onto defaultX for both reading and writing.
     */
    @JSONField(name = "default")
    private int defaultX;

    public int getChannel_code() {
        return channel_code;
    }

    public void setChannel_code(int channel_code) {
        this.channel_code = channel_code;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getChannel_icon() {
        return channel_icon;
    }

    public void setChannel_icon(String channel_icon) {
        this.channel_icon = channel_icon;
    }

    public int getDefaultX() {
        return defaultX;
    }

    public void setDefaultX(int defaultX) {
        this.defaultX = defaultX;
    }
}
