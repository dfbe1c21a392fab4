/*
 * Turns a link string into navigation. opLink matches the string against a fixed chain of prefixes
 * and exact values and parses colon- or dash-separated arguments. It then either builds an Intent
 * that it starts at the end, or hands off to a jump2 helper that starts its own activity. Two
 * helpers fetch data over the network first and open their screen from a Handler callback, so
 * those screens appear asynchronously. Shop and goods jumps delegate to JumpUtil.
 */
package com.quateto.mall.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.GuideActivity;
import com.quateto.mall.activity.CouponCenterActivity;
import com.quateto.mall.activity.H5Activity;
import com.quateto.mall.activity.group.GroupOrderDetailActivity;
import com.quateto.mall.activity.group.GroupShoppingActivity;
import com.quateto.mall.activity.group.GroupShoppingDetailActivity;
import com.quateto.mall.activity.my.BillDetailActivity;
import com.quateto.mall.activity.my.ExtensionActivity;
import com.quateto.mall.activity.my.GoodsMoneyActivity;
import com.quateto.mall.activity.my.LotteryMainActivity;
import com.quateto.mall.activity.my.OrderReturnedDetailActivity;
import com.quateto.mall.activity.my.PersonVoucherActivity;
import com.quateto.mall.activity.notice.NoticeDetailActivity;
import com.quateto.mall.activity.order.CommonProOrderDetailActivity;
import com.quateto.mall.activity.search.SearchResultActivity;
import com.quateto.mall.activity.setting.IdentificationActivity;
import com.quateto.mall.activity.setting.SetHeaderActivity;
import com.quateto.mall.activity.shop.NewShopActivity;
import com.quateto.mall.activity.shop.list.ShopListActivity;
import com.quateto.mall.api.mall.MallApi;
import com.quateto.mall.api.order.ReturnApi;
import com.quateto.util.StringUtils;

public class LinkUtil {

