/*
 * Central navigation helpers. The payment, goods-detail and shop methods forward to each
 * activity's static starter. voucherJump reads a voucher's scope fields and chooses between the
 * home screen, one shop, the shop list or a search page. LinkUtil routes its shop and goods links
 * through these methods.
 */
package com.quateto.mall.util;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.IndexActivity;
import com.quateto.mall.activity.goods.GoodsDetailActivity;
import com.quateto.mall.activity.pay.PayActivity;
import com.quateto.mall.activity.search.SearchResultActivity;
import com.quateto.mall.activity.shop.ShopHomeActivity;
import com.quateto.mall.activity.shop.list.ShopListActivity;

public class JumpUtil {

    public static void jumpToPay(Context context, int totalAmount, String orderNo) {
        PayActivity.startActivity(context, totalAmount, orderNo);
    }

    public static void jumpToPay(Context context, int totalAmount, String orderNo, boolean autPay) {
        PayActivity.startActivity(context, totalAmount, orderNo, autPay);
    }

    public static void jumpToGoodsDetail(Context context, int goodsId, boolean myGoods) {
        GoodsDetailActivity.startActivity(context, goodsId, myGoods);
    }

    /**
     * Overload that also carries the shop id. LinkUtil's goods links and jump2GoodsDetail use this
     * form with myGoods set to true.
     */
    public static void jumpToGoodsDetail(Context context, int goodsId, int shopId, boolean myGoods) {
        GoodsDetailActivity.startActivity(context, goodsId, shopId, myGoods);
    }

    public static void jumpToShop(Context context, int shopId){
        ShopHomeActivity.startActivity(context, shopId);
    }

    public static void jumpToShop(Context context, int shopId, int goodsId){
        ShopHomeActivity.startActivity(context, shopId, goodsId);
    }

    /**
     * Routes by scope_type: 0 opens the home screen, 1 targets shops, and any other value opens
     * search results tied to the voucher. fastjson's getIntValue yields 0 for a missing key, so a
     * voucher without scope_type goes home.
     */
    public static void voucherJump(Context context, String voucherNo, JSONObject voucher) {
        int scopeType = voucher.getIntValue("scope_type");
        if (scopeType == 0) {
            Intent intent = new Intent(context, IndexActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else if (scopeType == 1) {
            int scopeShops = voucher.getIntValue("scope_shops");
            int scopeShopNo = voucher.getIntValue("scope_shop_no");
            // When scope_shops is 1, the shop numbered scope_shop_no opens directly (via LinkUtil
            // back into jumpToShop). Otherwise the shop list receives voucher_no.
            if (scopeShops == 1) {
                LinkUtil.jump2Shop(context, scopeShopNo);
            } else {
                Intent intent = new Intent(context, ShopListActivity.class);
                intent.putExtra("voucher_no", voucherNo);
                context.startActivity(intent);
            }

        } else {
            Intent intent = new Intent(context, SearchResultActivity.class);
            intent.putExtra("voucher_no", voucherNo);
            intent.putExtra("searchMode", 1);
            context.startActivity(intent);
        }
    }
}
