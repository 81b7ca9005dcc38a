package com.hjq.demo.model;

import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AccountBookList;
import com.hjq.demo.entity.AdStrategy;
import com.hjq.demo.entity.AllDataItem;
import com.hjq.demo.entity.AllHasRecordDateItem;
import com.hjq.demo.entity.AllRecordBean;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.AssertListItem;
import com.hjq.demo.entity.AssetAccountLastItem;
import com.hjq.demo.entity.AssetFilterItem;
import com.hjq.demo.entity.AssetMonthEntity;
import com.hjq.demo.entity.AssetTransferParams;
import com.hjq.demo.entity.BindMobileInfo;
import com.hjq.demo.entity.BindPlatformInfo;
import com.hjq.demo.entity.BudgetEntity;
import com.hjq.demo.entity.CalendarCheckDayData;
import com.hjq.demo.entity.CalendarCheckMonthData;
import com.hjq.demo.entity.CalendarCheckTxDayData;
import com.hjq.demo.entity.CalendarCheckTxMonthData;
import com.hjq.demo.entity.CalendarDetailData;
import com.hjq.demo.entity.CashbookBalanceByYearData;
import com.hjq.demo.entity.CashbookCategory;
import com.hjq.demo.entity.CashbookCoverAddData;
import com.hjq.demo.entity.CashbookCoverEntity;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.CategoryUsedItem;
import com.hjq.demo.entity.CheckVersionInfo;
import com.hjq.demo.entity.ClockInInfo;
import com.hjq.demo.entity.CommonItemBean;
import com.hjq.demo.entity.DialogFindData;
import com.hjq.demo.entity.DqbhBalanceData;
import com.hjq.demo.entity.DqbhIncomeData;
import com.hjq.demo.entity.DqbhInviteInfo;
import com.hjq.demo.entity.DqbhInviteSummaryData;
import com.hjq.demo.entity.DqbhSummaryData;
import com.hjq.demo.entity.DqbhTaskAuditItem;
import com.hjq.demo.entity.DqbhTaskDetailData;
import com.hjq.demo.entity.DqbhTaskListData;
import com.hjq.demo.entity.DqbhTaskListData2;
import com.hjq.demo.entity.DqbhTaskOngoingData;
import com.hjq.demo.entity.FeedbackEntity;
import com.hjq.demo.entity.Game2Data;
import com.hjq.demo.entity.HelpInfo;
import com.hjq.demo.entity.InviteInfo;
import com.hjq.demo.entity.InviteInfoCount;
import com.hjq.demo.entity.LinkData;
import com.hjq.demo.entity.LoginDataItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.entity.MessageCenterInfo;
import com.hjq.demo.entity.MessageUnreadData;
import com.hjq.demo.entity.NormalTabSummary;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.entity.QQInfo;
import com.hjq.demo.entity.RecordBorrowInfo;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.RecycleBinInfo;
import com.hjq.demo.entity.RedEnvelopeBalanceData;
import com.hjq.demo.entity.RedEnvelopeData;
import com.hjq.demo.entity.RedEnvelopeIncomeListData;
import com.hjq.demo.entity.RedEnvelopeSubSubmitData;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.entity.StatisticalBrushSummaryData;
import com.hjq.demo.entity.StatisticalCommissionListData;
import com.hjq.demo.entity.StatisticalNormalListData;
import com.hjq.demo.entity.StatisticalNormalSummaryData;
import com.hjq.demo.entity.StatisticalTaskListData;
import com.hjq.demo.entity.StatisticalTaskSummaryData;
import com.hjq.demo.entity.StatisticalWithdrawListData;
import com.hjq.demo.entity.SyncStatus;
import com.hjq.demo.entity.SystemKeyValueData;
import com.hjq.demo.entity.TaoBaoKeAuthUrlInfo;
import com.hjq.demo.entity.TaoBaoKeBalanceByDateTypeInfo;
import com.hjq.demo.entity.TaoBaoKeBalanceByPlatformInfo;
import com.hjq.demo.entity.TaoBaoKeBalanceHistoryDetailInfo;
import com.hjq.demo.entity.TaoBaoKeBalanceHistoryInfo;
import com.hjq.demo.entity.TaoBaoKeBalanceInfo;
import com.hjq.demo.entity.TaoBaoKeFavoritesFootprintInfo;
import com.hjq.demo.entity.TaoBaoKeGoodClickUrlInfo;
import com.hjq.demo.entity.TaoBaoKeGoodDetailInfo;
import com.hjq.demo.entity.TaoBaoKeGoodInfo;
import com.hjq.demo.entity.TaoBaoKeGoodOtherClickUrlInfo;
import com.hjq.demo.entity.TaoBaoKeGoodTotalInfo;
import com.hjq.demo.entity.TaoBaoKeHotSearchKeywordInfo;
import com.hjq.demo.entity.TaoBaoKeMainBar;
import com.hjq.demo.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.entity.TaoBaoKeMineBatchChainInfo;
import com.hjq.demo.entity.TaoBaoKeMineOrderBackInfo;
import com.hjq.demo.entity.TaoBaoKeMineOrderInfo;
import com.hjq.demo.entity.TaoBaoKeMineRedEnvelopeInfo;
import com.hjq.demo.entity.TaoBaoKePictureInfo;
import com.hjq.demo.entity.TaoBaoKeShareInfo;
import com.hjq.demo.entity.TaoBaoKeTklInfo;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.entity.TaskTypeEntity;
import com.hjq.demo.entity.User;
import com.hjq.demo.entity.UserSummary;
import com.hjq.demo.entity.VipBecomeData;
import com.hjq.demo.entity.VipCardInfoData;
import com.hjq.demo.entity.VipOrderData;
import com.hjq.demo.entity.VipPackageInfo;
import com.hjq.demo.entity.VipRecordData;
import com.hjq.demo.entity.WalletDetailData;
import com.hjq.demo.entity.WalletWithdrawData;
import com.hjq.demo.entity.WechatPushSwitchData;
import com.hjq.demo.entity.WithdrawAlipayBindUserInfoData;
import com.hjq.demo.entity.WithdrawAlipayUserInfoData;
import com.hjq.demo.entity.WithdrawSummaryData;
import com.hjq.demo.entity.WzTabSummary;
import com.hjq.demo.model.params.AdCustomParams;
import com.hjq.demo.model.params.AssetParams;
import com.hjq.demo.model.params.BatchDeleteParams;
import com.hjq.demo.model.params.BatchModifyParams;
import com.hjq.demo.model.params.BindWxParams;
import com.hjq.demo.model.params.CalendarCheckParams;
import com.hjq.demo.model.params.CalendarParams;
import com.hjq.demo.model.params.CashbookCoverAddParams;
import com.hjq.demo.model.params.CashbookUpdateParams;
import com.hjq.demo.model.params.CategoryAddParams;
import com.hjq.demo.model.params.CategoryDeleteParams;
import com.hjq.demo.model.params.CategoryFavoriteParams;
import com.hjq.demo.model.params.CategoryModParams;
import com.hjq.demo.model.params.CategoryResumeParams;
import com.hjq.demo.model.params.CategorySortParams;
import com.hjq.demo.model.params.CheckLastLoginParams;
import com.hjq.demo.model.params.ClockParams;
import com.hjq.demo.model.params.ClockUpdateParams;
import com.hjq.demo.model.params.CrashLogParams;
import com.hjq.demo.model.params.DeviceInfoParams;
import com.hjq.demo.model.params.DqbhIncomeDetailParams;
import com.hjq.demo.model.params.DqbhTaskCancelParams;
import com.hjq.demo.model.params.DqbhTaskGetParams;
import com.hjq.demo.model.params.DqbhTaskListParams;
import com.hjq.demo.model.params.DqbhTaskSubmitParams;
import com.hjq.demo.model.params.FeedbackParams;
import com.hjq.demo.model.params.MessageReadParams;
import com.hjq.demo.model.params.PlatformAccountModParams;
import com.hjq.demo.model.params.PlatformAccountParams;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.params.RecycleBinRestoreParams;
import com.hjq.demo.model.params.RedEnvelopeIncomeDetailParams;
import com.hjq.demo.model.params.RedEnvelopeListParams;
import com.hjq.demo.model.params.RedEnvelopeSubmitParams;
import com.hjq.demo.model.params.RedEnvelopeTaskGetParams;
import com.hjq.demo.model.params.RemindParams;
import com.hjq.demo.model.params.ReportParams;
import com.hjq.demo.model.params.StatisticalParams;
import com.hjq.demo.model.params.SyncOfflineParams;
import com.hjq.demo.model.params.TaoBaoKeGoodClickUrlParams;
import com.hjq.demo.model.params.TaoBaoKeGoodCollectionParams;
import com.hjq.demo.model.params.TaoBaoKeGoodDetailParams;
import com.hjq.demo.model.params.TaoBaoKeGoodShopParams;
import com.hjq.demo.model.params.TaoBaoKeMainIndexParams;
import com.hjq.demo.model.params.TaoBaoKeMainListIndexParams;
import com.hjq.demo.model.params.TaoBaoKeMainListOtherParams;
import com.hjq.demo.model.params.TaoBaoKeMainListOtherSecondParams;
import com.hjq.demo.model.params.TaoBaoKeMineFavoritesFootprintParams;
import com.hjq.demo.model.params.TaoBaoKeMineOrderBackParams;
import com.hjq.demo.model.params.TaoBaoKeMineOrderParams;
import com.hjq.demo.model.params.TaoBaoKeSearchParams;
import com.hjq.demo.model.params.TaoBaoKeShareParams;
import com.hjq.demo.model.params.TaoBaoKeSuggestKeywordParams;
import com.hjq.demo.model.params.TaskAccountModParams;
import com.hjq.demo.model.params.TaskAccountParams;
import com.hjq.demo.model.params.UserHabitParams;
import com.hjq.demo.model.params.UserKeepAccountInfoParams;
import com.hjq.demo.model.params.UserParams;
import com.hjq.demo.model.params.VipOrderParams;
import com.hjq.demo.model.params.WalletWithdrawCashParams;
import com.hjq.demo.model.params.WalletWithdrawParams;
import com.hjq.demo.model.params.WechatPushSwitchParams;

