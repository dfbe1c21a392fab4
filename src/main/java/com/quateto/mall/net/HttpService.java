/*
 * Declares the app's server endpoints as a Retrofit interface, so each method becomes an HTTP call
 * once HttpRequest creates a proxy. Every method returns the raw ResponseBody wrapped in an RxJava
 * Observable, which fits the input of ResponseTransform.ResponseFunction for unwrapping the
 * code/result envelope. Retrofit resolves the relative paths against the proxy's base URL. It
 * fills {name} placeholders from @Path arguments and appends @Query arguments, or @Field arguments
 * for the form-encoded voucherReceive. A null @Path argument makes Retrofit throw, while a null
 * @Query value is left out of the URL.
 */
package com.quateto.mall.net;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paged endpoints put rows before page in the path, so getReceiveList(20, 1, 0) requests
 * order/receive/list/20-1?receive_status=0. getVoucherList sends rows and page twice, once in the
 * path and once as queries. Primitive and boxed query values are written with their string form,
 * so getUnusedVoucher with an order_amount of 100 sends order_amount=100.0. changeNotice repeats
 * sub_nos once per array element. downloadApk makes the whole relative path one encoded segment,
 * so a slash inside apkName is sent as %2F. The same rule applies to searchInShop's keyword.
 */
public interface HttpService {

    //检测当前apk版本
    @GET("app/upgradecheck?app=com.quateto.mall")
    Observable<ResponseBody> checkVersion();

    //下载app
    @GET("{apk_name}")
    Observable<ResponseBody> downloadApk(@Path("apk_name") String apkName);

    //获取京东凭证
    @GET("dfs/uploadtoken/jd")
    Observable<ResponseBody> getJDOSSUrl(@Query("code")String code, @Query("extension")String extension);

    //检查订单商品是否可售
    @GET("order/goods/salescheck")
    Observable<ResponseBody> checkOrderGoods(@Query("sku_nos")String sku_nos);

    //获取商品详情
    @GET("goods/detail/{goods_no}")
    Observable<ResponseBody> getGoodsDetail(@Path("goods_no")int sku_no);

    //获取会员基本信息getMemberBasicInfo
    @GET("member/basic")
    Observable<ResponseBody> getMemberBasic(@Query("kind")int kind);

    //提交订单
    @POST("order")
    Observable<ResponseBody> submitOrder(@Body RequestBody body);

    //activity首页
    @GET("catalogue/home")
    Observable<ResponseBody> catalogueHome();

    //getShopInfo
    @GET("shop/info/basic/{shop_no}")
    Observable<ResponseBody> getShopInfo(@Path("shop_no")int shop_no, @Query("token")String token);

    //getShopInfoWithoutToken
    @GET("shop/info/basic/{shop_no}")
    Observable<ResponseBody> getShopInfo(@Path("shop_no")int shop_no);

    //getShopGoods
    @GET("shop/goods/list/{shop_no}")
    Observable<ResponseBody> getShopGoodsList(@Path("shop_no")int shop_no);

    //VoucherList
    @GET("promotion/voucher/list/{rows}-{page}")
    Observable<ResponseBody> getVoucherList(@Path("rows")int rows, @Path("page")int page, @Query("page")int page_only, @Query("rows")int rows_only, @Query("voucher_type")int voucher_type);

    //VoucherScope
    @GET("promotion/voucher/scope")
    Observable<ResponseBody> voucherScope(@Query("voucher_no")String voucher_no);

    //VoucherReceive
    @FormUrlEncoded
    @POST("promotion/voucher/receive")
    Observable<ResponseBody> voucherReceive(@Field("token")String token ,@Field("source")int source, @Field("voucher_no")String voucher_no);

    //getDefaultAddress
    @GET("buyer/address/default")
    Observable<ResponseBody> getDefaultAddress(@Query("token")String token);

    //OrderParams
    @GET("order/params")
    Observable<ResponseBody> getOrderParams(@Query("shop_no")int shop_no);

    /**
     * An overload of the one-argument getOrderParams that hits the same path and also sends token
     * as a query. Java chooses between the two by argument list. Passing null here drops token
     * from the URL, which gives the same request as the one-argument form.
     */
    @GET("order/params")
    Observable<ResponseBody> getOrderParams(@Query("token")String token, @Query("shop_no")int shop_no);

