/*
 * Holds app-wide compile-time constants: a number format pattern, page sizes, request signing
 * keys, and integer status, type, mode, level, kind, option and flag codes. It also holds
 * login-mode, tab and route identifiers, ad channel names, and Integer result codes grouped into
 * numbered blocks. Many codes share a value across groups, so a number alone does not say which
 * constant produced it. The ad report aliases at the end point at the same Integer objects as the
 * result codes they name.
 */
package com.hjq.demo.other;

public class Constants {
    /**
     * DecimalFormat pattern that groups every three integer digits with commas and always shows
     * exactly two decimals. For example, 1234567.5 formats as 1,234,567.50 and 0 as 0.00.
     */
    public static final String DECIMAL_FORMAT_PATTERN = "#,###,##0.00";
    /**
     * Case differs from the "bigcategory" code in CategoryDataLoader, so the two strings do not
     * compare equal.
     */
    public static final String BIG_CATEGORY_KEY = "bigCategory";
    /**
     * The default of 20 sits under the maximum of 100. Nothing in this class enforces that a
     * requested size stays within it.
     */
    public static final int PAGE_SIZE_MAX = 100;
    public static final int PAGE_SIZE_DEFAULT = 20;
    /** 接口请求签名的key */
    public static final String SIGN_KEY_ONE = "YOUR_SIGN_KEY_ONE";
    /**
     * STATUS_CODE_A1 and STATUS_CODE_B1 are both 1, so one switch statement cannot use both as
     * case labels, because duplicate case values do not compile.
     */
    public static final int STATUS_CODE_A1 = 1;
    public static final int STATUS_CODE_B1 = 1;
    public static final int STATUS_CODE_B2 = 2;
    public static final int STATUS_CODE_B3 = 3;
    /**
     * -1 lies outside the 1-to-3 range of the status codes around it, so it never collides with
     * them.
     */
    public static final int STATUS_NONE = -1;
    /**
     * These repeat the values of STATUS_CODE_B1 to B3, so an int read back cannot tell the two
     * groups apart.
     */
    public static final int STATUS_CODE_F1 = 1;
    public static final int STATUS_CODE_F2 = 2;
    public static final int STATUS_CODE_F3 = 3;

    /**
     * TYPE_CODE_I1 shares the value 1 with MODE_CODE_K1; only the context of use separates them.
     */
    public static final int TYPE_CODE_I1 = 1;
    public static final int TYPE_CODE_J2 = 2;
    public static final int MODE_CODE_K1 = 1;
    public static final int MODE_CODE_K2 = 2;
    public static final int MODE_CODE_K3 = 3;
    public static final int MODE_CODE_K4 = 4;

    /**
     * Levels run 0 to 4 without gaps, so they can serve directly as indexes into a five-slot
     * array.
     */
    public static final int LEVEL_CODE_O0 = 0;
    public static final int LEVEL_CODE_P1 = 1;
    public static final int LEVEL_CODE_Q2 = 2;
    public static final int LEVEL_CODE_R3 = 3;
    public static final int LEVEL_CODE_S4 = 4;
    /**
     * Kind values run 1, 2, 4, 5, 6, with no 3, so they are not contiguous and cannot index an
     * array without a gap.
     */
    public static final int KIND_CODE_T1 = 1;
    public static final int KIND_CODE_U2 = 2;
    public static final int KIND_CODE_V4 = 4;
    public static final int KIND_CODE_W5 = 5;
    public static final int KIND_CODE_X6 = 6;

    public static final int GROUP_CODE_Y1 = 1;
    public static final int GROUP_CODE_Z2 = 2;
    /**
     * CHANNEL_CODE_A1 and CHANNEL_CODE_B1 are both 1, which brings the same duplicate-case limit
     * as the status codes.
     */
    public static final int CHANNEL_CODE_A1 = 1;
    public static final int CHANNEL_CODE_B1 = 1;
    public static final int CHANNEL_CODE_C2 = 2;
    public static final int CHANNEL_CODE_D3 = 3;

    /**
     * Two-letter upper-case strings, so matching has to use equals with the exact case.
     */
    public static final String PLATFORM_CODE_WZ = "WZ";
    public static final String PLATFORM_CODE_RC = "RC";
    public static final String PLATFORM_CODE_TX = "TX";