import com.hjq.demo.model.callback.ApiResponse;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 定义所有的接口
 * 包含所有的请求参数
 */

public interface ApiService {

    /**
     * 获取H5菜单列表
     */
    @GET("api/h5menu/v1/all")
    Single<ApiResponse<List<LinkData>>> GetLinkData(@Query("appClass") String appClass);

    /**
     * 获取用户汇总信息
     */
    @GET("jbh/v1/user/primary/summary")
    Single<ApiResponse<DqbhSummaryData>> getDqbhSummary();

    /**
     * 获取余额
     */
    @GET("jbh/v1/user/balance")
    Single<ApiResponse<DqbhBalanceData>> getDqbhBalance();

    /**
     * 获取钱包详情
     */
    @GET("jbh/v1/user/balance")
    Single<ApiResponse<WalletDetailData>> getWalletDetail();

    /**
     * 获取任务列表数据
     */
    @POST("jbh/v1/task/list")
    Single<ApiResponse<DqbhTaskListData>> getDqbhTaskList(@Body DqbhTaskListParams params);

    /**
     * 【已取消】任务列表数据
     */
    @POST("jbh/v1/task/canceled/list")
    Single<ApiResponse<DqbhTaskListData>> getDqbhTaskCanceledList(@Body DqbhTaskListParams params);

    /**
     * 混合任务列表数据
     */
    @POST("jbh/v1/task/mixed/list")
    Single<ApiResponse<DqbhTaskListData2>> getDqbhTaskCombineList(@Body DqbhTaskListParams params);

    /**
     * 红包任务列表数据
     */
    @POST("jbh/v1/task/list/redPacket")
    Single<ApiResponse<List<RedEnvelopeData>>> getDqbhTaskList(@Body RedEnvelopeListParams params);

    /**
     * 【全职业】正在进行中的任务订单
     *
     * @param id    用户id
     */
    @GET("jbh/v1/task/orders/processing/{userId}")
    Single<ApiResponse<List<DqbhTaskOngoingData>>> DqbhTaskOrdersProcessing(@Path("userId") int id, @Query("type") int mark,@Query("deviceId") String deviceId);

    /**
     * 【全职业】正在审核的任务订单
     *
     * @param id    用户id
     */
    @GET("jbh/v1/task/orders/auditing/{userId}")
    Single<ApiResponse<List<DqbhTaskAuditItem>>> DqbhTaskOrdersAuditing(@Path("userId") int id, @Query("type") int type);

    /**
     * 【全职业】查看任务详情
     */
    @GET("jbh/v1/task/{taskId}")
    Single<ApiResponse<DqbhTaskDetailData>> DqbhTaskDetail(@Path("taskId") long id, @Query("taskOrderId") long task_order_id);

    /**
     * 【全职业】查看任务订单详情
     */
    @GET("jbh/v1/task/orders/{taskOrderId}")
    Single<ApiResponse<DqbhTaskDetailData>> DqbhTaskOrderDetail(@Path("taskOrderId") String id, @Query("taskId") String id_type);

    /**
     * 【全职业】接任务
     */
    @POST("jbh/v1/task/orders")
    Single<ApiResponse<Integer>> getDqbhTaskOrder(@Body DqbhTaskGetParams params);

    /**
     * 【全职业】接任务
     */
    @POST("jbh/v1/task/orders")
    Single<ApiResponse<Integer>> getDqbhTaskOrder(@Body RedEnvelopeTaskGetParams params);

    /**
     * 【全职业】取消任务
     */
    @POST("jbh/v1/task/order/cancel")
    Single<ApiResponse<Integer>> CancleDqbhTaskOrder(@Body DqbhTaskCancelParams params);

    /**
     * 【全职业】我的收益日志
     */
    @POST("jbh/v1/cash/journalList")
    Single<ApiResponse<DqbhIncomeData>> DqbhIncomeJournalList(@Body DqbhIncomeDetailParams params);

    /**
     * 【全职业】我的收益日志
     */
    @POST("jbh/v1/cash/journalList")
    Single<ApiResponse<RedEnvelopeIncomeListData>> DqbhIncomeJournalList(@Body RedEnvelopeIncomeDetailParams params);

    /**
     * 【全职业】我的团队
     */
    @GET("api/user/v1/team/list")
    Single<ApiResponse<DqbhInviteInfo>> DqbhTeamList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") Integer teamType);

    /**
     * 【全职业】我的团队 - 获取汇总数据
     */
    @GET("api/user/v1/team/summary")
    Single<ApiResponse<DqbhInviteSummaryData>> DqbhTeamCount();

    /**
     * 获取游戏2列表
     */
    @GET
    Single<ApiResponse<List<Game2Data.ListBean>>> GetGame2List(@Url String url, @Query("channelId") Integer channelId, @Query("sec") long sec, @Query("sign") String sign);

    /**
     * 执行回调
     */
    @GET("api/dialog/count")
    Single<ApiResponse<DialogFindData>> ExeCallBack(@Query("dialogId") int id, @Query("dialogCallbackType") int dialogCallbackType, @Query("position") String position, @Query("id") int receiveTaskId);

