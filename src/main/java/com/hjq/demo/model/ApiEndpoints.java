/*
 * Holds the request addresses the app uses, as string constants grouped by feature area in nested
 * interfaces. Every path constant outside WebUrls is relative, with no leading slash, so it only
 * becomes a full address once joined to a base URL. Several of those paths contain braced segments
 * such as {userId} that must be replaced with a real value before the request is made. Nearly
 * every value is a compile-time literal, but most WebUrls fields are built from the server address
 * when that interface is initialized. No state is shared and no call order is required, apart from
 * that one-time initialization of WebUrls.
 */
package com.hjq.demo.model;

/**
 * Has no members of its own beyond the nested interfaces. Java makes nested interfaces implicitly
 * static, so callers reach a value as ApiEndpoints.TaskEndpoints.TASK_LIST without creating any
 * instance.
 */
public class ApiEndpoints {

    /**
     * Every field from privacyUrl down calls LogConfig.getServerUrl() once, when this interface
     * is initialized. Each URL keeps the server address read at that moment, so a later change to
     * the server address does not reach these fields. The concatenation adds no separator, so
     * "privacy" only becomes its own path segment if the server URL ends with a slash.
     */
    public interface WebUrls {

        /**
         * A constant variable of literal type, so reading it never triggers initialization of
         * WebUrls and never calls the server-address lookup. Unlike every other field in this file
         * it is a complete absolute link, so nothing may be prepended to it.
         */
        public static final String FIRST_WECHAT_ARTICLE_URL = "https://mp.weixin.qq.com/s/mlkocthvnVYttPVzwiW5HA";
        /**
         * The computed fields that follow depend on the server-address lookup at initialization
         * time. If it returns null, string concatenation yields the text "null" in front, e.g.
         * "nullprivacy". If it throws, the first access fails with ExceptionInInitializerError and
         * every later access with NoClassDefFoundError. The numeric tails 10, 12 and 65 are fixed
         * inside the strings, so another help detail page needs its own constant.
         */
        public static final String SECOND_WECHAT_ARTICLE_URL = "https://mp.weixin.qq.com/s/MQQlzBv57e4GPLjvigbbCw";

        /**
         * 隐私协议
         */
        public static final String privacyUrl = LogConfig.getServerUrl() + "privacy";

        /**
         * 用户服务协议
         */
        public static final String signProtocolUrl = LogConfig.getServerUrl() + "signprotocol";

        /**
         * 联盟帮助
         */
        public static final String helpCenterUrl = LogConfig.getServerUrl() + "api/help/v1/center";

        /**
         * 佣金的计算规则和结算
         */
        public static final String helpDetail10Url = LogConfig.getServerUrl() + "api/help/v1/detail/10";

        /**
         * 佣金提现规则
         */
        public static final String helpDetail12Url = LogConfig.getServerUrl() + "api/help/v1/detail/12";

        /**
         * 零元购帮助
         */
        public static final String helpDqbhCenterUrl = LogConfig.getServerUrl() + "api/help/v1/dqbh/center";

        /**
         * 如何购买零元购里的商品
         */
        public static final String helpDetail65Url = LogConfig.getServerUrl() + "api/help/v1/detail/65";

        /**
         * 闪购desc
         */
        public static final String vipProtocolUrl = LogConfig.getServerUrl() + "vipprotocol";

        /**
         * 闪购帮助中心
         */
        public static final String vipCenterUrl = LogConfig.getServerUrl() + "api/help/v1/vip/center";

        /**
         * 淘宝客帮助中心
         */
        public static final String tbkCenterUrl = LogConfig.getServerUrl() + "api/help/v1/tbk/center";


    }

    /**
     * Every path here sits under "jbh/v1/". Four of the six values are character-for-character
     * copies of constants in CashEndpoints or TaskEndpoints, so changing one copy leaves the
     * others on the old path.
     */
    public interface RedPacketTaskEndpoints {
        /**
         * Adds one segment to TaskEndpoints.TASK_LIST ("jbh/v1/task/list"), so the two differ only
         * by the trailing "/redPacket".
         */
        public static final String RED_PACKET_TASK_LIST = "jbh/v1/task/list/redPacket";//红包任务列表
        /**
         * Same literal as TaskEndpoints.TASK_ORDERS. Because Java interns equal string literals,
         * the two constants are the same String instance.
         */
        public static final String TASK_ORDERS = "jbh/v1/task/orders";//参与任务
        /**
         * Same literal as TaskEndpoints.TASK_ORDER_CONTENTS, so a change here has to be mirrored
         * there to keep both callers on one path.
         */
        public static final String TASK_ORDER_CONTENTS = "jbh/v1/task/orders/contents";//任务页面提交
        /**
         * Shares the "jbh/v1/task/orders/" prefix and the "/contents" tail with
         * TASK_ORDER_CONTENTS, with "readPacket" inserted between them.
         */
        public static final String READ_PACKET_CONTENTS = "jbh/v1/task/orders/readPacket/contents";//阅读页面提交
        /**
         * Identical to CashEndpoints.USER_BALANCE and TaskEndpoints.USER_BALANCE. All three name
         * one interned string, so == as well as equals returns true between them.
         */
        public static final String USER_BALANCE = "jbh/v1/user/balance";//余额
        /**
         * Identical to TaskEndpoints.CASH_JOURNAL_LIST.
         */
        public static final String CASH_JOURNAL_LIST = "jbh/v1/cash/journalList";//余额明细

    }

