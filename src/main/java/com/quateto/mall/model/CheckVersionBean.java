/*
 * Holds the upgrade check's answer in four fields, filled by fastjson through the snake_case
 * accessors.
 */
package com.quateto.mall.model;

/**
 * 新版本信息（app/upgradecheck）。
 */
public class CheckVersionBean {

    /**
     * An int, so it can be compared numerically with the installed version code. A missing key
     * gives 0, which is below any positive code.
     */
    private int version_code;
    private String version_name;
    private String log;
    private String download_url;

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
