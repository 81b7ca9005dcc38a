/*
 * Report and budget queries on ApiService, each returned as a Single after ResultTransformer. Two
 * report methods take ReportParams and read a ReportEntity from GetReport or GetTaskReport. The
 * budget methods forward date strings and ints to read a single BudgetEntity, a yearly list of
 * them, or a list of CashbookCategory. getCategoryReport reads a day report, and
 * getCashbookBalanceByYear reads a year's balance. The class holds no state.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.BudgetEntity;
import com.hjq.demo.entity.CashbookBalanceByYearData;
import com.hjq.demo.entity.CashbookCategory;
import com.hjq.demo.entity.ReportEntity;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.ReportParams;

import io.reactivex.Single;

import java.util.List;

public class ReportService {
    /**
     * 报表查询
     */
    public static Single<ReportEntity> getReport(ReportParams recordParams) {
        // The same ReportParams type also drives GetTaskReport and GetDayReport, so the method
        // chosen decides which report is built.
        return RetrofitClient.create(ApiService.class).GetReport(recordParams)
                .compose(ResultTransformer.getInstance(ReportEntity.class));
    }

    /**
     * 查询任务总报表
     */
    public static Single<ReportEntity> getReportDetail(ReportParams recordParams){
        // Uses GetTaskReport and reads the same ReportEntity type as getReport.
        return RetrofitClient.create(ApiService.class).GetTaskReport(recordParams)
                .compose(ResultTransformer.getInstance(ReportEntity.class));
    }

    /**
     * 查询月收入/支出汇总
     */
    public static Single<BudgetEntity> getBudget(String dateStart,String dateEnd){
        // dateStart and dateEnd are forwarded unformatted, so the caller must match the date
        // format that getBudget expects.
        return RetrofitClient.create(ApiService.class).getBudget(dateStart,dateEnd)
                .compose(ResultTransformer.getInstance(BudgetEntity.class));
    }

    /**
     * 查询年收入/支出汇总
     */
    public static Single<List<BudgetEntity>> getBudgetList(String recordParams1,String recordParams2,int recordParams3){
        // The three arguments go to getMonthCashbookSummary in the same order, and the list type
        // is carried by a TypeToken subclass.
        return RetrofitClient.create(ApiService.class).getMonthCashbookSummary(recordParams1,recordParams2,recordParams3)
                .compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<BudgetEntity>>() {}.getClass()));
    }

    /**
     * 查询记录预算列表
     */
    public static Single<List<CashbookCategory>> getCashbookCategories(int recordParams, String date){
        // Forwards the int and the date string unchanged to getCashbookBudget.
        return RetrofitClient.create(ApiService.class).getCashbookBudget(recordParams,date)
                .compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<CashbookCategory>>() {}.getClass()));
    }

    /**
     * 查询总统计
     */
    public static Single<ReportEntity> getCategoryReport(ReportParams recordParams1){
        // Sends the ReportParams to GetDayReport.
        return RetrofitClient.create(ApiService.class).GetDayReport(recordParams1)
                .compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<CashbookCategory>>() {}.getClass()));
    }

    /**
     * 获取年度结余
     */
    public static Single<CashbookBalanceByYearData> getCashbookBalanceByYear(Integer recordType,String start, String end){
        // recordType is a boxed Integer and is forwarded without a null check, together with the
        // start and end strings.
        return RetrofitClient.create(ApiService.class).getTempCardData(recordType,start, end)
                .compose(ResultTransformer.getInstance(CashbookBalanceByYearData.class));
    }
}
