/*
 * Pairs a SKU number with a picking number, both held as text.
 */
package com.quateto.mall.model;

public class PickGoodsCodeBean {

    /**
     * sku_no : 123456
     * picking_no : P201905251402230350
     */

    private String sku_no;
    private String picking_no;

    /**
     * The only constructor sets both fields at once; the setters can replace either one later.
     */
    public PickGoodsCodeBean(String sku_no, String picking_no) {
        this.sku_no = sku_no;
        this.picking_no = picking_no;
    }

    public String getSku_no() {
        return sku_no;
    }

    public void setSku_no(String sku_no) {
        this.sku_no = sku_no;
    }

    public String getPicking_no() {
        return picking_no;
    }

    public void setPicking_no(String picking_no) {
        this.picking_no = picking_no;
    }
}