    //switchGoodsFocus
    @POST("goods/focus/{sku_no}")
    Observable<ResponseBody> switchGoodsFocus(@Path("sku_no")int sku_no);

    //getBuyerBasicInfo
    @GET("buyer/info/basic")
    Observable<ResponseBody> getBuyerBasicInfo();

    //getOrderPromotion
    @POST("promotion/record/unused/order/list")
    Observable<ResponseBody> getOrderPromotion(@Body RequestBody body);

    //getUnusedVouchers
    @GET("promotion/record/unused/list")
    Observable<ResponseBody> getUnusedVoucher(@Query("order_amount")double order_amount,@Query("order_type")int order_type,@Query("scene")int scene);

    //orderMainPay
    @GET("order/main/pay/{order_no}")
    Observable<ResponseBody> orderMainPay(@Path("order_no")String order_no, @Query("voucher_record_no")String voucher_record_no);

    //getRecommendShop
    @GET("shop/recommend/list/{rows}-{page}")
    Observable<ResponseBody> getRecommendShop(@Path("rows")int rows ,@Path("page")int page, @Query("coordinate")String coordinate);

    //search
    @GET("search/{rows}-{page}")
    Observable<ResponseBody> search(@Path("rows")int rows ,@Path("page")int page, @Query("catalogue_no")int catalogueNo, @Query("search_mode")int searchMode, @Query("sort_type")int sortType, @Query("coordinate")String coordinate);

    /**
     * A fuller overload of search on the same path. catalogue_no and sort_type are Strings here,
     * unlike the int version, which always sends them, so a caller can pass null to leave them
     * out. The same holds for shop_no, filters, keyword and tags. Only rows, page and search_mode
     * are always present. For example, search(20, 1, 2, null, null, null, null, null, "tea", null)
     * requests search/20-1?search_mode=2&keyword=tea. Queries follow parameter order, so
     * search_mode comes first here but second in the int version.
     */
    @GET("search/{rows}-{page}")
    Observable<ResponseBody> search(@Path("rows")int rows ,@Path("page")int page, @Query("search_mode")int searchMode, @Query("catalogue_no")String catalogueNo, @Query("sort_type")String sortType, @Query("coordinate")String coordinate, @Query("shop_no")String shopNo, @Query("filters")String filters, @Query("keyword")String keyword, @Query("tags")String tags);

    //getHotKeyWords
    @GET("search/hotkeyword")
    Observable<ResponseBody> getHotKeyword(@Query("shop_no")int shop_no);

    //getTuanDetail
    @GET("tuan/detail/{tuan_no}")
    Observable<ResponseBody> getTuanDetail(@Path("tuan_no")String tuan_no);

    //getLotteryInfo
    @GET("lottery/activity")
    Observable<ResponseBody> getLotteryInfo();

    //getCertificationData
    @GET("buyer/info/certification/imagedata")
    Observable<ResponseBody> getCertificationData();

    //pickLottery
    @POST("lottery/activity/{activity_id}")
    Observable<ResponseBody> getLotteryResult(@Path("activity_id")int activity_id);

    //switchShopFocus
    @POST("shop/focus/{shop_no}")
    Observable<ResponseBody> shopSwitchFocus(@Path("shop_no")int shop_no);

    //getCertificationType
    @GET("buyer/info/certification/imagetypes")
    Observable<ResponseBody> getCertificationType();

    //billPay
    @GET("bill/pay/{bill_no}")
    Observable<ResponseBody> billPay(@Path("bill_no")String bill_no, @Query("pay_channel")int pay_channel);

    //searchInShops
    @GET("search/{shopNo}/{keyword}/{rows}-{page}")
    Observable<ResponseBody> searchInShop(@Path("shopNo")int shopNo, @Path("keyword")String keyword, @Path("rows")int rows, @Path("page")int page);

    //getLotteryRecord
    @GET("lottery/record/{rows}-{pages}")
    Observable<ResponseBody> getLotteryRecord(@Path("rows")int rows, @Path("pages")int page);

    //getMemberInfo
    @GET("member/list/{rows}-{page}")
    Observable<ResponseBody> memberList(@Path("rows")int rows, @Path("page")int page, @Query("kind")int kind, @Query("monthTime")String monthTime, @Query("tradeType")int tradeType);

    /**
     * Passes token explicitly as a query parameter, as several other methods do, while calls such
     * as getBuyerBasicInfo take no token argument at all.
     */
    @GET("buyer/recommender/info")
    Observable<ResponseBody> recommenderInfo(@Query("token")String token);