    public static final int ERROR_BASE_CODE = 2000;

    public static final int ACTION_CODE_I = 1;
    public static final int ACTION_CODE_J = 2;
    /**
     * TOGGLE_ON_L and DEFAULT_MODE_M share the value 1.
     */
    public static final int TOGGLE_OFF_K = 0;
    public static final int TOGGLE_ON_L = 1;
    public static final int DEFAULT_MODE_M = 1;

    /**
     * The digit at the end of each FLAG name is its value, so FLAG_O2 is 2 and every other flag is
     * 0 or 1.
     */
    public static final int FLAG_N0 = 0;
    public static final int FLAG_O2 = 2;
    public static final int FLAG_P0 = 0;
    public static final int FLAG_Q1 = 1;
    public static final int FLAG_R0 = 0;
    public static final int FLAG_S1 = 1;
    public static final int FLAG_T0 = 0;
    public static final int FLAG_U1 = 1;
    public static final int FLAG_V0 = 0;
    public static final int FLAG_W1 = 1;
    public static final int FLAG_X0 = 0;
    public static final int FLAG_Y1 = 1;
    public static final int FLAG_Z0 = 0;
    /** 接口请求签名的key */
    public static final String SIGN_KEY_TWO = "YOUR_SIGN_KEY_TWO";
    /**
     * Upper bound on retry attempts, here 3.
     */
    public static final int RETRY_LIMIT = 3;

    public static final String LOGIN_MODE_MOBILE = "mobileLogin";//手机登录
    public static final String LOGIN_MODE_ACCOUNT = "accountLogin";//账号登录
    public static final String LOGIN_MODE_WECHAT = "weChatLogin";//微信登录

    /**
     * OPTION_CE and OPTION_CK equal OPTION_CG (1), and OPTION_CF equals OPTION_CL (0). CG through
     * CJ run 1 to 4.
     */
    public static final int OPTION_CE = 1;
    public static final int OPTION_CF = 0;
    public static final int OPTION_CG = 1;
    public static final int OPTION_CH = 2;
    public static final int OPTION_CI = 3;
    public static final int OPTION_CJ = 4;
    public static final int OPTION_CK = 1;
    public static final int OPTION_CL = 0;
    /**
     * Lower-case period strings, matched exactly by String.equals.
     */
    public static final String VIP_PERIOD_MONTH = "month";
    public static final String VIP_PERIOD_YEAR = "year";
    public static final String VIP_ENABLE_KEY = "vipEnable"; //VIP 可使用

    /**
     * Digit strings, not ints, so "1".equals(1) is false; compare them with other strings.
     * STRING_ONE below has the same content as STRING_CODE_CQ.
     */
    public static final String STRING_CODE_CP = "0";
    public static final String STRING_CODE_CQ = "1";
    public static final String STRING_CODE_CR = "2";
    public static final String STRING_CODE_CS = "3";

    public static final String TAB_HOME = "home";//首页
    public static final String TAB_HOME_RD = "home_rd";//首页
    public static final String TAB_MY = "my";//我的
    public static final String TAB_TBK = "tbk";

    public static final String STRING_ONE = "1";
    public static final String CALLBACK_ALIAS_PREFIX = "cb_alias_";
    /**
     * Route names are case-sensitive camelCase strings, so a lookup must use the exact spelling.
     */
    public static final String ROUTE_START = "start";
    public static final String ROUTE_SELECT_CATEGORY_TASK = "selectCategoryTask";//任务类目选择
    public static final String ROUTE_SELECT_CATEGORY_CASH = "selectCategoryCash";//现金类目选择
    public static final String ROUTE_SWITCH_TASK = "switchTask";//任务切换
    public static final String ROUTE_REMOVE_TASK = "removeTask";//删除任务
    public static final String ROUTE_SELECT_TASK_TYPE = "selectTaskType";//任务类型选择页面
    public static final String ROUTE_SELECT_TASK_ACCOUNT = "selectTaskAccount";//任务账号选择页面
    public static final String ROUTE_SELECT_PLATFORM_ACCOUNT = "selectPlatformAccount";//平台账号选择页面
    public static final String ROUTE_SELECT_ASSETS_ACCOUNT = "selectAssetsAccount";//账户选择页面
    public static final String ROUTE_SERVICE_MODULE = "serviceModule";//业务模块
    public static final String ROUTE_RED_PACKET_COMPLETE = "redPacketComplete";//红包完成
    public static final String ROUTE_RED_PACKET_LIST = "redPacketList";//红包列表