    /**
     * Mixes two prefixes. Read-only member data lives under "api/vip/", while the order calls use
     * "jbh/v1/vip/", so one base segment cannot be assumed for the whole group.
     */
    public interface VipEndpoints {
        public static final String VIP_STATUS = "api/vip/status";//闪购会员信息
        public static final String VIP_CARD_INFO = "api/vip/vipCardInfo";//获取会员卡信息
        public static final String VIP_RULES = "api/vip/rules";//升级规则
        public static final String VIP_PACKAGE = "api/vip/package";//闪购会员套餐
        /**
         * Holds exactly the same path as VIP_PAY_ORDER_STATUS below. Anything keyed on the string
         * value, such as a map or a switch, cannot tell these two constants apart.
         */
        public static final String VIP_PAY_ORDER_CREATE = "jbh/v1/vip/pay/order";//创建闪购订单
        /**
         * Equal to VIP_PAY_ORDER_CREATE. With a switch over strings, two case labels with these
         * constants would be a duplicate-label compile error.
         */
        public static final String VIP_PAY_ORDER_STATUS = "jbh/v1/vip/pay/order";//订单状态
        public static final String VIP_HISTORY = "api/vip/history";//闪购获益记录
    }

    /**
     * Constants come in header/list pairs per ledger: summaryCash with detailsCash, summary with
     * commission/details, and balance/summary with balance/details. Withdrawals have only a list.
     */
    public interface StatisticsEndpoints {

        public final static String SUMMARY_CASH = "api/statistics/v1/summaryCash";//现金明细头部数据
        public final static String DETAILS_CASH = "api/statistics/v1/detailsCash";//现金明细列表数据
        public final static String SUMMARY = "api/statistics/v1/summary";//佣金明细头部数据
        /**
         * Unlike the "api/statistics/v1/" entries, the two balance constants are under
         * "jbh/v1/statistics/balance/". A shared prefix cannot be factored out for the whole
         * group.
         */
        public final static String BALANCE_SUMMARY = "jbh/v1/statistics/balance/summary";//红包明细头部数据
        public final static String COMMISSION_DETAILS = "api/statistics/v1/commission/details";//佣金明细列表数据
        public final static String BALANCE_DETAILS = "jbh/v1/statistics/balance/details";//红包明细列表数据
        /**
         * A different path from CashEndpoints.WITHDRAW_LIST ("jbh/v1/cash/withdrawList"), even
         * though both list withdrawals.
         */
        public final static String WITHDRAW_DETAILS = "api/statistics/v1/withdraw/details";//提现记录列表

    }

    /**
     * All six paths begin with "jbh/v1/". The three payment-account constants below differ only in
     * their last segment.
     */
    public interface CashEndpoints {

        public final static String WITHDRAW_LIST = "jbh/v1/cash/withdrawList";//提现记录
        /**
         * ALIPAY_AUTH, ALIPAY_INFO and ALIPAY_BIND share the "jbh/v1/alipay/" prefix, ending in
         * "auth", "info" and "bind" respectively.
         */
        public final static String ALIPAY_AUTH = "jbh/v1/alipay/auth";//支付宝认证
        public final static String ALIPAY_INFO = "jbh/v1/alipay/info";//支付宝认证信息查询
        public final static String ALIPAY_BIND = "jbh/v1/alipay/bind";//绑定支付宝账号
        /**
         * Same interned literal as RedPacketTaskEndpoints.USER_BALANCE and
         * TaskEndpoints.USER_BALANCE.
         */
        public final static String USER_BALANCE = "jbh/v1/user/balance";//用户可用金额/冻结金额
        /**
         * WITHDRAW ("jbh/v1/cash/withdraw") is a prefix of neither WITHDRAW_LIST nor any other
         * constant here. The list path continues as "withdrawList" in the same segment, not as a
         * subpath.
         */
        public final static String WITHDRAW = "jbh/v1/cash/withdraw";//提现

    }

    /**
     * Five paths in this group carry a braced placeholder: {userId}, {taskId} or {taskOrderId}.
     * Each is incomplete until the caller puts a real value in place of the braces. Two constants
     * near the end point into "api/user/v1/", outside the "jbh/v1/" tree the rest use.
     */
    public interface TaskEndpoints {

