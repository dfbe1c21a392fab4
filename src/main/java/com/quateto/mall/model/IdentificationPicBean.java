/*
 * Holds one qualification image as three strings with plain accessors; image_name and image_url
 * are stored independently, so setting one never updates the other.
 */
package com.quateto.mall.model;

/**
 * 资质证明图片：image_type 为证件类型代码，image_name 为上传后的对象 key，image_url 为图片地址。
 */
public class IdentificationPicBean {

    private String image_type;
    private String image_name;
    private String image_url;

    public String getImage_type() {
        return image_type;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
