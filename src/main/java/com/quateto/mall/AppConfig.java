/*
 * Holds app-wide settings as static fields. ENV, gateway and the key and secret start empty, and
 * BaseApplication.initParams fills them from manifest meta-data at startup. Fixed constants cover
 * page URLs, network timeouts in seconds, page size, state codes and the token-invalid code. The
 * icon font comes through FontCache.
 */
package com.quateto.mall;

import android.content.Context;
import android.graphics.Typeface;

import com.quateto.mall.util.cache.FontCache;

public class AppConfig {

    // 版本环境
    public static String ENV = "";

    /**
     * Empty until BaseApplication.initParams copies the GATEWAY meta-data here, so code that runs
     * before Application.onCreate sees "".
     */
    public static String gateway = "";
    /**
     * initParams reads the app key as an int meta-data value and stores String.valueOf of it. For
     * example, 12345 becomes "12345", and a missing key becomes "0".
     */
    public static String ams_appKey="";
    public static String ams_appSecret="";

    //微信APPID
    public static final String wxAppID = "YOUR_WX_APP_ID";
    /** 帮助中心 */
    public static final String url_help_center = "https://www.mall.example/help/helper.html?type=1";
    /** 注册协议 */
    public static final String url_register_agreement = "http://www.mall.example/h5/app/agreement.html";
    /** 售后标准 */
    public static final String url_after_sale_standards = "http://www.mall.example/h5/app/ass.html";
    /** 存储bucket */
    public static final String BUCKET_NAME = "shipinanquanzhihuipingtai";
    /** png 缩略图 */
    public final static String oss_style_50 = "?wsncs-img-shop=default/image/auto-orient,1/quality,q_50";
    /**读超时长，单位：秒*/
    public static final int READ_TIMEOUT = 60;
    /**连接时长，单位：秒*/
    public static final int CONNECT_TIMEOUT = 60;
    /**写超时长，单位：秒*/
    public static final int WRITE_TIMEOUT = 60;

    public static final String ARGS = "args";
    /** 下载host */
    public static String DOWNLOAD_HOST  = "https://download.mall.example/";
    /** ossType */
    public static int OSS_TYPE  = 1;

    public static final int PAGE_SIZE = 10;
    /** 询价券 */
    public static final int FREIGHT_TICKET = 1000;

    public final static int STATE_LOAD = 1;
    public final static int STATE_DELETE = 2;
    public final static int STATE_SAVE = 3;
    public final static int STATE_FINISH = 200;
    public final static int STATE_ERROR = 10;

    /** 请求来源 */
    public static final int REQUEST_SOURCE = 2;

    /**
     * Delegates to FontCache.get with the asset path of the icon font and the caller's context.
     */
    public static Typeface getIconfont(Context context) {
        return FontCache.get("iconfont/iconfont.ttf", context);
    }

    /**
     * GuideActivity compares a login check's msg.arg1 with this value, and on a match it removes
     * the stored token.
     */
    public static final int TOKEN_INVALID = 900;
}
