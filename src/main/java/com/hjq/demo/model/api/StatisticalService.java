/*
 * Statistics queries on ApiService, each taking StatisticalParams and returning a Single after
 * ResultTransformer. Normal (cash) statistics and task statistics each have a summary and a list
 * call. Brush (order) statistics have a summary and a commission list. Withdraw statistics have
 * only a list. Every method forwards the params unchanged to one endpoint, so the filter, period
 * or page values are whatever the caller put in StatisticalParams.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.StatisticalBrushSummaryData;
import com.hjq.demo.entity.StatisticalCommissionListData;
import com.hjq.demo.entity.StatisticalNormalListData;
import com.hjq.demo.entity.StatisticalNormalSummaryData;
import com.hjq.demo.entity.StatisticalTaskListData;
import com.hjq.demo.entity.StatisticalTaskSummaryData;
import com.hjq.demo.entity.StatisticalWithdrawListData;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.StatisticalParams;

import io.reactivex.Single;

public class StatisticalService {

    /**
     * 查询现金统计汇总
     */
    public static Single<StatisticalNormalSummaryData> getNormalSummary(StatisticalParams statisticalParams){
        // Reads the cash summary from GetStatisticalNormalSummaryData.
        return RetrofitClient.create(ApiService.class).GetStatisticalNormalSummaryData(statisticalParams)
                .compose(ResultTransformer.getInstance(StatisticalNormalSummaryData.class));
    }

    /**
     * 查询现金统计列表
     */
    public static Single<StatisticalNormalListData> getNormalList(StatisticalParams statisticalParams){
        // Reads the cash detail list from GetStatisticalNormalDetailData, the list counterpart of
        // getNormalSummary.
        return RetrofitClient.create(ApiService.class).GetStatisticalNormalDetailData(statisticalParams)
                .compose(ResultTransformer.getInstance(StatisticalNormalListData.class));
    }


    /**
     * 查询刷单统计汇总
     */
    public static Single<StatisticalBrushSummaryData> getBrushSummary(StatisticalParams statisticalParams){
        // Reads the brush summary from GetStatisticalBrushSummaryData.
        return RetrofitClient.create(ApiService.class).GetStatisticalBrushSummaryData(statisticalParams)
                .compose(ResultTransformer.getInstance(StatisticalBrushSummaryData.class));
    }

    /**
     * 查询物质统计汇总
     */
    public static Single<StatisticalTaskSummaryData> getTaskSummary(StatisticalParams statisticalParams){
        // Reads the task summary from GetStatisticalTaskSummaryData.
        return RetrofitClient.create(ApiService.class).GetStatisticalTaskSummaryData(statisticalParams)
                .compose(ResultTransformer.getInstance(StatisticalTaskSummaryData.class));
    }

    /**
     * 查询刷单统计列表
     */
    public static Single<StatisticalCommissionListData> getCommissionList(StatisticalParams statisticalParams){
        // Reads the brush detail list from GetStatisticalDetailData into
        // StatisticalCommissionListData.
        return RetrofitClient.create(ApiService.class).GetStatisticalDetailData(statisticalParams)
                .compose(ResultTransformer.getInstance(StatisticalCommissionListData.class));
    }

    /**
     * 查询物质统计列表
     */
    public static Single<StatisticalTaskListData> getTaskList(StatisticalParams statisticalParams){
        // Reads the task detail list from GetStatisticalTaskListData, the list counterpart of
        // getTaskSummary.
        return RetrofitClient.create(ApiService.class).GetStatisticalTaskListData(statisticalParams)
                .compose(ResultTransformer.getInstance(StatisticalTaskListData.class));
    }

    /**
     * 查询提现统计列表
     */
    public static Single<StatisticalWithdrawListData> getWithdrawList(StatisticalParams statisticalParams){
        // Reads the withdraw detail list from GetWithdrawStatisticalDetailData. There is no
        // withdraw summary method in this class.
        return RetrofitClient.create(ApiService.class).GetWithdrawStatisticalDetailData(statisticalParams)
                .compose(ResultTransformer.getInstance(StatisticalTaskListData.class));
    }
}
