/*
 * Holds one upload target as three independent strings with plain accessors; nothing links key,
 * url and upload_url, so each is set on its own.
 */
package com.quateto.mall.model;

/**
 * 上传文件：key 为对象 key，url 为访问地址，upload_url 为服务端给出的上传地址。
 */
public class OSSBean {

    private String key;
    private String url;
    private String upload_url;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpload_url() {
        return upload_url;
    }

    public void setUpload_url(String upload_url) {
        this.upload_url = upload_url;
    }
}
