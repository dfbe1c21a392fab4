/*
 * Holds shared constants: key names, paging parameter names, single-letter price codes, numeric
 * result codes and upload-category names. Fields without final are plain public statics, so any
 * code can reassign them, and every later reader in the JVM sees the change.
 */
package com.quateto.util;

public class KEYUtil {
    public static Integer ZERO = 0;
    public static final String DEFAULT_UPCODE = "0";// 默认顶级商户

    public static String START = "start";
    public static String END = "end";
    public static String ONE = "1";
    public static String TWO = "2";
    public static String THREE = "3";
    public static String FOUR = "4";
    public static String FIVE = "5";

    /* 分页需要的字段 */
    public static String PAGE = "page";
    public static String ROWS = "rows";
    public static String SIDX = "sidx";
    public static String SORD = "sord";

    public static final String SEARCHCONTENT = "searchContent";
    public static final String BEGINDATE = "begindate";
    public static final String ENDDATE = "enddate";
    public static final String TOKEN = "token";
    public static final String LOGIN_TYPE = "login_type";
    public static final String COMPANY_NO = "company_no";
    public static final String COMPANY_TYPE = "company_type";
    public static final String SHOP_NAME = "shop_name";
    public static final String INIT_PWD = "123456";// 初始密码
    /**
     * Contains each of the seven single-letter price codes below exactly once, in a different
     * order.
     */
    public static final String PRICE_LIMIT = "CSDVWEP";// 所有显示限制字段

    public static final String PRICE_LIMIT_RETAIL = "S";// 零售价
    public static final String PRICE_LIMIT_COST = "C";// 成本价
    public static final String PRICE_LIMIT_VIP = "V";// 会员价
    public static final String PRICE_LIMIT_BATCH = "W";// 批发价
    public static final String PRICE_LIMIT_ENTER = "E";// 企业供货价
    public static final String PRICE_LIMIT_SEND = "D";// 配送价格
    public static final String PRICE_LIMIT_PROFIT = "P";// 毛利率明细

    public static final String VERSION = "version";
    public static final int PAGE_SIZE = 10;
    public static final String KEY_USER = "user";
    public static final String KEY_MENU = "menu";
    public static final String KEY_MENULIMIT = "menulimit";
    public static final String KEY_PRINT = "print";

    /**
     * These numbers share their values with the HTTP status codes for server error, OK and not
     * modified.
     */
    public static int FAIL = 500;
    public static int SUCCESS = 200;
    public static int EXISTED = 304;


    /*上传文件种类*/
    public static String USERIMG="userimg";  
    public static String ORDERIMG="orderimg";
    public static String GOODIMG="goodimg"; 
    public static String CHECKIMG="checkimg"; 
    public static String APPROVEIMG="approveimg";
    public static String ADIMG="adimg";
    public static String FEEDBACKIMG="feedbackimg";
    /**
     * Unlike the other upload names, this value has a capital letter, which matters for any
     * case-sensitive comparison.
     */
    public static String SHOPIMG="shopImg";
    public static String NOTICEFILE="noticefile";
    public static String ORDERFILE="orderfile";

}