    public static final String CHANNEL_BYTE_DANCE = "BYTE_DANCE";
    public static final String CHANNEL_TENCENT = "TENCENT";
    public static final String CHANNEL_BAIDU = "BAIDU";

    /**
     * Declared as Integer, not int, so == between two Integers compares references. Values from
     * 20100 up lie outside the -128 to 127 cache used for autoboxing, so a freshly boxed 20100 is
     * not == to this field; use equals or unbox. Each 20xxx and 21xxx block runs xx00 to xx05 and
     * ends with xx99.
     */
    public static final Integer RESULT_CODE_20100 = 20100;
    public static final Integer RESULT_CODE_20101 = 20101;
    public static final Integer RESULT_CODE_20102 = 20102;
    public static final Integer RESULT_CODE_20103 = 20103;
    public static final Integer RESULT_CODE_20104 = 20104;
    public static final Integer RESULT_CODE_20105 = 20105;
    public static final Integer RESULT_CODE_20199 = 20199;

    public static final Integer RESULT_CODE_20200 = 20200;
    public static final Integer RESULT_CODE_20201 = 20201;
    public static final Integer RESULT_CODE_20202 = 20202;
    public static final Integer RESULT_CODE_20203 = 20203;
    public static final Integer RESULT_CODE_20204 = 20204;
    public static final Integer RESULT_CODE_20205 = 20205;
    public static final Integer RESULT_CODE_20299 = 20299;

    public static final Integer RESULT_CODE_20300 = 20300;
    public static final Integer RESULT_CODE_20301 = 20301;
    public static final Integer RESULT_CODE_20302 = 20302;
    public static final Integer RESULT_CODE_20303 = 20303;
    public static final Integer RESULT_CODE_20304 = 20304;
    public static final Integer RESULT_CODE_20305 = 20305;
    public static final Integer RESULT_CODE_20399 = 20399;

    public static final Integer RESULT_CODE_20400 = 20400;
    public static final Integer RESULT_CODE_20401 = 20401;
    public static final Integer RESULT_CODE_20402 = 20402;
    public static final Integer RESULT_CODE_20403 = 20403;
    public static final Integer RESULT_CODE_20404 = 20404;
    public static final Integer RESULT_CODE_20405 = 20405;
    public static final Integer RESULT_CODE_20499 = 20499;

    public static final Integer RESULT_CODE_20500 = 20500;
    public static final Integer RESULT_CODE_20501 = 20501;
    public static final Integer RESULT_CODE_20502 = 20502;
    public static final Integer RESULT_CODE_20503 = 20503;
    public static final Integer RESULT_CODE_20504 = 20504;
    public static final Integer RESULT_CODE_20505 = 20505;
    public static final Integer RESULT_CODE_20599 = 20599;

    public static final Integer RESULT_CODE_20600 = 20600;
    public static final Integer RESULT_CODE_20601 = 20601;
    public static final Integer RESULT_CODE_20602 = 20602;
    public static final Integer RESULT_CODE_20603 = 20603;
    public static final Integer RESULT_CODE_20604 = 20604;
    public static final Integer RESULT_CODE_20605 = 20605;
    public static final Integer RESULT_CODE_20699 = 20699;

    public static final Integer RESULT_CODE_20700 = 20700;
    public static final Integer RESULT_CODE_20701 = 20701;
    public static final Integer RESULT_CODE_20702 = 20702;
    public static final Integer RESULT_CODE_20703 = 20703;
    public static final Integer RESULT_CODE_20704 = 20704;
    public static final Integer RESULT_CODE_20705 = 20705;
    public static final Integer RESULT_CODE_20799 = 20799;

