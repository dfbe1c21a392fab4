// Stand-in for Chinaums UnifyPay (not served): hears the result of a pay request (code, and a JSON text with resultMsg).
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