        public final static String TASK_LIST = "jbh/v1/task/list";//任务列表
        public final static String CANCELED_TASK_LIST = "jbh/v1/task/canceled/list";//任务已失效列表
        /**
         * "{userId}" is the final segment. A user id of 7, for example, gives
         * "jbh/v1/task/orders/processing/7" once substituted.
         */
        public final static String PROCESSING_ORDERS = "jbh/v1/task/orders/processing/{userId}";//进度中的任务列表
        public final static String USER_PRIMARY_SUMMARY = "jbh/v1/user/primary/summary";//用户简要数据（用户各任务状态数量）
        /**
         * Plural "orders" here versus singular "order" in CANCEL_TASK_ORDER. The two do not share
         * a "jbh/v1/task/orders" prefix.
         */
        public final static String TASK_ORDERS = "jbh/v1/task/orders";//领取任务
        public final static String CANCEL_TASK_ORDER = "jbh/v1/task/order/cancel";//取消领取任务
        public final static String TASK_ORDER_CONTENTS = "jbh/v1/task/orders/contents";//任务提交内容
        /**
         * Extends TASK_ORDER_CONTENTS by exactly one segment, "/recommit".
         */
        public final static String RECOMMIT_TASK_ORDER_CONTENTS = "jbh/v1/task/orders/contents/recommit";//任务重新提交内容
        /**
         * Sits at the same depth as TASK_LIST. With a task id of 42 it becomes "jbh/v1/task/42",
         * whereas the literal "list" in TASK_LIST names a different resource.
         */
        public final static String TASK_DETAIL = "jbh/v1/task/{taskId}";//任务详情
        /**
         * SUBTASK_ORDERS and USER_SUBTASK_ORDERS differ only by the trailing "/{userId}"
         * placeholder segment.
         */
        public final static String SUBTASK_ORDERS = "jbh/v1/task/orders/subtask";//领取续作任务
        public final static String USER_SUBTASK_ORDERS = "jbh/v1/task/orders/subtask/{userId}";//用户已失效的续作任务
        public final static String FAILED_ORDERS = "jbh/v1/task/orders/fail/{userId}";//失败的认领任务
        public final static String LABELED_TASK_LIST = "jbh/v1/task/labledlist";//所有任务（含标签）
        public final static String AUDITING_ORDERS = "jbh/v1/task/orders/auditing/{userId}";//待审核任务
        /**
         * "{taskOrderId}" takes the place that "processing", "subtask", "fail" and "auditing" hold
         * in the sibling paths, directly after "jbh/v1/task/orders/".
         */
        public final static String TASK_ORDER_DETAIL = "jbh/v1/task/orders/{taskOrderId}";//查询续作任务的上一阶段提交内容
        public final static String CHECK_QUESTIONS = "jbh/v1/task/orders/questions/check";//答题
        /**
         * Same interned literal as CashEndpoints.USER_BALANCE and
         * RedPacketTaskEndpoints.USER_BALANCE.
         */
        public final static String USER_BALANCE = "jbh/v1/user/balance";//用户可用金额/冻结金额
        public final static String CASH_JOURNAL_LIST = "jbh/v1/cash/journalList";//红包余额流水明细
        /**
         * TEAM_SUMMARY and TEAM_LIST are under "api/user/v1/team/", not "jbh/v1/", despite being
         * grouped with task paths.
         */
        public final static String TEAM_SUMMARY = "api/user/v1/team/summary";//我的团队概要
        public final static String TEAM_LIST = "api/user/v1/team/list";//团队下级列表
        public final static String MIXED_TASK_LIST = "jbh/v1/task/mixed/list";//混合列表数据

    }