    /**
     * 获取朋友列表
     */
    @GET("api/user/v1/user/friend/list")
    Single<ApiResponse<InviteInfo>> DqbhWomenList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("phone") String phone, @Query("status") Integer status);

    /**
     * 获取朋友汇总
     */
    @GET("api/user/v1/user/friend/summary")
    Single<ApiResponse<InviteInfoCount>> DqbhWomenCount();

    /**
     * 消息中心列表
     */
    @GET("api/message/v1/user")
    Single<ApiResponse<MessageCenterInfo>> getMessageList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("type") String type);

    /**
     * 未读消息
     */
    @GET("api/message/v1/user/unread")
    Single<ApiResponse<MessageUnreadData>> getMessageUnread();

    /**
     * 消息标记为已读
     */
    @PUT("api/message/v1/read")
    Single<ApiResponse<String>> readMessage(@Body MessageReadParams params);

    /**
     * 【全职业】提现列表
     */
    @POST("jbh/v1/cash/withdrawList")
    Single<ApiResponse<WalletWithdrawData>> DqbhCashWithdrawList(@Body WalletWithdrawParams params);

    /**
     * 【全职业】提现
     */
    @POST("jbh/v1/cash/withdraw")
    Single<ApiResponse<String>> DqbhCashWithdraw(@Body WalletWithdrawCashParams params);

    /**
     * 【全职业】获取支付宝授权信息
     */
    @GET("jbh/v1/alipay/auth")
    Single<ApiResponse<String>> getAliPayUrl();

    /**
     * 【全职业】获取支付宝用户信息
     */
    @FormUrlEncoded
    @POST("jbh/v1/alipay/info")
    Single<ApiResponse<WithdrawAlipayUserInfoData>> DqbhAliPayInfo(@FieldMap Map<String, String> params);

    /**
     * 【全职业】绑定支付宝
     */
    @FormUrlEncoded
    @POST("jbh/v1/alipay/bind")
    Single<ApiResponse<String>> DqbhBindAliPay(@FieldMap Map<String, String> params);

    /**
     * 【全职业】绑定支付宝的用户信息
     */
    @GET("jbh/v1/alipay/bind")
    Single<ApiResponse<WithdrawAlipayBindUserInfoData>> DqbhAliPayBindInfo();

    /**
     * 获取邀请信息
     */
    @GET("api/user/v1/invite")
    Single<ApiResponse<String>> getWxUrl();

    /**
     * 获取帮助信息
     */
    @GET("v1/config/help")
    Single<ApiResponse<HelpInfo>> getHelpUrl();

    /**
     * 获取联系方式信息
     */
    @GET("v1/config/contact/info")
    Single<ApiResponse<QQInfo>> getNewUrl();

    /**
     * 按指定url获取内容
     */
    @GET
    Single<ApiResponse<String>> getNoticeUrl(@Url String url);

    /**
     * 获取上次登录信息
     */
    @POST("api/user/v1/login/check")
    Single<ApiResponse<LoginDataItem.DataBean.LastLoginInfo>> get_last_login_info(@Body CheckLastLoginParams params);

    /**
     * 提交任务的信息
     */
    @POST("jbh/v1/task/orders/contents")
    Single<ApiResponse<String>> postTaskInfo(@Body DqbhTaskSubmitParams params);

    /**
     * 重新提交任务的信息
     */
    @POST("jbh/v1/task/orders/contents/recommit")
    Single<ApiResponse<String>> rePostTaskInfo(@Body DqbhTaskSubmitParams params);

    /**
     * 【悬赏类型的任务】提交任务内容信息
     */
    @POST("jbh/v1/task/orders/contents")
    Single<ApiResponse<RedEnvelopeSubSubmitData>> postTaskInfo(@Body RedEnvelopeSubmitParams params);

    /**
     * 提交红包任务的信息
     */
    @POST("jbh/v1/task/orders/readPacket/contents")
    Single<ApiResponse<String>> postTaskInfoRedPacket(@Body RedEnvelopeSubmitParams params);

    /**
     * 获取记录列表
     */
    @POST("api/v1/cash/record/list")
    Single<ApiResponse<RecordListData>> listCashRecords(@Body RecordParams params);

    /**
     * 查询合计信息
     */
    @GET("api/v1/cash/record/summary")
    Single<ApiResponse<NormalTabSummary>> getRecordListTitle(@Query("cashbookId") int cashbookId, @Query("dateType") String dateType);

    /**
     * 在线获取记录的分类列表
     */
    @GET("api/v1/category")
    Single<ApiResponse<List<CategoryItem>>> getCategoryList(@Query("cashbookTypeCode") String cashbookTypeCode, @Query("cashbookTypeId") int cashbookTypeId, @Query("categoryTypeCode") String categoryTypeCode);

    /**
     * 获取最大的记录时间
     */
    @GET("api/user/v1/lastRecordTime")
    Single<ApiResponse<String>> getMaxRecordTime();

    /**
     * 获取总的数据列表
     */
    @GET("api/sync/v1/record/summary/all")
    Single<ApiResponse<AllHasRecordDateItem>> getTotalRecordTime();

    /**
     * 获取所有的流水记录列表
     */
    @GET("api/sync/cashbook/cash/records")
    Single<ApiResponse<AllRecordBean>> getTotalRecordData(@Query("eventDateBegin") Long startTime, @Query("eventDateEnd") Long endTime, @Query("maxCashRecordId") Long maxCashRecordId);

    /**
     * 获取所有的提现记录
     */
    @GET("api/sync/cashbook/withdraw/records")
    Single<ApiResponse<AllRecordBean>> getTotalWithdrawData(@Query("eventDateBegin") Long startTime, @Query("eventDateEnd") Long endTime, @Query("maxWithdrawRecordId") Long maxCashRecordId);

    /**
     * 获取所有的任务记录
     */
    @GET("api/sync/cashbook/task/records")
    Single<ApiResponse<AllRecordBean>> getTotalTaskData(@Query("eventDateBegin") Long startTime, @Query("eventDateEnd") Long endTime, @Query("maxTaskRecordId") Long maxCashRecordId);

    /**
     * 同步其他信息
     */
    @GET("api/sync/cashbook/others")
    Single<ApiResponse<AllDataItem>> getOtherSyncData();

    /**
     * 同步未同步完成的数据
     */
    @POST("api/sync/offline/record")
    Single<ApiResponse<List<SyncStatus>>> syncOfflineData(@Body SyncOfflineParams params);

    /**
     * 获取单条记录详情
     */
    @GET("api/v1/record/detail")
    Single<ApiResponse<MainNormalSectionItem>> getRecordInfo(@Query("cId") long cId, @Query("tId") Long tId);

    /**
     * 删除一条记录信息
     */
    @POST("api/v1/cash/record/del")
    Single<ApiResponse<Long>> deleteRecord(@Query("cashRecordId") long cashRecordId, @Query("cashbookTypeCode") String code);

    /**
     * 借入借出记录的借款信息（原记录、还款或收款记录、已还金额）
     */
    @GET("api/v1/cash/record/debit")
    Single<ApiResponse<RecordBorrowInfo>> getBorrowInfo(@Query("cashRecordId") long cashRecordId);

    /**
     * 结束还款或收款
     */
    @POST("api/v1/cash/record/debit/finish")
    Single<ApiResponse<String>> finishDebit(@Query("cashRecordId") long cashRecordId);

    /**
     * 批量删除流水记录
     */
    @HTTP(method = "DELETE", path = "api/v1/cash/record/batch/del", hasBody = true)
    Single<ApiResponse<String>> batchDeleteRecord(@Body BatchDeleteParams params);

    /**
     * 按日期获取记录列表
     */
    @POST("api/v1/cash/date/record/list")
    Single<ApiResponse<RecordListData>> getDateRecordList(@Body RecordParams params);

    /**
     * 获取资产账户的流水记录
     */
    @POST("api/v1/cash/record/asset")
    Single<ApiResponse<List<MainNormalSectionItem>>> getAssetRecordList(@Body RecordParams params);

    /**
     * 流水记录的日历列表
     */
    @POST("api/v1/cash/record/calendar")
    Single<ApiResponse<CalendarDetailData>> getRecordCalendarList(@Body CalendarParams params);

    /**
     * 上传流水记录信息
     */
    @POST("api/v1/cash/records")
    Single<ApiResponse<MainNormalSectionItem>> uploadRecordInfo(@Body MainNormalSectionItem item);

    /**
     * 修改流水记录信息
     */
    @POST("api/v1/cash/record/mod")
    Single<ApiResponse<MainNormalSectionItem>> modifyRecordInfo(@Body MainNormalSectionItem item);


    /**
     * 获取自动记录信息
     */
    @GET("api/v1/voice/category")
    Single<ApiResponse<MainNormalSectionItem>> getAutoKeepAccount(@Query("remark") String remark, @Query("cashbookTypeId") int cashbookTypeId, @Query("cashbookTypeCode") String cashbookTypeCode, @Query("categoryTypeCode") String categoryTypeCode);

    /**
     * 获取提现的自动记录信息
     */
    @GET("api/withdraw/v1/voice/category")
    Single<ApiResponse<MainNormalSectionItem>> getAutoWithdrawAccount(@Query("remark") String remark, @Query("cashbookTypeId") int cashbookTypeId, @Query("cashbookTypeCode") String cashbookTypeCode, @Query("categoryTypeCode") String categoryTypeCode);

    /**
     * 获取默认显示信息
     */
    @GET("api/v1/common/category")
    Single<ApiResponse<CategoryItem>> getDefaultKeepAccount(@Query("cashbookTypeCode") String cashbookTypeCode, @Query("cashbookTypeId") int cashbookTypeId, @Query("categoryTypeCode") String categoryTypeCode);

    /**
     * 获取默认分类列表
     */
    @GET("api/v1/category/default")
    Single<ApiResponse<List<CategoryItem>>> getDefaultImageList();


    /**
     * 用户提现记录的汇总信息
     */
    @GET("api/withdraw/v1/summary")
    Single<ApiResponse<WithdrawSummaryData>> WithdrawSummary(@Query("cashbookId") int id, @Query("dateType") String month);

    /**
     * 获取提现列表
     */
    @POST("api/withdraw/v1/list")
    Single<ApiResponse<RecordListData>> GetWithdrawList(@Body RecordParams params);

    /**
     * 获取提现的日历列表
     */
    @POST("api/withdraw/v1/calendar")
    Single<ApiResponse<CalendarDetailData>> GetWithdrawCalendarList(@Body CalendarParams params);

    /**
     * 获取账户信息
     */
    @GET("api/v1/userSummary")
    Single<ApiResponse<UserSummary>> getAccountHome();

    /**
     * 获取用户详情
     */
    @GET("api/user/detail")
    Single<ApiResponse<User>> getUserDetail();

    /**
     * 删除账本
     */
    @POST("api/v1/cashbooks/del")
    Single<ApiResponse<String>> DownloadBook(@Query("cashbookId") long id);

    /**
     * 获取账本列表
     */
    @GET("api/v1/cashbooks")
    Single<ApiResponse<AccountBookList>> getAccountBookList();

    /**
     * 修改账本
     */
    @POST("api/v1/cashbooks/mod")
    Single<ApiResponse<String>> modifyCashbook(@Body CashbookUpdateParams params);

    /**
     * 修改收入信息
     */
    @POST("api/v1/revenue/mod")
    Single<ApiResponse<String>> modifyRevenue(@Body CashbookUpdateParams params);

    /**
     * 导入Excel
     */
    @Multipart
    @POST("api/excel/v1/import")
    Single<ApiResponse<String>> importExcel(@Query("cashbookId") int cashbookId, @Query("type") String type, @Part MultipartBody.Part file);

    /**
     * 导出账本到Excel
     */
    @GET("api/excel/v1/cashbook/{id}")
    Single<ApiResponse<String>> exportExcel(@Path("id") long id, @Query("cashbookTypeCode") String cashbookTypeCode, @Query("cycle") String cycle, @Query("email") String email, @Query("recordType") Integer recordType);

    /**
     * 获取模板列表
     */
    @GET("share/v1/cash/record/template")
    Single<ApiResponse<List<ClockInInfo.CustomsBean>>> getClockInTemplate();

    /**
     * 新增模板
     */
    @POST("share/v1/cash/record/template")
    Single<ApiResponse<String>> ClockInToggleTemplate(@Query("name") String name);

    /**
     * 移除模板
     */
    @DELETE("share/v1/cash/record/template")
    Single<ApiResponse<String>> ClockInRemoveTemplate(@Query("code") String code);

    /**
     * 修改用户信息
     */
    @PUT("api/user/v1")
    Single<ApiResponse<String>> ModifyNickName(@Body UserParams params);

    /**
     * 保存用户习惯设置
     */
    @POST("api/user/v1/user/custom")
    Single<ApiResponse<String>> saveUserHabit(@Body UserHabitParams params);

    /**
     * 保存用户记账信息
     */
    @POST("api/user/v1/user/record/item")
    Single<ApiResponse<String>> saveUserKeepAccountInfo(@Body UserKeepAccountInfoParams params);

    /**
     * 微信推送开关
     */
    @POST("api/user/v1/wechat/custom")
    Single<ApiResponse<WechatPushSwitchData>> setWechatPushSwitch(@Body WechatPushSwitchParams params);

    /**
     * 获取版本信息
     */
    @GET("v1/config/v1/version")
    Single<ApiResponse<CheckVersionInfo>> CheckForUpdate(@Query("appClass") String appClass ,
                                                              @Query("brand") String brand,
                                                              @Query("deviceId") String deviceId,
                                                              @Query("versionNum") Integer versionNum);

    /**
     * 更新版本信息
     */
    @PUT("v1/config/v1/version/updated")
    Single<ApiResponse<String>> UpgradeVersion(@Query("appClass") String appClass ,
                                                                    @Query("brand") String brand,
                                                                    @Query("deviceId") String deviceId,
                                                                    @Query("versionNum") Integer versionNum);

    /**
     * 广告次数
     */
    @GET("api/v1/ad/times")
    Single<ApiResponse<String>> OpenCrystalBox(@Query("isSuccess") int isSuccess);


    /**
     * 提现记录汇总
     */
    @POST("api/withdraw/v1/record/summary")
    Single<ApiResponse<RecordListData>> getWithdrawList(@Body RecordParams params);

    /**
     * 任务汇总信息
     */
    @GET("api/v1/task/summary")
    Single<ApiResponse<WzTabSummary>> getTaskCount(@Query("cashbookId") int cashbookId, @Query("dateType") String isMonth);

    /**
     * 任务记录列表
     */
    @POST("api/v1/task/record/list")
    Single<ApiResponse<RecordListData>> listTaskRecords(@Body RecordParams params);

    /**
     * 任务记录汇总
     */
    @POST("api/v1/task/record/summary")
    Single<ApiResponse<RecordListData>> getTaskRecordSummary(@Body RecordParams params);

    /**
     * 新增任务记录列表
     */
    @POST("api/v1/task/records")
    Single<ApiResponse<MainNormalSectionItem>> addTaskListInfo(@Body MainNormalSectionItem itemI);

    /**
     *  修改单条任务记录
     */
    @POST("api/v1/task/record/mod")
    Single<ApiResponse<MainNormalSectionItem>> modTaskListInfo(@Body MainNormalSectionItem itemI);

    /**
     *  删除单条任务记录
     */
    @POST("api/v1/task/record/del")
    Single<ApiResponse<String>> delTaskListInfo(@Query("taskRecordId") long taskRecordId);

    /**
     *  修改服务器的任务信息和任务状态
     */
    @PUT("api/v1/task/record/status")
    Single<ApiResponse<String>> modifyTaskInfo(@Body MainNormalSectionItem item);

    /**
     * 任务的日历列表
     */
    @POST("api/v1/task/record/calendar")
    Single<ApiResponse<CalendarDetailData>> GetTaskCalendarList(@Body CalendarParams params);

    /**
     * 任务记录的平台汇总
     */
    @POST("api/v1/task/record/summary")
    Single<ApiResponse<CalendarCheckMonthData.TaskRecordPlatformSummaryBean>> getTaskPlatformSummary(@Body CalendarCheckParams params);

    /**
     * 任务的日历记录(日)
     */
    @POST("api/v2/task/record/calendar")
    Single<ApiResponse<CalendarCheckDayData>> getTaskCalendarDay(@Body CalendarCheckParams params);

    /**
     * 任务的日历记录(月)
     */
    @POST("api/v2/task/record/calendar")
    Single<ApiResponse<CalendarCheckMonthData>> getTaskCalendarMonth(@Body CalendarCheckParams params);

    /**
     * 批量操作状态修改
     */
    @PUT("api/v1/task/record/status/batch")
    Single<ApiResponse<String>> BatchEditCancle(@Body BatchModifyParams params);

    /**
     * 批量操作删除
     */
    @HTTP(method = "DELETE", path = "api/v1/task/record/batch/del", hasBody = true)
    Single<ApiResponse<String>> BatchEditDelete(@Body BatchDeleteParams params);

    /**
     * 删除提现记录
     */
    @DELETE("api/withdraw/v1")
    Single<ApiResponse<String>> WithdrawDelete(@Query("id") long id);

    /**
     * 批量删除提现记录
     */
    @HTTP(method = "DELETE", path = "api/withdraw/v1/batch", hasBody = true)
    Single<ApiResponse<String>> DataInfoDelete(@Body BatchDeleteParams params);

    /**
     * 修改提现状态
     */
    @PUT("api/withdraw/v1/status")
    Single<ApiResponse<MainNormalSectionItem>> WithdrawArrive(@Body MainNormalSectionItem item);

    /**
     * 批量修改提现状态
     */
    @PUT("api/withdraw/v1/status/batch")
    Single<ApiResponse<String>> WithdrawBatchArrive(@Body BatchModifyParams params);

    /**
     * 新增提现
     */
    @POST("api/withdraw/v1")
    Single<ApiResponse<MainNormalSectionItem>> WithdrawAdd(@Body MainNormalSectionItem item);

    /**
     * 修改提现
     */
    @PUT("api/withdraw/v1")
    Single<ApiResponse<MainNormalSectionItem>> WithdrawModify(@Body MainNormalSectionItem item);

    /**
     * 获取提现的日历记录
     */
    @POST("api/withdraw/v1/calendar")
    Single<ApiResponse<CalendarCheckTxDayData>> GetWithdrawCalendarRecord(@Body CalendarCheckParams params);

    /**
     * 刷新提现的日历汇总
     */
    @POST("api/withdraw/v1/calendar/refresh")
    Single<ApiResponse<CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean>> GetWithdrawCalendarRecordV2(@Body CalendarCheckParams params);

    /**
     * 删除任务账户
     */
    @DELETE("api/task/v1/account")
    Single<ApiResponse<String>> TaskAccountDelete(@Query("id") long id);

    /**
     * 提醒列表
     */
    @GET("api/notice/v1/record/notice")
    Single<ApiResponse<List<String>>> ShowClock();

    /**
     * 记录列表
     */
    @POST("api/v1/cash/record/search")
    Single<ApiResponse<RecordListData>> SearchRecordList(@Body RecordParams params);

    /**
     * 记录列表
     */
    @POST("api/withdraw/v1/search")
    Single<ApiResponse<RecordListData>> SearchWithdrawRecordList(@Body RecordParams params);

    /**
     * 记录列表
     */
    @POST("api/v1/task/record/search")
    Single<ApiResponse<RecordListData>> SearchTaskRecordList(@Body RecordParams params);

    /**
     * 获取邀请海报列表
     */
    @POST("api/user/v1/invite/poster")
    Single<ApiResponse<List<String>>> GetPosterList(@Query("type") String deviceSize);

    /**
     * 获取提现记录的日历列表
     */
    @POST("api/withdraw/v1/calendar")
    Single<ApiResponse<CalendarCheckTxMonthData>> GetWithdrawCalendarRecordSummary(@Body CalendarCheckParams checkParams);

    /**
     * 设置记账提醒
     */
    @POST("api/notice/v1/record/notice")
    Single<ApiResponse<String>> TaskGetClockZhuiJiReMove(@Body RemindParams params);

    /**
     * 获取拼多多授权的url
     */
    @GET("taoke/v2/auth/createPddAuthUrl")
    Single<ApiResponse<String>> GetPDDUrl();

    /**
     * 获取拼多多列表
     */
    @POST("taoke/pdd/index/searchGoodsList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> GetPDDList(@Body TaoBaoKeSearchParams searchParams);

    /**
     * 京东商品分享
     */
    @POST("taoke/v2/goodsApi/jdLinkCreateForShare")
    Single<ApiResponse<TaoBaoKeShareInfo>> GetJdShare(@Body TaoBaoKeShareParams shareParams);

    /**
     * 获取广告策略
     */
    @GET("api/v1/ad/strategy")
    Single<ApiResponse<AdStrategy>> ActivityCheck();

    /**
     * 自定义广告统计
     */
    @POST("api/v1/ad/custom/total")
    Single<ApiResponse<String>> ActivityStatusUpdate(@Body AdCustomParams params);

    /**
     * 埋点上报
     */
    @POST("api/v1/buried")
    Single<ApiResponse<String>> uploadBuried(@Query("other") String other, @Query("buriedType") Integer buriedType, @Query("info") String info);

    /**
     * 新增资产账户
     */
    @POST("api/v1/asset/accounts")
    Single<ApiResponse<Integer>> ActivityGetAllAccountInfo(@Body AssertAccountItem item);

    /**
     * 获取资产中心列表
     */
    @GET("api/v1/asset")
    Single<ApiResponse<AssertListItem>> ActivityGetAssertList();

    /**
     * 账户名称的列表
     */
    @GET("api/v1/asset/account/name")
    Single<ApiResponse<List<AssetFilterItem>>> ActivityGetAvailableAccount();

    /**
     * 获取最后使用的资产账户信息
     */
    @POST("api/v1/last/asset/account")
    Single<ApiResponse<AssetAccountLastItem>> ActivityGetLastAccount(@Query("cashbookId") Integer mCashbookId, @Query("platformCode") String accountName, @Query("recordType") String accountType);

    /**
     * 删除资产账户
     */
    @POST("api/v1/asset/account/del")
    Single<ApiResponse<Integer>> ActivityGetTotalCountByAccount(@Query("assetAccountId") int assetAccountId);

    /**
     * 返回月度的某个账户信息
     */
    @GET("api/v1/month/account/summary")
    Single<ApiResponse<AssetMonthEntity>> ActivityGetAssertMonthData(@Query("assetAccountId") int assetAccountId);

    /**
     * 修改账户数据
     */
    @POST("api/v1/asset/account/mod")
    Single<ApiResponse<Integer>> ActivityModAccountInfo(@Body AssetParams params);

    /**
     * 修改账户金额
     */
    @POST("api/v1/asset/account/amount/mod")
    Single<ApiResponse<String>> ActivityModAccountInfoBye(@Query("assetAccountId") int id, @Query("amount") String icon,@Query("actionTime") Long actionTime);

    /**
     * 检查任务开放状态
     */
    @GET("api/v1/open/task/check")
    Single<ApiResponse<Integer>> GetMainlinePackIdTime(@Query("appType") String orderNum);

    /**
     * 汇总报表
     */
    @POST("api/v1/aggregate")
    Single<ApiResponse<ReportEntity>> GetReport(@Body ReportParams params);

    /**
     * 任务汇总报表
     */
    @POST("api/v1/task/aggregate")
    Single<ApiResponse<ReportEntity>> GetTaskReport(@Body ReportParams params);

    /**
     * 按日汇总报表
     */
    @POST("api/v1/day/aggregate")
    Single<ApiResponse<ReportEntity>> GetDayReport(@Body ReportParams params);

    /**
     * 统计页面汇总
     */
    @POST("api/statistics/v1/summaryCash")
    Single<ApiResponse<StatisticalNormalSummaryData>> GetStatisticalNormalSummaryData(@Body StatisticalParams params);

    /**
     * 明细
     */
    @POST("api/statistics/v1/detailsCash")
    Single<ApiResponse<StatisticalNormalListData>> GetStatisticalNormalDetailData(@Body StatisticalParams params);

    /**
     * 明细 佣金
     */
    @POST("api/statistics/v1/commission/details")
    Single<ApiResponse<StatisticalCommissionListData>> GetStatisticalDetailData(@Body StatisticalParams params);

    /**
     * 提现
     */
    @POST("api/statistics/v1/withdraw/details")
    Single<ApiResponse<StatisticalWithdrawListData>> GetWithdrawStatisticalDetailData(@Body StatisticalParams params);

    /**
     * 返回刷单数据
     */
    @POST("api/statistics/v1/summary")
    Single<ApiResponse<StatisticalBrushSummaryData>> GetStatisticalBrushSummaryData(@Body StatisticalParams params);

    /**
     * 获取本身任务的汇总信息
     */
    @POST("jbh/v1/statistics/balance/summary")
    Single<ApiResponse<StatisticalTaskSummaryData>> GetStatisticalTaskSummaryData(@Body StatisticalParams params);

    /**
     * 获取本身任务的明细信息
     */
    @POST("jbh/v1/statistics/balance/details")
    Single<ApiResponse<StatisticalTaskListData>> GetStatisticalTaskListData(@Body StatisticalParams params);

    /**
         * 淘宝客淘口令
         */
    @POST("taoke/v2/appIndex/tklTag")
    Single<ApiResponse<List<String>>> GetTaoKeTks();

    /**
         * 淘宝客热搜词
         */
    @POST("taoke/v2/appIndex/hotSearchList")
    Single<ApiResponse<List<TaoBaoKeHotSearchKeywordInfo>>> GetTaoKeKeyWord();

    /**
         * 淘宝客配置
         */
    @POST("taoke/v2/appIndex/properties")
    Single<ApiResponse<TaoBaoKeAuthUrlInfo>> GetTaoKeConfig();

    /**
         * 淘宝客分类栏
         */
    @GET("taoke/v2/appIndex/barList")
    Single<ApiResponse<List<TaoBaoKeMainBar>>> GetTaoKeBar();

    /**
         * 淘宝客收藏和足迹
         */
    @POST("taoke/v2/memberGoodsApi/userGoodsList")
    Single<ApiResponse<List<TaoBaoKeFavoritesFootprintInfo>>> GetTaoKeFavoriteFootPrint(@Body TaoBaoKeMineFavoritesFootprintParams params);

    /**
         * 淘宝客红包列表
         */
    @POST("taoke/redPacket/list")
    Single<ApiResponse<List<TaoBaoKeMineRedEnvelopeInfo>>> getTaoKeRedEnvelopeList();

    /**
         * 绑定微信
         */
    @POST("api/user/v1/wx/bind")
    Single<ApiResponse<User>> GetPrivilegeInfo(@Body BindWxParams params);

    /**
         * 判断是否已收藏
         */
    @POST("taoke/v2/memberGoodsApi/checkUserGoods")
    Single<ApiResponse<String>> CollectJudgment(@Body TaoBaoKeGoodCollectionParams params);

    /**
         * 同类商品推荐
         */
    @POST("taoke/v2/goodsApi/sameTypeList")
    Single<ApiResponse<List<TaoBaoKeGoodInfo>>> GetSimilarRecommendations(@Body TaoBaoKeGoodDetailParams params);

    /**
         * 店铺商品
         */
    @POST("taoke/v2/goodsApi/sellerGoods")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> GetShopSimilarEnd(@Body TaoBaoKeGoodShopParams params);

    /**
         * 淘宝客获取滚动数据
         */
    @POST("taoke/v2/appIndex/innerNotice")
    Single<ApiResponse<CommonItemBean>> GetRollingNotice(@Body TaoBaoKeMainIndexParams params);

    /**
         * 加入收藏夹
         */
    @POST("taoke/v2/memberGoodsApi/addUserGoods")
    Single<ApiResponse<String>> JoinCollectInfo(@Body TaoBaoKeGoodCollectionParams params);

    /**
         * 移出收藏夹
         */
    @POST("taoke/v2/memberGoodsApi/delUserGoods")
    Single<ApiResponse<String>> RemoveCollectInfo(@Body TaoBaoKeGoodCollectionParams params);

    /**
         * 商品详情
         */
    @POST("taoke/v2/goodsApi/goodsDetail")
    Single<ApiResponse<TaoBaoKeGoodDetailInfo>> GetDetailInfoTaoBao(@Body TaoBaoKeGoodDetailParams params);

    /**
         * 首页信息
         */
    @POST("taoke/v2/appIndex/index")
    Single<ApiResponse<TaoBaoKeMainIndexInfo>> GetPlatFormTongUse(@Body TaoBaoKeMainIndexParams params);

    /**
         * 搜索联想词
         */
    @POST("taoke/v2/appIndex/suggest")
    Single<ApiResponse<ArrayList<String>>> GetTaoKeRollLittlePics(@Body TaoBaoKeSuggestKeywordParams params);

    /**
         * 楼层商品列表
         */
    @POST("taoke/v2/appIndex/floorList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> GetTaoKeListInfoByType(@Body TaoBaoKeMainListIndexParams params);

    /**
         * 分类栏商品列表
         */
    @POST("taoke/v2/appIndex/barGoodsList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> GetBarGoodInfo(@Body TaoBaoKeMainListOtherParams params);

    /**
         * 查询订单
         */
    @POST("taoke/v2/orderApi/queryOrder")
    Single<ApiResponse<TaoBaoKeMineOrderInfo>> GetPlatFormOrder(@Body TaoBaoKeMineOrderParams params);

    /**
         * 解析淘口令
         */
    @POST("taoke/v2/goodsApi/formatTpwd")
    Single<ApiResponse<TaoBaoKeTklInfo>> GetTBGoodId(@Body TaoBaoKeGoodDetailParams params);

    /**
         * 获取商品链接
         */
    @POST("taoke/v2/goodsApi/formatGoods")
    Single<ApiResponse<TaoBaoKeGoodClickUrlInfo>> GetTBGoodId(@Body TaoBaoKeGoodClickUrlParams params);

    /**
         * 获取某个商品的图文详情
         */
    @GET("taoke/v2/goodsApi/getPcDescContent")
    Single<ApiResponse<TaoBaoKePictureInfo>> GetPictureInfo(@Query("id") String good_id, @Query("platformType") String title);

    /**
         * 生成商品推广链接
         */
    @POST("taoke/v2/goodsApi/pidGenerate")
    Single<ApiResponse<TaoBaoKeGoodOtherClickUrlInfo>> generatePidUrl(@Body TaoBaoKeGoodClickUrlParams params);

    /**
         * 生成商品推广链接(京东)
         */
    @POST("taoke/v2/goodsApi/pidGenerateJD")
    Single<ApiResponse<TaoBaoKeGoodOtherClickUrlInfo>> GetTBOtherGoodId(@Body TaoBaoKeGoodClickUrlParams params);

    /**
         * 获取商品详情(PDD专用)
         */
    @POST("taoke/v2/goodsApi/goodsDetailPdd")
    Single<ApiResponse<TaoBaoKeGoodDetailInfo>> GetPDDGoodInfo(@Body TaoBaoKeGoodDetailParams params);

    /**
         * 获取商品详情(京东专用)
         */
    @POST("taoke/v2/goodsApi/goodsDetailJD")
    Single<ApiResponse<TaoBaoKeGoodDetailInfo>> GetJDGoodInfo(@Body TaoBaoKeGoodDetailParams params);

    /**
         * 关于商品详情的分享
         */
    @POST("taoke/v2/goodsApi/tpwdCreateForShare")
    Single<ApiResponse<TaoBaoKeShareInfo>> GetTBGoodId2(@Body TaoBaoKeShareParams params);

    /**
         * 新增账本
         */
    @POST("api/v1/cashbooks")
    Single<ApiResponse<AccountBookItem>> addAccountInfo(@Query("cashbookTypeId") int cashbookTypeId);

    /**
         * 获取常用分类
         */
    @GET("api/v1/used/category")
    Single<ApiResponse<CategoryUsedItem>> addCategoryInfo(@Query("cashbookTypeCode") String cashbookTypeCode, @Query("cashbookTypeId") int cashbookTypeId, @Query("isAll") Integer flag,@Query("categoryTypeCode") String categoryTypeCode);

    /**
         * 批量删除分类
         */
    @POST("api/v1/category/del")
    Single<ApiResponse<Integer>> delCategoryInfo(@Body CategoryDeleteParams params);

    /**
         * 新增分类
         */
    @POST("api/v1/category")
    Single<ApiResponse<CategoryItem>> pushCategoryInfo(@Body CategoryAddParams params);

    /**
         * 修改分类信息
         */
    @PUT("api/v1/category/mod")
    Single<ApiResponse<CategoryItem>> modCategoryInfo(@Body CategoryModParams params);

    /**
         * 修改排序
         */
    @POST("api/v1/category/sort")
    Single<ApiResponse<String>> modCategoryInfoBySort(@Body CategorySortParams params);

    /**
         * 收藏分类
         */
    @POST("api/v1/category/favorite")
    Single<ApiResponse<String>> favoriteCategory(@Body CategoryFavoriteParams params);

    /**
         * 取消收藏分类
         */
    @POST("api/v1/category/favorite/cancel")
    Single<ApiResponse<String>> cancelFavoriteCategory(@Body CategoryFavoriteParams params);

    /**
         * 获取删除列表
         */
    @GET("api/v1/category/del/list")
    Single<ApiResponse<List<CategoryItem>>> getCategoryInfoRemove(@Query("cashbookTypeCode") String cashbookTypeCode, @Query("cashbookTypeId") int cashbookTypeId, @Query("categoryTypeCode") String type, @Query("parentCode") String parentCode);

    /**
         * 恢复最近删除的分类
         */
    @POST("api/v1/category/resume")
    Single<ApiResponse<String>> reBuildCategoryInfo(@Body CategoryResumeParams params);

    /**
         * 账户操作接口（查看列表）
         */
    @GET("api/task/v1/account")
    Single<ApiResponse<List<TaskAccountEntity>>> getTaskAccount();

    /**
         * 账户操作接口（排序）
         */
    @PUT("api/task/v1/account/sort")
    Single<ApiResponse<String>> changeTaskAccountInfo(@Body ArrayList<TaskAccountEntity> data);

    /**
         * 获取任务类型
         */
    @GET("api/v1/task/type")
    Single<ApiResponse<List<TaskTypeEntity>>> getPlatformInfo();

    /**
         * 账户操作接口（添加）
         */
    @POST("api/task/v1/account")
    Single<ApiResponse<TaskAccountEntity>> addTaskAccount(@Body TaskAccountParams accountParams);

    /**
         * 账户操作接口（修改）
         */
    @PUT("api/task/v1/account")
    Single<ApiResponse<String>> modTaskAccount(@Body TaskAccountModParams params);

    /**
         * 淘口令批量转链
         */
    @POST("taoke/v2/memberGoodsApi/gyzl")
    Single<ApiResponse<TaoBaoKeMineBatchChainInfo>> GetTBTkl(@Query("tkl") String tkl);

    /**
         * 新增成员
         */
    @POST("api/member/v1")
    Single<ApiResponse<MemberEntity>> AddNewOrder(@Query("name") String name);

    /**
         * 成员列表
         */
    @GET("api/member/v1")
    Single<ApiResponse<List<MemberEntity>>> GetOrderList();

    /**
         * 删除成员
         */
    @DELETE("api/member/v1")
    Single<ApiResponse<String>> DeleteOrder(@Query("code") String code);

    /**
         * 更新成员
         */
    @PUT("api/member/v1")
    Single<ApiResponse<String>> UpdateOrder();

    /**
         * 获取历史收益汇总
         */
    @GET("taoke/v2/settle/historySummary")
    Single<ApiResponse<List<TaoBaoKeBalanceHistoryInfo>>> GetHistoryCost(@Query("type") int type, @Query("time") String time);

    /**
         * 按时间类型查询用户收益
         */
    @GET("taoke/v2/settle/queryUserMoneyInfo")
    Single<ApiResponse<TaoBaoKeBalanceByDateTypeInfo>> GetHistoryCost2(@Query("queryType") int type);

    /**
         * 根据平台获得用户余额信息
         */
    @GET("taoke/v2/settle/platformMoneyDetail")
    Single<ApiResponse<List<TaoBaoKeBalanceByPlatformInfo>>> GetHistoryBalanceByPlatform(@Query("platform") String type);

    /**
         * 获取历史收益明细
         */
    @GET("taoke/v2/settle/historyDetails")
    Single<ApiResponse<TaoBaoKeBalanceHistoryDetailInfo>> GetHistoryBalanceDetailList(@Query("type") int type, @Query("time") String time);

    /**
         * 余额汇总
         */
    @GET("taoke/v2/settle/summary")
    Single<ApiResponse<TaoBaoKeBalanceInfo>> GetLastBalanceCount();

    /**
         * 获取找回订单列表
         */
    @POST("taoke/v2/orderApi/getBackOrder")
    Single<ApiResponse<List<TaoBaoKeMineOrderBackInfo>>> GetTaoKeWithDraw(@Body TaoBaoKeMineOrderBackParams params);

    /**
         * 找回订单
         */
    @POST("taoke/v2/orderApi/findBackOrder")
    Single<ApiResponse<String>> GetTaoKeWithDrawByTid(@Body TaoBaoKeMineOrderBackParams params);

    /**
         * 获取店铺链接
         */
    @GET("taoke/v2/goodsApi/sellerLink")
    Single<ApiResponse<String>> GetMerChantUrl(@Query("sellerId") String orderNo);

    /**
         * 淘客搜索
         */
    @POST("taoke/v2/appIndex/searchGoodsList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> SearchTaoKeGoods(@Body TaoBaoKeSearchParams params);

    /**
         * 淘客搜索 JD
         */
    @POST("taoke/jd/index/searchGoodsList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> SearchJDGoods(@Body TaoBaoKeSearchParams params);

    /**
         * 获取分享信息
         */
    @POST("taoke/v2/goodsApi/pddLinkCreateForShare")
    Single<ApiResponse<TaoBaoKeShareInfo>> GetGoodsShare2(@Body TaoBaoKeShareParams params);

    /**
         * 微信分享信息
         */
    @FormUrlEncoded
    @POST("taoke/v2/goodsApi/tpwdCreateForShareWx")
    Single<ApiResponse<TaoBaoKeShareInfo>> GetHighShareInfo(@FieldMap Map<String, String> params);

    /**
         * 绑定第三方账号
         */
    @FormUrlEncoded
    @POST("api/user/v1/bind/third/account")
    Single<ApiResponse<String>> AppletSubmitUrlNew(@FieldMap Map<String, String> params);

    /**
         * 手机号检测
         */
    @GET("api/user/v1/mobile/check")
    Single<ApiResponse<Integer>> CheckToken(@Query("mobile") String token);

    /**
         * 获取配置键值
         */
    @POST("api/properties/v1/list")
    Single<ApiResponse<SystemKeyValueData>> GetKeyValue(@Body ArrayList<String> data);

    /**
     * 资产转账
     */
    @POST("api/v1/asset/transfer")
    Single<ApiResponse<String>> addTransformInfo(@Body AssetTransferParams assetTransferParams);


    /**
     * 设置账本封面
     */
    @POST("api/v1/cashbook/page")
    Single<ApiResponse<String>> addTempCard(@Body CashbookUpdateParams params);

    /**
     * 获取账本年度汇总
     */
    @GET("api/v1/cashbook/summary")
    Single<ApiResponse<CashbookBalanceByYearData>> getTempCardData(@Query("cashbookId") Integer cashbookId, @Query("cashbookType") String type, @Query("year") String time);

    /**
     * 获取预算
     */
    @GET("api/v1/budget")
    Single<ApiResponse<BudgetEntity>> getBudget(@Query("cashbookIds") String cashbookIds, @Query("month") String month);

    /**
     * 获取账本月度汇总
     */
    @GET("api/v1/month/cashbook/summary")
    Single<ApiResponse<List<BudgetEntity>>> getMonthCashbookSummary(@Query("cashbookIds") String cashbookIds, @Query("month") String month, @Query("isBudget") int isBudget);

    /**
     * 获取账本的预算分类
     */
    @GET("api/v1/budget/cashbook/{cashbookId}")
    Single<ApiResponse<List<CashbookCategory>>> getCashbookBudget(@Path("cashbookId") int cashbookId, @Query("month") String month);

    /**
     * 获取预算分类列表
     */
    @GET("api/v1/budget/category")
    Single<ApiResponse<List<CashbookCategory>>> getBudgetCategoryList(@Query("cashbookId") long cashbookId, @Query("cashbookTypeId") int cashbookTypeId, @Query("cashbookTypeCode") String cashbookTypeCode);

    /**
     * 重置密码
     */
    @PUT("api/user/v1/reset/pwd")
    Single<ApiResponse<String>> OldUser(@Query("newPwd") String pwd, @Query("oldPwd") String oldPwd);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("api/user/v1/bind/mobile")
    Single<ApiResponse<String>> GetPhoneNum(@FieldMap Map<String, String> body);

    /**
     * 修改登录账号
     */
    @PUT("api/user/loginAccount")
    Single<ApiResponse<String>> GetPhoneNumByCode(@Query("account") String code);

    /**
     * 修改密码
     */
    @PUT("api/user/password")
    Single<ApiResponse<String>> ModifyPassWord(@Query("password") String pwd);

    /**
     * 获取重置密码传入的参数
     */
    @FormUrlEncoded
    @PUT("api/user/v1/retrieve/pwd")
    Single<ApiResponse<String>> GetResetPWDInfo(@FieldMap Map<String, String> params);

    /**
     * 手机号登录接口
     */
    @FormUrlEncoded
    @POST("authentication/mobile")
    Single<ApiResponse<LoginDataItem>> mobile_login(@Header("cashbookTypeCode") String cashbookTypeCode,
                                       @Header("actionTime") Long actionTime,
                                       @FieldMap Map<String, Object> body);

    /**
     * 微信登录接口
     */
    @FormUrlEncoded
    @POST("authentication/weixin")
    Single<ApiResponse<LoginDataItem>> wechat_login(@Header("cashbookTypeCode") String cashbookTypeCode,
                                                    @Header("actionTime") Long actionTime,
                                                    @FieldMap Map<String, Object> body);

    /**
     * 游客登录接口
     */
    @FormUrlEncoded
    @POST("authentication/form")
    Single<ApiResponse<LoginDataItem>> visitor_login(@Header("cashbookTypeCode") String cashbookTypeCode,
                                       @Header("actionTime") Long actionTime,
                                       @FieldMap Map<String, Object> body);

    /**
     * 微信是否被绑定
     */
    @GET("api/user/v2/wx/been/bound")
    Single<ApiResponse<Boolean>> wx_isBind(@Query(value = "openId", encoded = true) String openId,
                                                    @Query(value = "unionId", encoded = true) String unionId);


    /**
     * 查询回收站
     */
    @GET("api/v1/recycle")
    Single<ApiResponse<RecycleBinInfo>> GetCountInfo();

    /**
     * 获取平台账户
     */
    @GET("api/platform/v1/account")
    Single<ApiResponse<List<PlatformAccountItem>>> GetPlatformAccountList(@Query("platformCode") String orderNum);


    /**
     * 任务账户[回收站]
     */
    @GET("api/v1/task/account/recycle")
    Single<ApiResponse<List<TaskAccountEntity>>> GetTaskAccountIconList();


    /**
     * 平台账户[回收站]
     */
    @GET("api/v1/platform/account/recycle")
    Single<ApiResponse<List<PlatformAccountItem>>> getPlatformAccountRecycleList();


    /**
     *  回收站 中的 平台账户 恢复内容
     */
    @POST("api/v1/platform/account/restore")
    Single<ApiResponse<String>> ReSetAssetAccoount(@Body ArrayList<Long> idList);


    /**
     *  回收站 中的 任务账户 恢复内容
     */
    @POST("api/v1/task/account/restore")
    Single<ApiResponse<String>> ReSetAccoount(@Body ArrayList<Long> idList);


    /**
     *  回收站 查看最近删除的账单
     */
    @POST("api/v1/cash/record/recycle/list")
    Single<ApiResponse<RecordListData>> DeleteListInfo(@Body RecordParams params);


    /**
     *  回收站 查看最近删除的任务
     */
    @POST("api/v1/task/record/recycle/list")
    Single<ApiResponse<RecordListData>> DeleteListInfo2(@Body RecordParams params);


    /**
     *  回收站 查看最近删除的提现
     */
    @POST("api/v1/withdraw/record/recycle/list")
    Single<ApiResponse<RecordListData>> DeleteListInfo3(@Body RecordParams params);


    /**
     *  回收站 批量恢复
     */
    @PUT("api/v1/cash/record/restore")
    Single<ApiResponse<List<MainNormalSectionItem>>> DeleteListResetInfo(@Body RecycleBinRestoreParams params);


    /**
     *  回收站 批量恢复
     */
    @PUT("api/v1/task/record/restore")
    Single<ApiResponse<List<MainNormalSectionItem>>> DeleteListResetInfo2(@Body RecycleBinRestoreParams params);


    /**
     *  回收站 批量恢复
     */
    @PUT("api/v1/withdraw/record/restore")
    Single<ApiResponse<List<MainNormalSectionItem>>> DeleteListResetInfo3(@Body RecycleBinRestoreParams params);


    /**
     *  创建任务账户
     */
    @POST("api/v1/task/account")
    Single<ApiResponse<TaskAccountEntity>> CrateTaskAccount(@Query("taskType") String name);


    /**
     *  创建平台账户
     */
    @POST("api/platform/v1/account")
    Single<ApiResponse<PlatformAccountItem>> CreatePlatformAccount(@Body PlatformAccountParams params);



    /**
     * 修改平台账户
     */
    @PUT("api/platform/v1/account")
    Single<ApiResponse<PlatformAccountItem>> ModifyByUserInfo(@Body PlatformAccountModParams params);



    /**
     * 修改平台账号排序
     */
    @PUT("api/platform/v1/account/sort")
    Single<ApiResponse<String>> ModifyPlatformOrder(@Body ArrayList<PlatformAccountItem> data);


    /**
     * 删除平台账号
     */
    @DELETE("api/platform/v1/account")
    Single<ApiResponse<String>> DeletePlatformOrder(@Query("id") long id);


    /**
     * 再次绑定
     */
    @FormUrlEncoded
    @PUT("api/user/v1/rebind/third/account")
    Single<ApiResponse<String>> RePlatformBind(@FieldMap Map<String, String> param);


    /**
     * 绑定账号信息
     */
    @GET("api/user/v1/bind/third/account/list")
    Single<ApiResponse<List<BindMobileInfo>>> GetBindMobileInfo();


    /**
     *  平台绑定信息
     */
    @GET("api/user/v1/bind/third/account/platform")
    Single<ApiResponse<List<BindPlatformInfo>>> GetBindPlatformInfo(@Query("platformPhone") String thirdPlatform, @Query("cashbookId") Integer cashbookId);


    /**
     *  获取验证码
     */
    @GET("code/{type}")
    Single<ApiResponse<String>> NormalCodeGet(@Path("type") String scenes, @Query("mobile") String phone);


    /**
     *  获取打卡信息
     */
    @POST("share/v1/cash/record/summary")
    Single<ApiResponse<ClockInInfo>> GetClockInInfo(@Body ClockParams params);


    /**
     * 打卡分享
     */
    @POST("share/v1/cash/record/share")
    Single<ApiResponse<String>> CreateRecWithShareType(@Body ClockUpdateParams params);


    /**
     *  创建自定义封面
     *
     */
    @POST("api/v1/appCustomTheme")
    Single<ApiResponse<CashbookCoverAddData>> CreateCashbookCover(@Body CashbookCoverAddParams params);


    /**
     *  资产账户排序
     */
    @PUT("api/v1/asset/sort")
    Single<ApiResponse<String>> SetAssetAccountSortInfo(@Body ArrayList<AssertAccountItem> assertAccountItems);


    /**
     *  获取账本的封面列表
     */
    @GET("api/v1/cashbook/pages")
    Single<ApiResponse<List<CashbookCoverEntity>>> GetCashbookCoverList(@Query("appClass") String cashbookId,@Query("cashbookTypeCode") String wayCode,@Query("themePage") String code);


    /**
     *  删除自定义封面
     */
    @DELETE("api/v1/appCustomTheme")
    Single<ApiResponse<String>> DeleteAssertAccountInfo(@Query("id") int id);


    /**
     * 淘客首页配置
     */
    @POST("taoke/{platform}/index/config")
    Single<ApiResponse<TaoBaoKeMainIndexInfo>> GetTaoBaoInForMainInfo(@Body TaoBaoKeMainIndexParams params, @Path("platform") String platform);


    /**
     * 分类商品列表
     */
    @POST("taoke/{platform}/index/cidGoodsList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> GetTBCateGoryJump(@Body TaoBaoKeMainListOtherSecondParams params, @Path("platform") String platform);


    /**
     *  图标入口商品列表
     */
    @POST("taoke/v2/appIndex/iconGoodsList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> GetOtherSecondGoodInfo(@Body TaoBaoKeMainListOtherParams params);


    /**
     *  轮播图商品列表
     */
    @POST("taoke/v2/appIndex/bannerGoodsList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> GetOtherThirdGoodInfo(@Body TaoBaoKeMainListOtherParams params);

    /**
     * 专题商品列表
     */
    @POST("taoke/v2/appIndex/specialGoodsList")
    Single<ApiResponse<TaoBaoKeGoodTotalInfo>> GetOtherFourGoodInfo(@Body TaoBaoKeMainListOtherParams params);

    /**
     * 上传错误日志
     */
    @POST("api/crash/v1")
    Single<ApiResponse<String>> uploadCrashLog(@Body CrashLogParams params);

    /**
     * 上传设备信息
     */
    @POST("api/user/terminal")
    Single<ApiResponse<String>> uploadDeviceInfo(@Body DeviceInfoParams params);

    /**
     * 提交意见反馈
     */
    @POST("api/feedback/v1/add")
    Single<ApiResponse<String>> addFeedback(@Body FeedbackParams params);

    /**
     * 意见反馈列表
     */
    @GET("api/feedback/v1")
    Single<ApiResponse<List<FeedbackEntity>>> getFeedbackList();


    /**
     *  红包入口余额
     */
    @GET("jbh/v1/user/balance")
    Single<ApiResponse<RedEnvelopeBalanceData>> GetBalanceInfo();


    /**
     * 退出登录
     */
    @GET("authentication/logout")
    Single<ApiResponse<String>> logout();


    /**
     * 注销账号
     */
    @POST("api/user/v1/log/out")
    Single<ApiResponse<String>> logOutAccount();


    /**
     * 按位置获取弹窗
     */
    @GET("api/dialog/findByPosition")
    Single<ApiResponse<DialogFindData>> GetInviteDialog(@Query("position") String  orderId);


    /**
     *  会员规则
     */
    @GET("api/vip/rules")
    Single<ApiResponse<VipBecomeData>> GetVipLevel();

    /**
     * 获取会员记录
     */
    @GET("api/vip/history")
    Single<ApiResponse<List<VipRecordData>>> GetVipRecordList();

    /**
     * 获取会员卡信息
     */
    @GET("api/vip/vipCardInfo")
    Single<ApiResponse<VipCardInfoData>> GetVipCardInfo();


    /**
     * 获取会员套餐
     */
    @GET("api/vip/package")
    Single<ApiResponse<List<VipPackageInfo>>> GetVipPackageList();


    /**
     *  创建会员订单
     *
     */
    @POST("jbh/v1/vip/pay/order")
    Single<ApiResponse<VipOrderData>> GetVipOrderId(@Body VipOrderParams params);

    /**
     *  查询会员订单
     *
     */
    @GET("jbh/v1/vip/pay/order")
    Single<ApiResponse<VipOrderData>> GetVipOrderInfo(@Query("orderNo") String orderNo);


    /**
     *  获取会员状态
     *
     */
    @GET("api/vip/status")
    Single<ApiResponse<Integer>> GetVipInfo();


}
