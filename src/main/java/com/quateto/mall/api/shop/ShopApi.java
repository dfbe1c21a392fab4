/*
 * Builds shop-related request URLs on AppConfig.gateway and hands each one to a BaseAPI helper,
 * passing the caller's Handler and what code through unchanged. Plain lookups go to get with no
 * params. Actions that send data go to op with POST. Paged lists go to pageList, and their path
 * ends in "<pageSize>-<pageNo>". The location-aware lists add MapUtil.getCoordinate() as the
 * coordinate query parameter. Every method returns void.
 */
package com.quateto.mall.api.shop;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.quateto.mall.AppConfig;
import com.quateto.mall.api.BaseAPI;
import com.quateto.mall.util.MapUtil;
import com.quateto.shop.ComplaintVO;

import java.util.Map;

public class ShopApi extends BaseAPI {
    public ShopApi(Context context) {
        super(context);
    }

    /**
     * 关注店铺
     */
    public void focus(int shopNo, Handler handler, int what){
        // The shop number is the last path segment and no params are sent; for example, shopNo 5
        // gives gateway + "shop/focus/5".
        String url = AppConfig.gateway + "shop/focus/" + shopNo;
        op(url, POST, null, handler, what);
    }

    /**
     * 投诉店铺
     */
    public void complaint(ComplaintVO complaintVO, Handler handler, int what) {
        String url = AppConfig.gateway + "shop/complaint";
        // The whole ComplaintVO is turned into a map by obj2Map and passed as the params of the
        // POST.
        Map<String, Object> params = obj2Map(complaintVO);
        op(url, POST, params, handler, what);
    }
    /**
     * 根据shopNo查询店铺促销活动列表
     */
    public void listPromotions(int shopNo, Handler handler, int what){
        String url = AppConfig.gateway + "shop/promotion/list/" + shopNo;
        get(url, null, handler, what);
    }

    /**
     * 根据促销活动编号查询具体促销活动信息
     */
    public void getPromotion(int promotionNo, Handler handler, int what){
        String url = AppConfig.gateway + "shop/promotion/" + promotionNo;
        get(url, null, handler, what);
    }

    /**
     * 查询店铺下的全部商品（主页列表中显示的那些）
     */
    public void listGoods(int shopNo, Handler handler, int what){
        String url = AppConfig.gateway + "shop/goods/list/" + shopNo;
        get(url, null, handler, what);
    }

    /**
     * 根据shopNo查询店铺所有商品分类
     */
    public void listCatalogue(int shopNo, Handler handler, int what){
        String url = AppConfig.gateway + "shop/catalogue/" + shopNo;
        get(url, null, handler, what);
    }

    /**
     * 查询店铺详细信息
     */
    public void getShopBasicInfo(int shopNo, Handler handler, int what){
        String url = AppConfig.gateway + "shop/info/basic/" + shopNo;
        get(url, null, handler, what);
    }

    /**
     * 分页查询店铺的评论
     */
    public void listEvaluate(int shopNo,int pageSize, int pageNo, Handler handler, int what){
        // Paged endpoints put "<pageSize>-<pageNo>" in the path; e.g. page 2 of size 10 for shop 7
        // gives "shop/evaluate/list/10-2?shop_no=7".
        String url = AppConfig.gateway + "shop/evaluate/list/" + pageSize+"-"+pageNo+"?shop_no="+shopNo;
        // This only logs the page size and number at error level under the tag "page"; it does not
        // change the request.
        Log.e("page",pageSize+"："+pageNo);
        pageList(url, handler, what);
    }

    /**
     * 查询热门店铺
     */
    public void listHotShop(Handler handler, int what){
        // The hot list is not paged; the current coordinate travels as a query parameter.
        String url = AppConfig.gateway + "shop/hot?coordinate=" + MapUtil.getCoordinate();
        get(url, null, handler, what);
    }

    /**
     * 查询新入驻店铺
     */
    public void listNewShop(int pageSize, int pageNo, Handler handler, int what){
        // This uses the same "<pageSize>-<pageNo>" path as the evaluate list, plus the coordinate;
        // page 1 of size 20 gives "shop/new/list/20-1?coordinate=...".
        String url = AppConfig.gateway + "shop/new/list/" + pageSize+"-"+pageNo+"?coordinate=" + MapUtil.getCoordinate();
        pageList(url, handler, what);
    }

    /**
     * 查询推荐店铺
     */
    public void listRecommendShop(int pageSize, int pageNo, Handler handler, int what){
        String url = AppConfig.gateway + "shop/recommend/list/" + pageSize+"-"+pageNo+"?coordinate=" + MapUtil.getCoordinate();
        pageList(url, handler, what);
    }


    /**
     * 获得商家的最低起送金额
     */
    public void getShopMinOrderMoney(Map<String,Object> shopNo, Handler handler, int what){
        String url = AppConfig.gateway + "shop/info/minimumorderamount";
        // The URL carries no shop number, so the map given as shopNo is the only request data and
        // is sent as the POST params as it is.
        op(url,POST, shopNo, handler, what);
    }

    /**
     * 查询所有店铺
     */
    public void listAllShop(int pageSize, int pageNo, int sortType, String filters, String voucherNo, Handler handler, int what){
        // Each value is concatenated as given. For example, pageSize 20, pageNo 1 and sortType 2
        // give "shop/all/list/20-1?coordinate=...&sort_type=2&filters=...&voucher_no=...". A null
        // filters or voucherNo appears as the text "null".
        String url = AppConfig.gateway + "shop/all/list/" + pageSize+"-"+pageNo+"?coordinate=" + MapUtil.getCoordinate()+"&sort_type="+sortType+"&filters="+filters+"&voucher_no="+voucherNo;
        pageList(url, handler, what);
    }
}
