/*
 * Wraps a list of VoucherSaveSellerDTO entries as one bean with a single property.
 */
package com.quateto.promotion;

import java.util.List;

public class VoucherSaveList {

    private List<VoucherSaveSellerDTO> list;

    public List<VoucherSaveSellerDTO> getList() {
        return list;
    }

    public void setList(List<VoucherSaveSellerDTO> list) {
        this.list = list;
    }
}
