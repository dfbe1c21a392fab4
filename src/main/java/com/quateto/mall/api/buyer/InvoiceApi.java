/*
 * Invoice requests in two groups. Invoice records: unapplied and applied lists through pageList,
 * one applied invoice by id, and applying with POST. Saved invoice details: listing, saving with
 * POST and deleting with DELETE. Methods without a requestCode parameter pass 0.
 */
package com.quateto.mall.api.buyer;

import android.content.Context;
import android.os.Handler;

import com.quateto.invoice.InvoiceInfoVO;
import com.quateto.invoice.InvoiceVO;
import com.quateto.mall.AppConfig;
import com.quateto.mall.api.BaseAPI;

import java.util.Map;

public class InvoiceApi extends BaseAPI {


	public InvoiceApi(Context context) {
		super(context);
	}
	
	public void listUnapplied (int rows, int page, Handler handler, int requestCode) {
		// The path ends in "rows-page": rows 15 and page 3 give "invoice/unapplied/list/15-3".
		String requestUrl = AppConfig.gateway + "invoice/unapplied/list/" + rows + "-" + page;

		pageList(requestUrl, handler, requestCode);
	}
	
	public void listApplied (int rows, int page, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "invoice/applied/list/" + rows + "-" + page;

		pageList(requestUrl, handler, requestCode);
	}
	
	public void getAppliedInvoice(Long id, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "invoice/detail/" + id;

		get(requestUrl, null, handler, requestCode);
	}
	
	/**
	 * 开发票
	 */
	public void applyInvoice(InvoiceVO vo, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "invoice/apply";

		Map<String, Object> params = obj2Map(vo);
		
		op(requestUrl, POST, params, handler, requestCode);
	}
	
	/**
	 * 展示发票信息
	 */
	public void listInvoiceInfo(Handler handler) {
		// user_type is fixed at 1 in the query string, so the only argument is the handler.
		String requestUrl = AppConfig.gateway + "invoice/list?user_type=1";

		get(requestUrl, null, handler, 0);
	}
	
	/**
	 * 保存发票信息
	 */
	public void setInvoiceInfo(InvoiceInfoVO vo, Handler handler, int requestCode) {
		String requestUrl = AppConfig.gateway + "invoice/set";

		Map<String, Object> params = obj2Map(vo);
		
		op(requestUrl, POST, params, handler, requestCode);
	}
	
	/**
	 * 删除发票信息
	 */
	public void delInvoiceInfo(String id, Handler handler) {
		// The id is a String here, unlike the Long used by getAppliedInvoice, and is appended to
		// the path as given.
		String requestUrl = AppConfig.gateway + "invoice/del/" + id;

		op(requestUrl, DELETE, null, handler, 0);
	}
}
