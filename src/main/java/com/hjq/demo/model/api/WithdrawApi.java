package com.hjq.demo.model.api;

import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.WithdrawSummaryData;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.RecordParams;

import io.reactivex.Single;

/**
 * Static requests for withdraw summaries and personal records.
 */
public class WithdrawApi {

    /**
     * 获取提现汇总
     *
     * @param year 年份
     * @param date 日期
     */
    public static Single<WithdrawSummaryData> getWithdrawSummary(int year, String date) {
        return RetrofitClient.create(ApiService.class)
                .WithdrawSummary(year, date)
                .compose(ResultTransformer.getInstance(WithdrawSummaryData.class));
    }

    /**
     * 获取个人明细
     *
     * @param recordParams 要查询的参数
     */
    public static Single<RecordListData> getRecordList(RecordParams recordParams) {
        return RetrofitClient.create(ApiService.class)
                .GetWithdrawList(recordParams)
                .compose(ResultTransformer.getInstance(RecordListData.class));
    }

    /**
     * 添加个人明细
     *
     * @param data 要添加的参数
     */
    public static Single<MainNormalSectionItem> createRecord(MainNormalSectionItem data) {
        // createRecord and updateRecord send the full MainNormalSectionItem and expect the same
        // type back.
        return RetrofitClient.create(ApiService.class)
                .WithdrawAdd(data)
                .compose(ResultTransformer.getInstance(MainNormalSectionItem.class));
    }

    /**
     * 修改个人明细
     *
     * @param data 要修改的参数
     */
    public static Single<MainNormalSectionItem> updateRecord(MainNormalSectionItem data) {
        return RetrofitClient.create(ApiService.class)
                .WithdrawModify(data)
                .compose(ResultTransformer.getInstance(MainNormalSectionItem.class));
    }

    /**
     * 删除个人明细
     *
     * @param data 要删除的参数
     */
    public static Single<MainNormalSectionItem> deleteRecord(MainNormalSectionItem data) {
        // Deleting goes through WithdrawArrive with the whole record, not through
        // WithdrawDelete. The response is read as MainNormalSectionItem.
        return RetrofitClient.create(ApiService.class)
                .WithdrawArrive(data)
                .compose(ResultTransformer.getInstance(MainNormalSectionItem.class));
    }

    /**
     * Takes only the id and calls WithdrawDelete. The result is read as a String.
     */
    public static Single<String> cancelRecord(long id) {
        return RetrofitClient.create(ApiService.class)
                .WithdrawDelete(id)
                .compose(ResultTransformer.getInstance(String.class));
    }
}
