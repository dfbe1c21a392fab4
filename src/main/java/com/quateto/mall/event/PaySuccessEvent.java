/*
 * Holds the pay number of a successful payment and nests a callback interface with one no-argument
 * paySuccess method.
 */
package com.quateto.mall.event;

/**
 * 支付成功事件
 */
public class PaySuccessEvent {
    public String payNo;

    public PaySuccessEvent(String payNo) {
        this.payNo = payNo;
    }

    /**
     * 支付成功的回调
     */
    public interface PaySuccessCallBack {

        void paySuccess();
    }
}