    /**
     * The largest group. It covers sign-in, cashbooks, categories, records, assets, calendars,
     * sync, import and export, reporting, messages, withdrawals and the recycle bin. Several pairs
     * of constants hold identical strings, so a value alone does not identify which constant
     * produced it.
     */
    public interface AccountingEndpoints {
        /**
         * The three "authentication/" paths and SEND_CODE have no "api/" segment at all, unlike
         * most constants in this group.
         */
        public final static String AUTH_FORM = "authentication/form";
        public final static String AUTH_MOBILE = "authentication/mobile";
        public final static String AUTH_WEIXIN = "authentication/weixin";
        /**
         * "{type}" is the entire second segment, so the result is "code/" followed by whatever
         * value the caller substitutes.
         */
        public final static String SEND_CODE = "code/{type}";//发送验证码
        /**
         * AUTH_LOGOUT and USER_LOG_OUT are different paths ("authentication/logout" and
         * "api/user/v1/log/out") sharing the same trailing comment text.
         */
        public final static String AUTH_LOGOUT = "authentication/logout";//退出登录
        public final static String USER_LOG_OUT = "api/user/v1/log/out";//退出登录
        public final static String CHECK_MOBILE = "api/user/v1/mobile/check";//校验手机号
        /**
         * The only "api/user/v2/" path in this interface; the neighbouring user paths use "v1" or
         * no version segment.
         */
        public final static String WX_BEEN_BOUND = "api/user/v2/wx/been/bound";// 检查微信登录状态
        public final static String LOGIN_CHECK = "api/user/v1/login/check";//登录前校验验证码
        public final static String USER_DETAIL = "api/user/detail";//获取用户详情
        public final static String USER_SUMMARY = "api/v1/userSummary";//获取用户概要
        public final static String LOGIN_ACCOUNT = "api/user/loginAccount";//切换账号
        /**
         * "api/user/v1" is a leading prefix of many other constants here. Editing it alone does
         * not move those, since each holds its own full literal.
         */
        public final static String USER_ACCOUNT = "api/user/v1";//注销登录接口
        public final static String WX_BIND = "api/user/v1/wx/bind";//微信绑定
        public final static String USER_PASSWORD = "api/user/password";//修改密码
        public final static String RESET_PASSWORD = "api/user/v1/reset/pwd";//重置密码
        public final static String BIND_MOBILE = "api/user/v1/bind/mobile";//绑定手机号
        public final static String BIND_THIRD_ACCOUNT = "api/user/v1/bind/third/account";//增加绑定
        public final static String BIND_THIRD_ACCOUNT_LIST = "api/user/v1/bind/third/account/list";//绑定列表
        public final static String BIND_THIRD_ACCOUNT_PLATFORM = "api/user/v1/bind/third/account/platform";//平台互绑
        public final static String REBIND_THIRD_ACCOUNT = "api/user/v1/rebind/third/account";//重新绑定
        public final static String INVITE = "api/user/v1/invite";//获取邀请信息
        public final static String INVITE_POSTER = "api/user/v1/invite/poster";//获取邀请海报
        public final static String FRIEND_SUMMARY = "api/user/v1/user/friend/summary";//邀请概要
        public final static String FRIEND_LIST = "api/user/v1/user/friend/list";//一级收益
        public final static String RETRIEVE_PASSWORD = "api/user/v1/retrieve/pwd";//设置新密码
        public final static String WECHAT_CUSTOM = "api/user/v1/wechat/custom";//获取微信订阅号，自定义内容
        /**
         * Identical to CASHBOOK_LIST ("api/v1/cashbooks").
         */
        public final static String DEFAULT_CASHBOOK = "api/v1/cashbooks";//获取默认账本
        public final static String CASHBOOK_LIST = "api/v1/cashbooks";//获取账本列表
        public final static String CASHBOOK_APPEAR = "api/v1/cashbooks/appear";//设置账本多账本开关
        public final static String DELETE_CASHBOOK = "api/v1/cashbooks/del";//删除账本
        public final static String MODIFY_CASHBOOK = "api/v1/cashbooks/mod";//设置账本
        public final static String BUDGET_CATEGORY = "api/v1/budget/category";//获取预算分类
        public final static String CASHBOOK_PAGES = "api/v1/cashbook/pages";//加载首页页面
        public final static String CASHBOOK_PAGE = "api/v1/cashbook/page";//修改首页页面
        /**
         * Identical to SWITCH_THEME ("api/v1/appCustomTheme").
         */
        public final static String THEME_LIST = "api/v1/appCustomTheme";//获取主题列表
        public final static String SWITCH_THEME = "api/v1/appCustomTheme";//切换主题
        public final static String MODIFY_REVENUE = "api/v1/revenue/mod";//设置年收入
        public final static String MODIFY_MONTH_BUDGET = "api/v1/month-budget/mod";//设置月预算
        /**
         * Identical to SAVE_CATEGORY ("api/v1/category").
         */
        public final static String ADD_CATEGORY = "api/v1/category";//添加分类
        public final static String COMMON_CATEGORY = "api/v1/common/category";//获取常用分类列表
        public final static String DELETED_CATEGORY_LIST = "api/v1/category/del/list";//已删除分类列表
        public final static String DEFAULT_CATEGORY = "api/v1/category/default";//获取默认分类
        public final static String SAVE_CATEGORY = "api/v1/category";//保存分类
        public final static String MODIFY_CATEGORY = "api/v1/category/mod";//修改分类
        public final static String DELETE_CATEGORY = "api/v1/category/del";//删除分类
        public final static String RESUME_CATEGORY = "api/v1/category/resume";//恢复默认分类
        public final static String SORT_CATEGORY = "api/v1/category/sort";//分类排序
        public final static String FAVORITE_CATEGORY = "api/v1/category/favorite";//添加收藏分类
        public final static String CANCEL_FAVORITE_CATEGORY = "api/v1/category/favorite/cancel";//取消收藏分类
        public final static String USED_CATEGORY = "api/v1/used/category";//常用分类
        /**
         * Carries the same trailing comment text as CASH_DATE_RECORD_LIST, but the two paths
         * differ by the extra "/date" segment.
         */
        public final static String CASH_RECORD_LIST = "api/v1/cash/record/list";//获取日历日账单列表
        public final static String TASK_RECORD_LIST = "api/v1/task/record/list";//获取日历日任务账单列表
        public final static String CASH_DATE_RECORD_LIST = "api/v1/cash/date/record/list";//获取日历日账单列表
        /**
         * Identical to TASK_RECORD_MONTH_SUMMARY, and distinct from TASK_SUMMARY
         * ("api/v1/task/summary").
         */
        public final static String TASK_RECORD_SUMMARY = "api/v1/task/record/summary";//获取任务月账单统计
        /**
         * Withdrawal paths in this group use the "api/withdraw/v1/" prefix, while cash and task
         * records use "api/v1/cash/" and "api/v1/task/".
         */
        public final static String WITHDRAW_RECORD_SUMMARY = "api/withdraw/v1/record/summary";//提现账单月统计
        public final static String TASK_RECORD_MONTH_SUMMARY = "api/v1/task/record/summary";//获取任务月账单统计
        public final static String REFRESH_WITHDRAW_CALENDAR = "api/withdraw/v1/calendar/refresh";//刷新提现状态
        public final static String SEARCH_CASH_RECORD = "api/v1/cash/record/search";//账单搜索
        public final static String SEARCH_TASK_RECORD = "api/v1/task/record/search";//任务账单搜索
        public final static String SEARCH_WITHDRAW = "api/withdraw/v1/search";//提现账单搜索
        /**
         * The three batch-delete paths do not follow one pattern. Cash and task end in
         * "/batch/del", while BATCH_DELETE_WITHDRAW ends in "/batch" with no "del".
         */
        public final static String BATCH_DELETE_CASH_RECORD = "api/v1/cash/record/batch/del";//账单批量删除
        public final static String BATCH_DELETE_TASK_RECORD = "api/v1/task/record/batch/del";//任务账单批量删除
        public final static String BATCH_DELETE_WITHDRAW = "api/withdraw/v1/batch";//提现账单批量删除
        public final static String BATCH_TASK_RECORD_STATUS = "api/v1/task/record/status/batch";//任务账单批量更新
        public final static String BATCH_WITHDRAW_STATUS = "api/withdraw/v1/status/batch";//提现账单批量更新
        public final static String CASH_RECORD_DETAIL = "api/v1/cash/record/detail";//账单详情
        public final static String DELETE_CASH_RECORD = "api/v1/cash/record/del";//账单删除
        public final static String MODIFY_CASH_RECORD = "api/v1/cash/record/mod";//账单修改
        /**
         * Saving uses the plural "records", whereas detail, delete and modify use the singular
         * "record". "api/v1/cash/records" is therefore not a prefix of the others.
         */
        public final static String SAVE_CASH_RECORD = "api/v1/cash/records";//保存账单
        public final static String TASK_RECORD_DETAIL = "api/v1/task/record/detail";//任务账单详情
        public final static String DELETE_TASK_RECORD = "api/v1/task/record/del";//任务账单删除
        public final static String MODIFY_TASK_RECORD = "api/v1/task/record/mod";//任务账单修改
        /**
         * Same plural/singular split as SAVE_CASH_RECORD, for task records.
         */
        public final static String SAVE_TASK_RECORD = "api/v1/task/records";//保存任务账单
        public final static String RECORD_DETAIL = "api/v1/record/detail";//获取任务/账单详情
        public final static String CASH_RECORD_SUMMARY = "api/v1/cash/record/summary";//账单月统计
        public final static String TASK_SUMMARY = "api/v1/task/summary";//任务月统计
        public final static String TASK_RECORD_STATUS = "api/v1/task/record/status";//更新任务账单状态
        public final static String DEFAULT_ASSET = "api/v1/asset";//获取默认资产
        public final static String CHECK_ASSET_NAME = "api/v1/asset/account/name";//校验资产名称
        public final static String ASSET_ACCOUNTS = "api/v1/asset/accounts";//获取资产列表（包含隐藏资产）
        public final static String MONTH_ACCOUNT_SUMMARY = "api/v1/month/account/summary";//账户月收支信息
        public final static String MODIFY_ASSET_AMOUNT = "api/v1/asset/account/amount/mod";//修改资产金额
        public final static String MODIFY_ASSET_ACCOUNT = "api/v1/asset/account/mod";//修改重命名资产
        public final static String DELETE_ASSET_ACCOUNT = "api/v1/asset/account/del";//删除资产
        public final static String SORT_ASSET = "api/v1/asset/sort";//资产排序
        public final static String CASH_RECORD_ASSET = "api/v1/cash/record/asset";//获取资产选择对应交易记录
        public final static String LAST_ASSET_ACCOUNT = "api/v1/last/asset/account";//获取上一次交易记录的资产账户
        public final static String TRANSFER_ASSET = "api/v1/asset/transfer";//资产互转
        /**
         * Calendar paths: cash and task share the "api/v1/<kind>/record/calendar" shape,
         * withdrawals use "api/withdraw/v1/calendar", and TASK_RECORD_CALENDAR_V2 changes only the
         * version segment to "v2".
         */
        public final static String CASH_RECORD_CALENDAR = "api/v1/cash/record/calendar";//获取账单日历统计
        public final static String TASK_RECORD_CALENDAR = "api/v1/task/record/calendar";//获取任务日历统计
        /**
         * Identical to WITHDRAW_RECORD_CALENDAR two lines below.
         */
        public final static String WITHDRAW_CALENDAR = "api/withdraw/v1/calendar";//获取提现日历统计
        public final static String TASK_RECORD_CALENDAR_V2 = "api/v2/task/record/calendar";//获取任务日历统计
        public final static String WITHDRAW_RECORD_CALENDAR = "api/withdraw/v1/calendar";//获取提现日历统计
        /**
         * The sync paths all start with "api/sync/". SYNC_RECORD_SUMMARY_ALL alone adds a "v1"
         * version segment.
         */
        public final static String SYNC_OTHER_CASHBOOKS = "api/sync/cashbook/others";//同步其余账本
        public final static String SYNC_OFFLINE_RECORD = "api/sync/offline/record";//同步预览数据
        public final static String SYNC_RECORD_SUMMARY_ALL = "api/sync/v1/record/summary/all";//同步全部账本数据