    /**
     * The else-if chain is order-sensitive: the exact groupshopping test comes before the
     * groupshopping prefix, and broad prefixes such as shop, goods or lot catch any link starting
     * with those letters. Branches that only set intent rely on the single startActivity at the
     * end; branches that call a helper leave intent null. A recognised prefix with unusable
     * arguments opens nothing, while an unrecognised link shows a toast.
     */
    public static void opLink(final Context context, String link) {
        if (StringUtils.isEmpty(link)) return;
        Log.i("LinkUtil", link);
        Intent intent = null;
        // 跳转到搜索结果页
        if (link.startsWith("tags1Search")) {
            // String.split drops trailing empty strings. So tags1Search:Phones:phone gives three
            // parts, with Phones as title and phone as tags. tags1Search:Phones gives two parts
            // and uses Phones for both, and tags1Search:Phones: also ends up with two parts.
            String[] strs = link.split(":");
            if (strs.length == 2 && StringUtils.isNotEmpty(strs[1])) {
                // 搜索的关键词
                String titleName = strs[1];
                jump2SearchResultPageByTags(context, 1, titleName, titleName);
            }
            if (strs.length == 3 && StringUtils.isNotEmpty(strs[1]) && StringUtils.isNotEmpty(strs[2])) {
                String titleName = strs[1];
                String keyword = strs[2];
                jump2SearchResultPageByTags(context, 1, titleName, keyword);
            }
        }
        // 跳转到搜索结果页
        else if (link.startsWith("tags2Search")) {
            // Same parsing as tags1Search, but the search page receives mode 2 instead of 1.
            String[] strs = link.split(":");
            if (strs.length == 2 && StringUtils.isNotEmpty(strs[1])) {
                // 搜索的关键词
                String titleName = strs[1];
                jump2SearchResultPageByTags(context, 2, titleName, titleName);
            }
            if (strs.length == 3 && StringUtils.isNotEmpty(strs[1]) && StringUtils.isNotEmpty(strs[2])) {
                String titleName = strs[1];
                String keyword = strs[2];
                jump2SearchResultPageByTags(context, 2, titleName, keyword);
            }
        }
        // 跳转到搜索结果页
        else if (link.startsWith("typesearch")) {
            String[] strs = link.split(":");
            // typesearch:15 opens catalogue 15 with a null title; typesearch:15:Drinks also passes
            // Drinks as the title.
            if (strs.length == 2 && StringUtils.isInteger(strs[1])) {
                Integer catalogueNo = StringUtils.intValue(strs[1]);
                jump2SearchResultPageByCatalogue(context, catalogueNo, null);
            }
            if (strs.length == 3 && StringUtils.isInteger(strs[1])) {
                Integer catalogueNo = StringUtils.intValue(strs[1]);
                jump2SearchResultPageByCatalogue(context, catalogueNo, strs[2]);
            }
        }
        // promotion 链接不做处理
        else if (link.startsWith("promotion")) {
        }
        // 链接到H5
        else if (link.toLowerCase().startsWith("http")) {
            // The whole link, scheme included, goes into the url extra. The prefix test is
            // case-insensitive, so HTTP and https both match.
            intent = new Intent(context, H5Activity.class);
            intent.putExtra("url", link);
        }
        // 链接到商店
        else if (link.startsWith("shop")) {
            String[] strs = link.split(":");
            // shop:12 opens shop 12's home page, and shop:12:34 opens the same home with goods 34
            // passed along. Non-numeric parts fall through and nothing opens.
            if (strs.length == 2 && StringUtils.isInteger(strs[1])) {
                Integer shopNo = StringUtils.intValue(strs[1]);
                jump2Shop(context, shopNo);
            } else if (strs.length == 3 && StringUtils.isInteger(strs[1]) && StringUtils.isInteger(strs[2])) {
                Integer shopNo = StringUtils.intValue(strs[1]);
                Integer goodsNo = StringUtils.intValue(strs[2]);
                jump2Goods(context, shopNo, goodsNo);
            }
        }
        // 跳转到新店
        else if (link.equals("newshop")) {
            intent = new Intent(context, NewShopActivity.class);
        }
        // 跳转到店铺列表
        else if (link.equals("allshop")) {
            intent = new Intent(context, ShopListActivity.class);
        }
        // 跳转到拼团列表
        else if (link.equals("groupshopping")) {
            intent = new Intent(context, GroupShoppingActivity.class);
        }
        // 跳转到拼团详情
        else if(link.startsWith("groupshopping")){
            // Reached only when the link is not exactly groupshopping; for example,
            // groupshopping:7 opens the group detail with groupNo 7.
            String[] strs = link.split(":");
            if(strs.length == 2 && StringUtils.isInteger(strs[1])){
                int groupNo = StringUtils.intValue(strs[1]);
                intent = new Intent(context, GroupShoppingDetailActivity.class);
                intent.putExtra("groupNo", groupNo);
            }
        }
        // 打电话
        else if (link.startsWith("tel:")) {
            // ACTION_DIAL with the tel: URI opens the dialer with the number filled in. It does
            // not place the call, so no call permission is needed.
            intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse(link);
            intent.setData(data);
        }
        // 跳转到订单详情
        else if (link.startsWith("order:")) {
            String[] strs = link.split(":");
            // The order number is validated as a long but passed on unchanged as a string.
            if (strs.length == 2 && StringUtils.isLong(strs[1])) {
                jump2Order(context, strs[1], false);
            }
        } else if (link.startsWith("tuan_order:")) {
            String[] strs = link.split(":");
            if (strs.length == 2 && StringUtils.isLong(strs[1])) {
                intent = new Intent(context, GroupOrderDetailActivity.class);
                intent.putExtra("orderNo", strs[1]);
            }
        }
        // 跳转到售后详情
        else if (link.startsWith("orderReturn:")) {
            String[] strs = link.split(":");
            if (strs.length == 2 && StringUtils.isLong(strs[1])) {
                // jump2OrderReturn parses the string with Long.parseLong, so the isLong check has
                // to come first.
                jump2OrderReturn(context, strs[1]);
            }
        }
        // 跳转到账单详情
        else if (link.startsWith("bill:")) {
            String[] strs = link.split(":");
            if (strs.length == 2 && StringUtils.isLong(strs[1])) {
                jump2Bill(context, strs[1]);
            }
        }
        // 跳转到资质认证
        else if (link.equals("account:verify")) {
            jump2Authentication(context);
        }
        // 跳转到我的优惠券
        else if (link.equals("myPromotion")) {
            PersonVoucherActivity.startActivity(context, 0);
        }
        // 跳转到资质认证
        else if (link.equals("qyrz")) {
            // qyrz leads to the same authentication flow as account:verify.
            jump2Authentication(context);
        }
        // 跳转到公告详情
        else if (link.startsWith("notice:")) {
            String[] strs = link.split(":");
            if (strs.length == 2 && StringUtils.isInteger(strs[1])) {
                // The notice is fetched first, and its screen opens only if that request succeeds.
                jump2Notice(context, StringUtils.intValue(strs[1]));
            }
        }
        // 跳转到赠券中心
        else if (link.startsWith("allPromotion")) {
            intent = new Intent(context, CouponCenterActivity.class);
        }
        // 跳转到商品详情
        else if (link.startsWith("goods")) {
            String[] strs = link.split(":");
            if (strs.length == 3 && StringUtils.isInteger(strs[1]) && StringUtils.isInteger(strs[2])) {
                // goods:5:9 opens goods 5 in shop 9, because JumpUtil takes the goods id before
                // the shop id. Unlike the shop branch, only the three-part form is accepted.
                JumpUtil.jumpToGoodsDetail(context, Integer.parseInt(strs[1]), Integer.parseInt(strs[2]), true);
            }
        }
        // 跳转到抽奖列表
        else if (link.startsWith("lot")) {
            // Any link beginning with lot opens the lottery list; the rest of the link is ignored.
            LotteryMainActivity.startActivity(context);
        }
        // 需要登录的页面
        else if (link.startsWith("biz")) {
            // biz links are split on dashes, not colons, and the third segment selects the page;
            // for example, biz-x-share opens ExtensionActivity. A logged-out user is sent to login
            // and opLink returns without opening anything.
            String[] strs = link.split("-");
            if (!SPUtil.isLogin()) {
                SPUtil.login(context);
                return;
            }
            // Fewer than three segments, or an unknown third segment, opens nothing.
            if (strs.length > 2) {
                if (strs[2].equals("caijin")) {
                    GoodsMoneyActivity.startActivity(context);
                } else if (strs[2].equals("share")) {
                    intent = new Intent(context, ExtensionActivity.class);
                } else if (strs[2].equals("information")) {
                    intent = new Intent(context, SetHeaderActivity.class);
                }
            }
        } else {
            BaseApplication.showToast("未知链接：" + link);
        }

        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static void jump2Shop(Context context, int shopNo) {
        JumpUtil.jumpToShop(context, shopNo);
    }

    public static void jump2Goods(Context context, int shopNo, int goodsNo) {
        JumpUtil.jumpToShop(context, shopNo, goodsNo);
    }

    public static void jump2GoodsDetail(Context context, int contextType, int shopNo, int goodsNo) {
        // Swaps the arguments into JumpUtil's goods-id-first order and always sets myGoods to
        // true.
        JumpUtil.jumpToGoodsDetail(context, goodsNo, shopNo, true);
    }

    /**
     * Unlike the tags and catalogue variants, the caller picks searchMode here and the text goes
     * under the keyword extra.
     */
    public static void jump2SearchResultPageByKeyword(Context context, int searchMode, String keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("searchMode", searchMode);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    /**
     * searchMode is fixed at 1; the title may be null when typesearch supplies no name.
     */
    public static void jump2SearchResultPageByCatalogue(Context context, int catalogueNo, String catalogueName) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("searchMode", 1);// 目录搜索
        intent.putExtra("catalogueNo", catalogueNo);
        intent.putExtra("title", catalogueName);
        context.startActivity(intent);
    }

    /**
     * The keyword is stored under the tags extra rather than keyword, next to a separate title.
     */
    public static void jump2SearchResultPageByTags(Context context, int searchMode, String titleName, String keyword) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("searchMode", searchMode);
        intent.putExtra("title", titleName);
        intent.putExtra("tags", keyword);
        context.startActivity(intent);
    }

