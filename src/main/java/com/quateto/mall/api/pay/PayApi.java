/*
 * Looks up a payment's status by number through the inherited request helper and returns its
 * Result directly instead of using a Handler.
 */
package com.quateto.mall.api.pay;

import android.content.Context;

import com.quateto.mall.AppConfig;
import com.quateto.mall.api.BaseAPI;
import com.quateto.mall.api.Result;

public class PayApi extends BaseAPI {

	public PayApi(Context context) {
		super(context);
	}

	public Result queryPayStatus(String paymentNO) {
		return request(AppConfig.gateway + "pay/status/" + paymentNO);
	}

}
