/*
 * Holds an int certificated value, a qrcode string and an int total, with no checks on any of
 * them.
 */
package com.quateto.mall.model;

public class RecommenderInfoBean {

    /**
     * certificated : 0
     * total : 0
     */

    private int certificated;
    /**
     * Not listed in the sample above; null until set.
     */
    private String qrcode;
    private int total;

    public int getCertificated() {
        return certificated;
    }

    public void setCertificated(int certificated) {
        this.certificated = certificated;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