        //同步账本的任务、账单、提现记录
        public final static String SYNC_TASK_RECORDS = "api/sync/cashbook/task/records";
        /**
         * Differs from SYNC_TASK_RECORDS and SYNC_WITHDRAW_RECORDS only in the kind segment
         * between "api/sync/cashbook/" and "/records".
         */
        public final static String SYNC_CASH_RECORDS = "api/sync/cashbook/cash/records";
        public final static String SYNC_WITHDRAW_RECORDS = "api/sync/cashbook/withdraw/records";

        /**
         * "{id}" is the last segment. Substituting 5, for example, gives
         * "api/excel/v1/cashbook/5".
         */
        public final static String EXPORT_EXCEL = "api/excel/v1/cashbook/{id}";//导出excel
        public final static String IMPORT_EXCEL = "api/excel/v1/import";//导入excel

        public final static String VOICE_CATEGORY = "api/v1/voice/category";//语音分类
        /**
         * Mirrors VOICE_CATEGORY, but under the "api/withdraw/v1/" prefix.
         */
        public final static String WITHDRAW_VOICE_CATEGORY = "api/withdraw/v1/voice/category";//提现语音分类

        /**
         * TASK_ACCOUNT_LIST ("api/task/v1/account") and TASK_ACCOUNT ("api/v1/task/account") hold
         * the same words in a different segment order, so they are separate paths.
         */
        public final static String TASK_ACCOUNT_LIST = "api/task/v1/account";//获取任务账户列表
        public final static String TASK_TYPE = "api/v1/task/type";//任务账户类型分组列表
        public final static String TASK_ACCOUNT = "api/v1/task/account";//任务账户列表不含分组
        public final static String SORT_TASK_ACCOUNT = "api/task/v1/account/sort";//任务账户数量排序
        /**
         * PLATFORM_ACCOUNT and SORT_PLATFORM_ACCOUNT follow the "api/<kind>/v1/account" shape of
         * the task-account pair, with "/sort" appended for ordering.
         */
        public final static String PLATFORM_ACCOUNT = "api/platform/v1/account";//获取平台账户列表
        public final static String SORT_PLATFORM_ACCOUNT = "api/platform/v1/account/sort";//平台账户排序
        public final static String AGGREGATE = "api/v1/aggregate";//获取账户聚合数据
        public final static String TASK_AGGREGATE = "api/v1/task/aggregate";//获取任务账户聚合数据
        public final static String BUDGET = "api/v1/budget";//获取账本预算
        public final static String MONTH_CASHBOOK_SUMMARY = "api/v1/month/cashbook/summary";//获取本月账本收支账目
        /**
         * "{cashbookId}" ends the path; with id 3 it becomes "api/v1/budget/cashbook/3". BUDGET
         * alone ("api/v1/budget") takes no placeholder.
         */
        public final static String CASHBOOK_BUDGET = "api/v1/budget/cashbook/{cashbookId}";//设置账本预算
        public final static String DAY_AGGREGATE = "api/v1/day/aggregate";//获取日收支信息
        public final static String CASHBOOK_SUMMARY = "api/v1/cashbook/summary";//账本贡献
        //----↓----性能埋点----
        public final static String PERFORMANCE_REPORT = "api/member/v1";//性能上报
        //----↑----性能埋点----
        //----↓----用户行为埋点----
        public final static String BEHAVIOR_REPORT = "api/member/v1";//行为上报
        //----↑----用户行为埋点----
        //----↓----行业报告埋点----
        public final static String INDUSTRY_REPORT = "api/member/v1";//行业上报
        //----↑----行业报告埋点----
        //----↓----奔溃日志上报----
        public final static String CRASH_REPORT = "api/crash/v1";//奔溃日志上报
        //----↑----奔溃日志上报----