    public static void jump2Order(Context context, String orderNo, boolean autoPay) {
        Intent intent = new Intent(context, CommonProOrderDetailActivity.class);
        intent.putExtra("order_no", orderNo);
        intent.putExtra("autoPay", autoPay);
        context.startActivity(intent);
    }

    public static void jump2OrderReturn(final Context context, String orderNo) {
        // Requests the return order first; the detail screen opens from the Handler only on
        // success, with basicInfo and goodsList as separate extras. The no-argument Handler binds
        // to the calling thread's Looper, so this must run on a thread that has one, such as the
        // main thread.
        final ReturnApi api = new ReturnApi(context);
        // Long.parseLong throws NumberFormatException on non-numeric input, so callers outside
        // opLink must validate orderNo.
        api.getReturnedOrderDetail(Long.parseLong(orderNo), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A what of 0 means success. Any other value goes to the API's own error handling,
                // and nothing opens.
                if (msg.what == 0) {
                    JSONObject basicInfo = (JSONObject) msg.obj;
                    Intent intent = new Intent(context, OrderReturnedDetailActivity.class);
                    intent.putExtra("returnOrder", (JSONObject) basicInfo.get("basicInfo"));
                    intent.putExtra("list", (JSONArray) basicInfo.get("goodsList"));
                    context.startActivity(intent);
                }
                // 显示错误
                else {
                    api.opError(msg);
                }
            }
        }, 0);
    }

    public static void jump2Bill(Context context, String billNo) {
        LogUtils.logInfo("billNo:" + billNo);
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("billNo", billNo);
        context.startActivity(intent);
    }

    public static void jump2Authentication(Context context) {
        // When the app is not running, GuideActivity starts with the account:verify link, the same
        // string that opLink maps back to this method. FLAG_ACTIVITY_NEW_TASK lets both starts
        // work from a non-Activity Context.
        boolean appIsAlive = AppUtil.isAppAlive(context);
        if (appIsAlive) {
            Intent intent = new Intent(context, IdentificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, GuideActivity.class);
            intent.putExtra("link", "account:verify");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void jump2Notice(final Context context, Integer noticeNo) {
        final MallApi api = new MallApi(context);
        // Same fetch-then-open pattern as jump2OrderReturn: on success the whole notice object
        // becomes the notice extra.
        api.getNotice(noticeNo, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    JSONObject notice = (JSONObject) msg.obj;
                    Intent intent = new Intent(context, NoticeDetailActivity.class);
                    intent.putExtra("notice", notice);
                    context.startActivity(intent);
                }
                // 显示错误
                else {
                    api.opError(msg);
                }
            }
        }, 0);
    }
}
