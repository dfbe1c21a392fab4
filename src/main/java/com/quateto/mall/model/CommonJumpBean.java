/*
 * Two strings filled by fastjson through these setters; either one stays null when its key is
 * missing.
 */
package com.quateto.mall.model;

/**
 * 轮播图/跳转项：img 为图片地址，link 交给 LinkUtil.opLink。
 */
public class CommonJumpBean {

    private String img;
    private String link;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