        //----↓----行为统计----
        public final static String BEHAVIOR_MODEL = "api/member/v1";//行为模型
        //----↑----行为统计----
        public final static String USER_TERMINAL = "api/user/terminal";
        /**
         * PERFORMANCE_REPORT, BEHAVIOR_REPORT, INDUSTRY_REPORT and BEHAVIOR_MODEL above all hold
         * "api/member/v1", so the path does not distinguish those four kinds of report.
         */
        public final static String USER_RECORD_ITEM = "api/user/v1/user/record/item";//账单自定义配置
        public final static String USER_CUSTOM = "api/user/v1/user/custom";//用户自定义其他配置
        public final static String AD_STRATEGY = "api/v1/ad/strategy";//广告策略
        public final static String AD_TIMES = "api/v1/ad/times";//记录广告点击和查看次数
        /**
         * Like CONFIG_HELP, VERSION and VERSION_UPDATED, this uses a "v1/config/" root with no
         * "api/" segment.
         */
        public final static String CONTACT_INFO = "v1/config/contact/info";//联系客服信息
        public final static String OPEN_TASK_CHECK = "api/v1/open/task/check";//开启看广告赚金币校验任务
        public final static String AD_CUSTOM_TOTAL = "api/v1/ad/custom/total";//广告赚金币总收益
        public final static String BURIED = "api/v1/buried";//埋点信息

        /**
         * H5_MENU_ALL, PROPERTIES_LIST, DIALOG_BY_POSITION and DIALOG_COUNT each use their own
         * feature root under "api/", and only some of those roots carry a version segment.
         */
        public final static String H5_MENU_ALL = "api/h5menu/v1/all";//获取所有H5入口
        public final static String PROPERTIES_LIST = "api/properties/v1/list";//获取筛选器列表
        public final static String LAST_RECORD_TIME = "api/user/v1/lastRecordTime";//用户记账时间
        public final static String DIALOG_BY_POSITION = "api/dialog/findByPosition";//按位置获取弹窗
        public final static String DIALOG_COUNT = "api/dialog/count";//弹窗统计
        /**
         * UNREAD_MESSAGE_COUNT extends this path by "/unread", and READ_MESSAGE sits beside it
         * under "api/message/v1/".
         */
        public final static String USER_MESSAGE = "api/message/v1/user";//获取用户消息
        public final static String READ_MESSAGE = "api/message/v1/read";//消息已读状态
        public final static String UNREAD_MESSAGE_COUNT = "api/message/v1/user/unread";//获取用户未读消息数量
        public final static String RECORD_NOTICE = "api/notice/v1/record/notice";//获取记账提醒设置
        public final static String ADD_FEEDBACK = "api/feedback/v1/add";//反馈
        /**
         * "api/feedback/v1" is the leading part of ADD_FEEDBACK, which appends "/add".
         */
        public final static String FEEDBACK_LIST = "api/feedback/v1";//获取反馈列表
        public final static String CONFIG_HELP = "v1/config/help";//帮助提醒
        /**
         * The three share paths sit under a "share/v1/cash/record/" root with no "api/" segment,
         * differing only in the final segment.
         */
        public final static String SHARE_RECORD_SUMMARY = "share/v1/cash/record/summary";//生成账本信息
        public final static String SHARE_RECORD = "share/v1/cash/record/share";//账本数据
        public final static String SHARE_RECORD_TEMPLATE = "share/v1/cash/record/template";//分享模板
        /**
         * VERSION_UPDATED is this path with "/updated" appended.
         */
        public final static String VERSION = "v1/config/v1/version";//版本更新
        public final static String VERSION_UPDATED = "v1/config/v1/version/updated";//更新成功
        public final static String WITHDRAW_SUMMARY = "api/withdraw/v1/summary";//提现总统计
        /**
         * Has the same name as CashEndpoints.WITHDRAW_LIST but a different value, so the enclosing
         * interface must be named. Statically importing both names makes an unqualified use
         * ambiguous.
         */
        public final static String WITHDRAW_LIST = "api/withdraw/v1/list";//提现数据列表
        /**
         * "api/withdraw/v1" is the common prefix of most withdrawal paths in this interface; this
         * constant is that prefix on its own.
         */
        public final static String SAVE_WITHDRAW = "api/withdraw/v1";//保存提现
        public final static String WITHDRAW_STATUS = "api/withdraw/v1/status";//提现状态
        /**
         * Recycle-bin paths come in list/restore pairs per kind: task and platform accounts use
         * "<kind>/account/recycle" and "/restore", and records use "<kind>/record/recycle/list"
         * and "<kind>/record/restore".
         */
        public final static String RECYCLE = "api/v1/recycle";//回收站全部数据列表
        public final static String RECYCLE_TASK_ACCOUNT = "api/v1/task/account/recycle";//回收站任务账户列表
        public final static String RESTORE_TASK_ACCOUNT = "api/v1/task/account/restore";//恢复删除的任务账户
        public final static String RECYCLE_PLATFORM_ACCOUNT = "api/v1/platform/account/recycle";//回收站平台账户列表
        public final static String RESTORE_PLATFORM_ACCOUNT = "api/v1/platform/account/restore";//恢复删除的平台账户
        public final static String RECYCLE_CASH_RECORD_LIST = "api/v1/cash/record/recycle/list";//回收站账单列表
        public final static String RECYCLE_TASK_RECORD_LIST = "api/v1/task/record/recycle/list";//回收站任务列表
        public final static String RECYCLE_WITHDRAW_RECORD_LIST = "api/v1/withdraw/record/recycle/list";//回收站提现单列表
        public final static String RESTORE_CASH_RECORD = "api/v1/cash/record/restore";//恢复删除的账单
        public final static String RESTORE_TASK_RECORD = "api/v1/task/record/restore";//恢复删除的任务
        public final static String RESTORE_WITHDRAW_RECORD = "api/v1/withdraw/record/restore";//恢复删除的提现单
    }