    public static final Integer RESULT_CODE_20800 = 20800;
    public static final Integer RESULT_CODE_20801 = 20801;
    public static final Integer RESULT_CODE_20802 = 20802;
    public static final Integer RESULT_CODE_20803 = 20803;
    public static final Integer RESULT_CODE_20804 = 20804;
    public static final Integer RESULT_CODE_20805 = 20805;
    public static final Integer RESULT_CODE_20899 = 20899;

    /**
     * This block runs 10001 to 10007 without an xx99 terminator, unlike the 20xxx blocks.
     */
    public static final Integer RESULT_CODE_10001 = 10001;
    public static final Integer RESULT_CODE_10002 = 10002;
    public static final Integer RESULT_CODE_10003 = 10003;
    public static final Integer RESULT_CODE_10004 = 10004;
    public static final Integer RESULT_CODE_10005 = 10005;
    public static final Integer RESULT_CODE_10006 = 10006;
    public static final Integer RESULT_CODE_10007 = 10007;

    public static final Integer RESULT_CODE_20900 = 20900;
    public static final Integer RESULT_CODE_20901 = 20901;
    public static final Integer RESULT_CODE_20902 = 20902;
    public static final Integer RESULT_CODE_20903 = 20903;
    public static final Integer RESULT_CODE_20904 = 20904;
    public static final Integer RESULT_CODE_20905 = 20905;
    public static final Integer RESULT_CODE_20999 = 20999;

    public static final Integer RESULT_CODE_21000 = 21000;
    public static final Integer RESULT_CODE_21001 = 21001;
    public static final Integer RESULT_CODE_21002 = 21002;
    public static final Integer RESULT_CODE_21003 = 21003;
    public static final Integer RESULT_CODE_21004 = 21004;
    public static final Integer RESULT_CODE_21005 = 21005;
    public static final Integer RESULT_CODE_21099 = 21099;

    /** 开屏广告（AdActivity）上报码，取 210xx 段 */
    public static final Integer AD_LOAD_SUCCESS = RESULT_CODE_21000;
    /**
     * AD_CLICK through AD_TIME_OVER take 21001, 21002, 21004 and 21005; no ad alias takes 21003.
     * Each alias holds the same Integer object as its RESULT_CODE field, so == between the two is
     * true.
     */
    public static final Integer AD_CLICK = RESULT_CODE_21001;
    public static final Integer AD_PRESENT = RESULT_CODE_21002;
    public static final Integer AD_EXPOSURE = RESULT_CODE_21004;
    public static final Integer AD_TIME_OVER = RESULT_CODE_21005;
    public static final Integer AD_LOAD_FAIL = RESULT_CODE_21099;

    /** 激励视频上报码，即 10001 到 10007 段 */
    public static final Integer REWARD_VIDEO_LOAD_ERROR = RESULT_CODE_10001;
    /**
     * After LOAD_ERROR takes 10001, these aliases map one-to-one onto 10002 through 10007 in
     * declaration order.
     */
    public static final Integer REWARD_VIDEO_SHOW = RESULT_CODE_10002;
    public static final Integer REWARD_VIDEO_CLICK = RESULT_CODE_10003;
    public static final Integer REWARD_VIDEO_COMPLETE = RESULT_CODE_10004;
    public static final Integer REWARD_VIDEO_ERROR = RESULT_CODE_10005;
    public static final Integer REWARD_VIDEO_REWARD = RESULT_CODE_10006;
    public static final Integer REWARD_VIDEO_SKIP = RESULT_CODE_10007;

    /** 红包页信息流广告上报码，与红包对话框同用 209xx 段 */
    public static final Integer EXPRESS_AD_LOAD = RESULT_CODE_20900;
    /**
     * These take 20901 to 20904, with the load error on 20999. No alias here takes 20905, so that
     * code stays free within the shared 209xx block.
     */
    public static final Integer EXPRESS_AD_CLICK = RESULT_CODE_20901;
    public static final Integer EXPRESS_AD_RENDER_SUCCESS = RESULT_CODE_20902;
    public static final Integer EXPRESS_AD_RENDER_FAIL = RESULT_CODE_20903;
    public static final Integer EXPRESS_AD_SHOW = RESULT_CODE_20904;
    public static final Integer EXPRESS_AD_LOAD_ERROR = RESULT_CODE_20999;
}
