package com.quateto.promotion;

/**
 * VoucherSaveList 的列表元素。没有代码读写它的字段。
 */
public class VoucherSaveSellerDTO {
}