    /**
     * Every path sits under "taoke/". The addresses quoted in the Javadoc sometimes start with
     * "/", but the constants themselves never do, matching the rest of the file. Most paths fix a
     * platform segment such as "v2", "pdd" or "jd". PLATFORM_INDEX_CONFIG and
     * PLATFORM_CID_GOODS_LIST instead put "{platform}" in that position, so they need substitution
     * before use. For example, "pdd" gives "taoke/pdd/index/config".
     */
    public interface TaokeEndpoints {

        /**
         * 获取app首页配置
         * 地址:/taoke/v2/appIndex/index
         */
        public static final String APP_INDEX = "taoke/v2/appIndex/index";


        /**
         * 获取app顶部分类
         * 地址:/taoke/v2/appIndex/barList
         */
        public static final String BAR_LIST = "taoke/v2/appIndex/barList";

        /**
         *APP首页信息轮播
         * 地址: taoke/v2/appIndex/innerNotice
         */
        public static final String INNER_NOTICE = "taoke/v2/appIndex/innerNotice";

        /**
         * 获取app顶部分类二级分类
         * 地址:/taoke/v2/appIndex/floorList
         */
        public static final String FLOOR_LIST = "taoke/v2/appIndex/floorList";

        /**
         * 获取二级商品列表数据
         * 地址:/taoke/v2/appIndex/barGoodsList
         */
        public static final String BAR_GOODS_LIST = "taoke/v2/appIndex/barGoodsList";

        /**
         * 获取优选好券
         * 地址:/taoke/v2/appIndex/iconGoodsList
         */
        public static final String ICON_GOODS_LIST = "taoke/v2/appIndex/iconGoodsList";

        /**
         * 首页精选好货的轮播banner
         * 地址:/taoke/v2/appIndex/bannerGoodsList
         */
        public static final String BANNER_GOODS_LIST = "taoke/v2/appIndex/bannerGoodsList";

        /**
         * 专题商品列表
         * 地址:/taoke/v2/appIndex/specialGoodsList
         */
        public static final String SPECIAL_GOODS_LIST = "taoke/v2/appIndex/specialGoodsList";
        /**
         *
         * 同类市场推荐(特价推荐)
         * 地址:taoke/v2/goodsApi/sameTypeList
         */
        public final static String SAME_TYPE_LIST = "taoke/v2/goodsApi/sameTypeList";

        /**
         * PC端获取商品详情描述图
         */
        public final static String PC_DESC_CONTENT = "taoke/v2/goodsApi/getPcDescContent";

        /**
         * 商品详情
         */
        public final static String GOODS_DETAIL = "taoke/v2/goodsApi/goodsDetail";

        /**
         * pdd商品详情
         * 地址:taoke/v2/goodsApi/goodsDetailPdd
         */
        public final static String GOODS_DETAIL_PDD = "taoke/v2/goodsApi/goodsDetailPdd";

        /**
         * jd商品详情
         * 地址:taoke/v2/goodsApi/goodsDetailJD
         */
        public final static String GOODS_DETAIL_JD = "taoke/v2/goodsApi/goodsDetailJD";

        /**
         * 获取店铺链接
         */
        public static final String SELLER_LINK = "taoke/v2/goodsApi/sellerLink";

        /**
         * 获取店铺商品
         */
        public static final String SELLER_GOODS = "taoke/v2/goodsApi/sellerGoods";

        /**
         * 格式化淘口令
         */
        public static final String FORMAT_TPWD = "taoke/v2/goodsApi/formatTpwd";

        /**
         * 淘口令获取
         */
        public final static String TKL_TAG = "taoke/v2/appIndex/tklTag";

        /**
         * 获取"大家都在搜"标签
         */
        public final static String HOT_SEARCH_LIST = "taoke/v2/appIndex/hotSearchList";

        /**
         * 搜索商品（多平台）
         * 地址:/taoke/v2/appIndex/searchGoodsList
         */
        public static final String SEARCH_GOODS_LIST = "taoke/v2/appIndex/searchGoodsList";


