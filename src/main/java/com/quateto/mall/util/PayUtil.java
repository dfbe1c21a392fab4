package com.quateto.mall.util;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.quateto.mall.api.pay.PayApi;
import com.quateto.mall.event.PaySuccessEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PayUtil {

    /**
     * Asks the server (pay/status/{payNo}) whether the payment went through. Result "1" means paid and
     * runs callBack on the main thread; anything else shows a toast and leaves the order as it is.
     */
    @SuppressLint("CheckResult")
    public static void getPayStatus(Activity activity, String payNo, PaySuccessEvent.PaySuccessCallBack callBack) {
        Observable.fromCallable(() -> new PayApi(activity).queryPayStatus(payNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess() && "1".equals(String.valueOf(result.getResult()))) {
                        callBack.paySuccess();
                    } else if (result.isSuccess()) {
                        UIUtil.showShortToast(activity, "订单未支付");
                    } else {
                        UIUtil.showShortToast(activity, String.valueOf(result.getMessage()));
                    }
                }, throwable -> UIUtil.showShortToast(activity, throwable.getMessage()));
    }
}
