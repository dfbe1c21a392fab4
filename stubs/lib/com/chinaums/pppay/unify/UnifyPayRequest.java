// Stand-in for Chinaums UnifyPay (not served): a pay request, its channel code and its JSON payload.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