        /**
         * 商品搜索（拼多多）
         * 地址:/taoke/pdd/index/searchGoodsList
         */
        public final static String SEARCH_GOODS_LIST_PDD = "taoke/pdd/index/searchGoodsList";

        /**
         * 商品搜索（京东）
         * 地址:/taoke/jd/index/searchGoodsList
         */
        public final static String SEARCH_GOODS_LIST_JD = "taoke/jd/index/searchGoodsList";

        /**
         * 搜索联想词
         * 地址:/taoke/v2/appIndex/suggest
         */
        public static final String SUGGEST = "taoke/v2/appIndex/suggest";

        /**
         * 商品属性列表
         */
        public static final String PROPERTIES = "taoke/v2/appIndex/properties";


        /**
         * 格式化商品（商品详情）
         * 地址:/taoke/v2/goodsApi/formatGoods
         */
        public static final String FORMAT_GOODS = "taoke/v2/goodsApi/formatGoods";

        /**
         * 获取推广位（商品详情）
         * 地址:/taoke/v2/goodsApi/pidGenerate
         */
        public static final String PID_GENERATE = "taoke/v2/goodsApi/pidGenerate";

        /**
         * 创建拼多多授权链接
         * 地址:/taoke/v2/auth/createPddAuthUrl
         */
        public static final String CREATE_PDD_AUTH_URL = "taoke/v2/auth/createPddAuthUrl";

        /**
         * 创建京东推广位
         * 地址:taoke/v2/goodsApi/pidGenerateJD
         */
        public static final String PID_GENERATE_JD = "taoke/v2/goodsApi/pidGenerateJD";

        /**
         * 检查用户商品是否已收藏
         * 地址:taoke/v2/memberGoodsApi/checkUserGoods
         */
        public static final String CHECK_USER_GOODS = "taoke/v2/memberGoodsApi/checkUserGoods";

        /**
         * 收藏商品
         * 地址:taoke/v2/memberGoodsApi/addUserGoods
         */
        public static final String ADD_USER_GOODS = "taoke/v2/memberGoodsApi/addUserGoods";

        /**
         * 删除商品收藏
         * 地址:taoke/v2/memberGoodsApi/delUserGoods
         */
        public static final String DEL_USER_GOODS = "taoke/v2/memberGoodsApi/delUserGoods";

        /**
         * 淘口令创建接口
         */
        public static final String TPWD_CREATE_FOR_SHARE = "taoke/v2/goodsApi/tpwdCreateForShare";

        /**
         * 拼多多短链接与微现码
         * 地址:/taoke/v2/goodsApi/pddLinkCreateForShare
         */
        public static final String PDD_LINK_CREATE_FOR_SHARE = "taoke/v2/goodsApi/pddLinkCreateForShare";

        /**
         * 京东短链接与微现码
         * 地址:/taoke/v2/goodsApi/jdLinkCreateForShare
         */
        public static final String JD_LINK_CREATE_FOR_SHARE = "taoke/v2/goodsApi/jdLinkCreateForShare";

        /**
         * 生成淘口令图片
         */
        public static final String TPWD_CREATE_FOR_SHARE_WX = "taoke/v2/goodsApi/tpwdCreateForShareWx";

        /**
         * 我的订单
         * 地址:/taoke/v2/orderApi/queryOrder
         */
        public static final String QUERY_ORDER = "taoke/v2/orderApi/queryOrder";


        /**
         * 查询用户收藏的商品列表
         * 地址:taoke/v2/memberGoodsApi/userGoodsList
         */
        public final static String USER_GOODS_LIST = "taoke/v2/memberGoodsApi/userGoodsList";

        /**
         * 查询用户的维权订单
         * 地址:taoke/v2/orderApi/getBackOrder
         */
        public final static String GET_BACK_ORDER = "taoke/v2/orderApi/getBackOrder";

        /**
         * 查询单个维权单的详情
         * 地址:taoke/v2/orderApi/findBackOrder
         */
        public final static String FIND_BACK_ORDER = "taoke/v2/orderApi/findBackOrder";

        /**
         * 红包任务列表
         * 地址:taoke/redPacket/list
         */
        public final static String RED_PACKET_LIST = "taoke/redPacket/list";

        /**
         * 高佣专链
         */
        public static final String GYZL = "taoke/v2/memberGoodsApi/gyzl";


        /**
         * 我的收益概览
         * 地址:taoke/v2/settle/summary
         */
        public static final String SETTLE_SUMMARY = "taoke/v2/settle/summary";

        /**
         * 查询当前用户的账户信息
         * 地址:taoke/v2/settle/queryUserMoneyInfo
         */
        public static final String QUERY_USER_MONEY_INFO = "taoke/v2/settle/queryUserMoneyInfo";

        /**
         * APP我的收益-详细查询
         * 地址:taoke/v2/settle/platformMoneyDetail
         */
        public static final String PLATFORM_MONEY_DETAIL = "taoke/v2/settle/platformMoneyDetail";

        /**
         * APP-查询月份收入
         * 地址:taoke/v2/settle/historySummary
         */
        public static final String HISTORY_SUMMARY = "taoke/v2/settle/historySummary";

        /**
         * 查询某个月份的详细收入列表
         * 地址:taoke/v2/settle/historyDetails
         */
        public static final String HISTORY_DETAILS = "taoke/v2/settle/historyDetails";

        /**
         * 首页配置
         * 地址:taoke/{platform}/index/config
         */
        public static final String PLATFORM_INDEX_CONFIG = "taoke/{platform}/index/config";

        /**
         * 分类商品
         * 地址:taoke/{platform}/index/cidGoodsList
         */
        public static final String PLATFORM_CID_GOODS_LIST = "taoke/{platform}/index/cidGoodsList";

    }

}
