/*
 * Adds one text flag to the inherited version data; it stays null when the response has no such
 * key.
 */
package com.quateto.mall.model;

/**
 * 版本更新弹窗的数据：版本信息见 CheckVersionBean，force_upgrade 为 "1" 时强制更新。
 */
public class VersionDataBean extends CheckVersionBean {

    private String force_upgrade;

    public String getForce_upgrade() {
        return force_upgrade;
    }

    public void setForce_upgrade(String force_upgrade) {
        this.force_upgrade = force_upgrade;
    }
}
