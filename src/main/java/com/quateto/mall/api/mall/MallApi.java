/*
 * Builds search, shop, navigation and notice request URLs on AppConfig.gateway and passes them to
 * the inherited get or pageList helpers with the caller's Handler and requestId. search and
 * searchInShop read their parameters from a SearchBean and run the keyword through encodeURL
 * before it enters the URL. No other value goes through encodeURL. Several calls fill in the
 * coordinate from MapUtil themselves.
 */
package com.quateto.mall.api.mall;

import android.content.Context;
import android.os.Handler;

import com.quateto.mall.AppConfig;
import com.quateto.mall.api.BaseAPI;
import com.quateto.mall.model.SearchBean;
import com.quateto.mall.util.MapUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MallApi extends BaseAPI {
	public MallApi(Context context) {
		super(context);
	}

	/**
	 * 把 url 转码
	 * 
	 * @param keyword
	 * @return
	 */
	public String encodeURL(String keyword) {
		// Null or whitespace-only input is returned as is. Otherwise the text is UTF-8
		// form-encoded, so "a b" becomes "a+b". If the encoding is rejected, the raw keyword is
		// returned instead.
		try {
			if (keyword == null || "".equals(keyword.trim())) {
				return keyword;
			} else {
				return URLEncoder.encode(keyword, "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			return keyword;
		}
	}

	public void search(SearchBean bean, int pageSize, int currentPage,
			String voucherNo, Handler handler, int requestId) {
		String url = "";

		// Mode 1 sends the bean's own mode plus catalogue_no and voucher_no. Any other mode is
		// sent as search_mode=2 without those two parameters, and voucherNo is then ignored.
		if (bean.getSearchMode() == 1) {
			url = AppConfig.gateway + "search/" + pageSize + "-" + currentPage
					+ "?" + "search_mode=" + bean.getSearchMode() + "&"
					+ "keyword=" + encodeURL(bean.getKeyword()) + "&" + "tags="
					+ bean.getTags() + "&" + "filters=" + bean.getFilters()
					+ "&" + "coordinate=" + bean.getCoordinate() + "&"
					+ "catalogue_no=" + bean.getCatalogueNo() + "&"
					+ "sort_type=" + bean.getSortType() + "&" + "voucher_no="
					+ voucherNo;
		} else {
			url = AppConfig.gateway + "search/" + pageSize + "-" + currentPage
					+ "?" + "search_mode=2" + "&"
					+ "keyword=" + encodeURL(bean.getKeyword()) + "&" + "tags="
					+ bean.getTags() + "&" + "filters=" + bean.getFilters()
					+ "&" + "coordinate=" + bean.getCoordinate() + "&"
					+ "sort_type=" + bean.getSortType();
		}
		pageList(url, handler, requestId);
	}

	public void isShopExists(String shopNo, Handler handler) {
		String url = AppConfig.gateway + "search/shop/exists/" + shopNo
				+ "?coordinate=" + MapUtil.getCoordinate();

		get(url, null, handler, 0);
	}

	public void searchInShop(SearchBean bean, int pageSize, int currentPage,
			Handler handler, int requestId) {
		// The shop number and the encoded keyword are path segments ahead of the page segment. For
		// example, shop 3, keyword "tea", size 10 and page 1 give search/3/tea/10-1?filters=...
		String url = AppConfig.gateway + "search/" + bean.getShopNo() + "/"
				+ encodeURL(bean.getKeyword()) + "/" + pageSize + "-"
				+ currentPage + "?" + "filters=" + bean.getFilters();

		pageList(url, handler, requestId);
	}

	public void hotKeyword(int shopId, Handler handler, int requestId) {
		String url = AppConfig.gateway + "search/hotkeyword?shop_no=" + shopId;

		get(url, null, handler, requestId);
	}

	public void listNavigation(int quotaRecordNO, Handler handler, int requestId) {
		String url = AppConfig.gateway + "navigation/" + quotaRecordNO;

		get(url, null, handler, requestId);
	}

	public void getNotice(int informationNo, Handler handler, int requestId) {
		String url = AppConfig.gateway + "notice/" + informationNo;

		get(url, null, handler, requestId);
	}

	public void noticeList(int type, int pageSize, int currentPage,
			Handler handler, int requestId) {
		// The type comes before the page segment. For example, type 1, size 10, page 2 gives
		// "notice/list/1/10-2". This list goes through get, not pageList.
		String url = AppConfig.gateway + "notice/list/" + type + "/"
				+ pageSize + "-" + currentPage;

		get(url, null, handler, requestId);
	}

	public void noticeIndex(Handler handler, int requestId) {
		String url = AppConfig.gateway + "notice/list/index";

		get(url, null, handler, requestId);
	}
	
	public void queryRecommendGoods(int shopNo, int catalogueNo, Handler handler) {
		// Page size 7 and page 1 are fixed in the path, search mode 1 is forced, and the request
		// id passed on is always 0.
		String url = AppConfig.gateway + "search/" + "7-1?search_mode=1&shop_no="
				+ shopNo + "&catalogue_no=" + catalogueNo +"&coordinate="+MapUtil.getCoordinate();
		pageList(url, handler, 0);
	}
}
