/*
 * Plain holder for one uploaded image's type, address and review fields, filled by fastjson
 * through its snake_case accessors.
 */
package com.quateto.mall.model;

/**
 * 已上传的资质证明（buyer/info/certification/imagedata 的一行）：valid 为审核状态，issue 为不通过原因。
 */
public class CertificateInfoBean {

    private String image_type;
    private String image_url;
    /**
     * An int read as sent: this class maps none of its values, and an absent key gives 0.
     */
    private int valid;
    private String issue;

    public String getImage_type() {
        return image_type;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }
}
