package com.hjq.demo.model.api;

import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.WithdrawSummaryData;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.RecordParams;

import io.reactivex.ai;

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
    public static ai<WithdrawSummaryData> getWithdrawSummary(int year, String date) {
        return RetrofitClient.create(ApiService.class)
                .getWithdrawSummary(year, date)
                .a(ResultTransformer.getInstance(WithdrawSummaryData.class));
    }

    /**
     * 获取个人明细
     *
     * @param recordParams 要查询的参数
     */
    public static ai<RecordListData> getRecordList(RecordParams recordParams) {
        return RetrofitClient.create(ApiService.class)
                .listWithdrawRecords(recordParams)
                .a(ResultTransformer.getInstance(RecordListData.class));
    }

    /**
     * 添加个人明细
     *
     * @param data 要添加的参数
     */
    public static ai<MainNormalSectionItem> createRecord(MainNormalSectionItem data) {
        // createRecord and updateRecord send the full MainNormalSectionItem and expect the same
        // type back.
        return RetrofitClient.create(ApiService.class)
                .createWithdraw(data)
                .a(ResultTransformer.getInstance(MainNormalSectionItem.class));
    }

    /**
     * 修改个人明细
     *
     * @param data 要修改的参数
     */
    public static ai<MainNormalSectionItem> updateRecord(MainNormalSectionItem data) {
        return RetrofitClient.create(ApiService.class)
                .updateWithdraw(data)
                .a(ResultTransformer.getInstance(MainNormalSectionItem.class));
    }

    /**
     * 删除个人明细
     *
     * @param data 要删除的参数
     */
    public static ai<MainNormalSectionItem> deleteRecord(MainNormalSectionItem data) {
        // Deleting goes through modifyWithdrawStatus with the whole record, not through
        // deleteWithdraw. The response is read as MainNormalSectionItem.
        return RetrofitClient.create(ApiService.class)
                .modifyWithdrawStatus(data)
                .a(ResultTransformer.getInstance(MainNormalSectionItem.class));
    }

    /**
     * Takes only the id and calls deleteWithdraw. The result is read as a String.
     */
    public static ai<String> cancelRecord(long id) {
        return RetrofitClient.create(ApiService.class)
                .deleteWithdraw(id)
                .a(ResultTransformer.getInstance(String.class));
    }
}