    //navigationType
    @GET("navigation/{type}")
    Observable<ResponseBody> navigationType(@Path("type")int type);

    //getTangramHomeData
    @GET("tangram/index")
    Observable<ResponseBody> getTangramIndex(@Query("coordinate")String coordinate);

    //saveCertificationImage
    @POST("buyer/info/certification/images")
    Observable<ResponseBody> saveCertificationImage(@Body RequestBody body);

    //getPromotionRecordList
    @GET("promotion/record/list")
    Observable<ResponseBody> recordList(@Query("token")String token, @Query("page")int page, @Query("rows")int rows, @Query("status")int status);

    //deleteReceiveRecord
    @DELETE("order/receive/delete/{receive_no}")
    Observable<ResponseBody> deleteReceiveRecord(@Path("receive_no")String receive_no);

    //getPayStatus
    @GET("pay/status/{pay_no}")
    Observable<ResponseBody> getPayStatus(@Path("pay_no")String pay_no);

    //confirmReceiveRecord
    @POST("order/receive/confirm")
    Observable<ResponseBody> confirmReceive(@Body RequestBody body);

    //getReceiveDetail
    @GET("order/receive/detail/{delivery_no}")
    Observable<ResponseBody> getReceiveDetail(@Path("delivery_no")String delivery_no);

    //getReceiveList
    @GET("order/receive/list/{rows}-{page}")
    Observable<ResponseBody> getReceiveList(@Path("rows")int rows, @Path("page")int page, @Query("receive_status")int receive_status);

    //getGiftList
    @GET("gift/list")
    Observable<ResponseBody> getGiftList();

    //gift/exchange
    @POST("gift/exchange")
    Observable<ResponseBody> giftExchange(@Body RequestBody body);

    //已兑换列表
    @GET("gift/exchange/list")
    Observable<ResponseBody> alreadyExchangeList();

    //记录借领信息
    @POST("order/receive/add")
    Observable<ResponseBody> addReceiveRecord(@Body RequestBody body);

    //记录借领商品图片
    @POST("order/receive/img/add")
    Observable<ResponseBody> addReceiveImg(@Body RequestBody body);

    //删除借领商品图片
    @POST("order/receive/img/delete")
    Observable<ResponseBody> deleteReceiveImg(@Body RequestBody body);

    //订单评价
    @POST("order/evaluate")
    Observable<ResponseBody> orderEvaluate(@Body RequestBody body);

    //QueryDeliveryFee
    @POST("order/querydeliveryfee")
    Observable<ResponseBody> queryDeliveryFee(@Body RequestBody body);

    //getTuanPayUrl
    @GET("tuan/order/pay/{order_no}")
    Observable<ResponseBody> tuanPay(@Path("order_no")String order_no, @Query("pay_channel")int pay_channel);

    //getPayUrl
    @GET("order/pay/{order_no}")
    Observable<ResponseBody> orderPay(@Path("order_no")String order_no, @Query("pay_channel")int pay_channel,@Query("voucher_record_no")String voucher_record_no);

    //activeShopPromotionCheck
    @GET("promotion/shopactivity")
    Observable<ResponseBody> shopActivity(@Query("token")String token, @Query("key")int shop_no, @Query("type")int type);

    //changeNotice
    @GET("promotion/record/changenotice")
    Observable<ResponseBody> changeNotice(@Query("sub_nos")String[] sub_nos);

    //orderQuickBuy
    @GET("order/quickbuy/{order_no}")
    Observable<ResponseBody> quickBuy(@Path("order_no")String order_no);

    //orderCancel
    @PUT("order/buyer/cancel")
    Observable<ResponseBody> orderCancel(@Query("token")String token, @Query("order_no")Long order_no);

    /**
     * Cancels a main order with a GET and a String order number. orderCancel instead uses PUT and
     * a boxed Long, which is left out of the URL when null.
     */
    @GET("order/main/buyer/cancel")
    Observable<ResponseBody> orderMainCancel(@Query("order_no")String order_no);

    //orderMainDetail
    @GET("order/main/buyer/detail/{order_no}")
    Observable<ResponseBody> orderMainDetail(@Path("order_no")String order_no);

    //getPromotionNotice
    @GET("promotion/record/unnotice")
    Observable<ResponseBody> promotionNotice();
}
