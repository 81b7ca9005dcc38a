/*
 * Static wrappers for the Dqbh task, income, balance and invite endpoints. Each method builds the
 * service through RetrofitClient, calls one ApiService endpoint and composes the reply with
 * ResultTransformer.getInstance, using a TypeToken subclass where a list comes back. The task
 * methods cover listing, receiving, cancelling, submitting, revising, detail and audit lists. The
 * summary, balance, income and team methods read account figures. Only getOngoingTasks reads
 * shared state: it takes the device id from UserPrefs at call time, while the others send just
 * what the caller passes.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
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
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.DqbhIncomeDetailParams;
import com.hjq.demo.model.params.DqbhTaskCancelParams;
import com.hjq.demo.model.params.DqbhTaskGetParams;
import com.hjq.demo.model.params.DqbhTaskListParams;
import com.hjq.demo.model.params.DqbhTaskSubmitParams;
import com.hjq.demo.other.UserPrefs;

import io.reactivex.Single;

import java.util.List;

public class DqbhApi {

    /**
     * 获取Dqbh汇总
     */
    public static Single<DqbhSummaryData> getSummary() {
        return RetrofitClient.create(ApiService.class)
            .getDqbhSummary()
            .compose(ResultTransformer.getInstance(DqbhSummaryData.class));
    }

    /**
     * 获取Dqbh任务列表
     *
     * @param params 任务参数
     */
    public static Single<DqbhTaskListData> getTaskList(DqbhTaskListParams params) {
        return RetrofitClient.create(ApiService.class)
                .getDqbhTaskList(params)
                .compose(ResultTransformer.getInstance(DqbhTaskListData.class));
    }

    /**
     * 获取Dqbh任务列表All
     *
     * @param params 任务参数
     */
    public static Single<DqbhTaskListData> getTaskListAll(DqbhTaskListParams params) {
        // The "All" list calls getDqbhTaskCanceledList with the same params type as getTaskList and
        // reads the same DqbhTaskListData.
        return RetrofitClient.create(ApiService.class)
                .getDqbhTaskCanceledList(params)
                .compose(ResultTransformer.getInstance(DqbhTaskListData.class));
    }

    /**
     * 获取Dqbh进行中的订单
     */
    public static Single<List<DqbhTaskOngoingData>> getOngoingTasks(int page, int size) {
        // page and size are passed as given, and the device id is fetched from UserPrefs on every
        // call. For example, page 2 with size 10 becomes DqbhTaskOrdersProcessing(2, 10,
        // deviceId).
        return RetrofitClient.create(ApiService.class)
                .DqbhTaskOrdersProcessing(page, size, UserPrefs.getInstance().getDeviceId())
                .compose(ResultTransformer.getInstance(new TypeToken<List<DqbhTaskOngoingData>>() {
                }.getClass()));
    }

    /**
     * 领取Dqbh任务
     */
    public static Single<Integer> receiveTask(DqbhTaskGetParams params) {
        // Receiving and cancelling each read an Integer reply, while submitting and revising read
        // a String.
        return RetrofitClient.create(ApiService.class)
                .getDqbhTaskOrder(params)
                .compose(ResultTransformer.getInstance(Integer.class));
    }

    /**
     * 取消Dqbh任务
     */
    public static Single<Integer> cancelTask(DqbhTaskCancelParams params) {
        return RetrofitClient.create(ApiService.class)
                .CancleDqbhTaskOrder(params)
                .compose(ResultTransformer.getInstance(Integer.class));
    }

    /**
     * 提交任务
     */
    public static Single<String> submitTask(DqbhTaskSubmitParams params) {
        return RetrofitClient.create(ApiService.class)
                .postTaskInfo(params)
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * 修改任务
     */
    public static Single<String> reviseTask(DqbhTaskSubmitParams params) {
        // Revising calls rePostTaskInfo with the same DqbhTaskSubmitParams used for the
        // first submit.
        return RetrofitClient.create(ApiService.class)
                .rePostTaskInfo(params)
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * 获取某个任务详情
     */
    public static Single<DqbhTaskDetailData> getTaskDetail(long id, long orderId) {
        // Looks up by numeric id and orderId. getTaskDetailByCode instead takes a String id and
        // status and calls DqbhTaskOrderDetail.
        return RetrofitClient.create(ApiService.class)
                .DqbhTaskDetail(id, orderId)
                .compose(ResultTransformer.getInstance(DqbhTaskDetailData.class));
    }

    /**
     * 获取正在审核中的任务列表
     */
    public static Single<List<DqbhTaskAuditItem>> getTaskAudits(int page, int size) {
        // Unlike getOngoingTasks, this paged list sends only page and size, without a device id.
        return RetrofitClient.create(ApiService.class)
                .DqbhTaskOrdersAuditing(page, size)
                .compose(ResultTransformer.getInstance(new TypeToken<List<DqbhTaskAuditItem>>() {
                }.getClass()));
    }

    /**
     * 获取账户余额
     */
    public static Single<DqbhBalanceData> getDqbhBalance() {
        // Uses the same endpoint and result class as WalletApi.getBalance, so both return the same
        // balance data.
        return RetrofitClient.create(ApiService.class)
                .getDqbhBalance()
                .compose(ResultTransformer.getInstance(DqbhBalanceData.class));
    }

    /**
     * 查询任务详情
     */
    public static Single<DqbhTaskDetailData> getTaskDetailByCode(String id, String status) {
        // Both id and status are strings passed unchanged. The reply uses the same
        // DqbhTaskDetailData class as getTaskDetail, so one screen can handle either lookup.
        return RetrofitClient.create(ApiService.class)
                .DqbhTaskOrderDetail(id, status)
                .compose(ResultTransformer.getInstance(DqbhTaskDetailData.class));
    }

    /**
     * 查询收入详情
     */
    public static Single<DqbhIncomeData> getIncomeDetail(DqbhIncomeDetailParams params) {
        // All income query fields travel as one DqbhIncomeDetailParams object, and the reply is
        // read as DqbhIncomeData.
        return RetrofitClient.create(ApiService.class)
                .DqbhIncomeJournalList(params)
                .compose(ResultTransformer.getInstance(DqbhIncomeData.class));
    }

    /**
     * 获取邀请总览
     */
    public static Single<DqbhInviteSummaryData> getInviteSummary() {
        // Takes no arguments and reads the team counts as DqbhInviteSummaryData; per-team listings
        // come from getInviteInfo.
        return RetrofitClient.create(ApiService.class)
                .DqbhTeamCount()
                .compose(ResultTransformer.getInstance(DqbhInviteSummaryData.class));
    }

    /**
     * status is boxed, so null may be passed through to DqbhTeamList.
     */
    public static Single<DqbhInviteInfo> getInviteInfo(int teamId, int page, Integer status) {
        // teamId and page are primitive ints and cannot be null, unlike status.
        return RetrofitClient.create(ApiService.class)
                .DqbhTeamList(teamId, page, status)
                .compose(ResultTransformer.getInstance(DqbhInviteInfo.class));
    }

    /**
     * 获取Dqbh和浏览任务列表
     */
    public static Single<DqbhTaskListData2> getTaskListV2(DqbhTaskListParams params) {
        // Uses the same DqbhTaskListParams as getTaskList but reads a different class,
        // DqbhTaskListData2. A caller switching between the two must handle the other entity.
        return RetrofitClient.create(ApiService.class)
                .getDqbhTaskCombineList(params)
                .compose(ResultTransformer.getInstance(DqbhTaskListData2.class));
    }

}
