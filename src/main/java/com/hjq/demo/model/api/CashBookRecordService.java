package com.hjq.demo.model.api;

import com.hjq.demo.entity.CalendarCheckMonthData;
import com.hjq.demo.entity.CalendarCheckTxMonthData;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.NormalTabSummary;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.WzTabSummary;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.BatchDeleteParams;
import com.hjq.demo.model.params.BatchModifyParams;
import com.hjq.demo.model.params.CalendarCheckParams;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.other.UserPrefs;

import io.reactivex.ai;

import java.util.List;

/**
 * Each method builds its request from RetrofitClient.create(ApiService.class) when called and
 * decodes the reply with ResultTransformer for the named type.
 */
public class CashBookRecordService {

    /**
     * 查询记录明细
     */
    public static ai<RecordListData> getRecordList(RecordParams recordParam){
        ai<RecordListData> observable = null;
        // The book type is read from UserPrefs when this method runs, so switching books
        // afterwards does not change the endpoint already chosen. Only the normal type uses cash
        // records; every other type falls through to task records.
        if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
            //普通账本
            observable = RetrofitClient.create(ApiService.class).listCashRecords(recordParam)
                    .a(ResultTransformer.getInstance(RecordListData.class));
        }else {
            //物质账本
            observable = RetrofitClient.create(ApiService.class).listTaskRecords(recordParam)
                    .a(ResultTransformer.getInstance(RecordListData.class));
        }
        return observable;
    }

    /**
     * Always uses the cash-record endpoint, whatever the current cashbook type.
     */
    public static ai<RecordListData> getRecords(RecordParams recordParam){
        return RetrofitClient.create(ApiService.class).listCashRecords(recordParam)
                .a(ResultTransformer.getInstance(RecordListData.class));
    }

    /**
     * Always uses the task-record endpoint, whatever the current cashbook type.
     */
    public static ai<RecordListData> getFilteredRecords(RecordParams recordParam){
        return RetrofitClient.create(ApiService.class).listTaskRecords(recordParam)
                .a(ResultTransformer.getInstance(RecordListData.class));
    }

    /**
     * The element type is kept through the anonymous TypeToken subclass, since List.class would
     * erase it.
     */
    public static ai<List<MainNormalSectionItem>> getSectionItems(RecordParams recordParam){
        return RetrofitClient.create(ApiService.class).listAssetRecords(recordParam)
                .a(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<MainNormalSectionItem>>() {}.getClass()));
    }

    /**
     * 新增记录
     */
    public static ai<MainNormalSectionItem> saveSectionItem(MainNormalSectionItem entity){
        return RetrofitClient.create(ApiService.class).addCashRecords(entity)
                .a(ResultTransformer.getInstance(Long.class));
    }

    /**
     *  新增任务
     */
    public static ai<Long> createSectionItem(long uid,String taskName){
        return RetrofitClient.create(ApiService.class).deleteCashRecord(uid,taskName)
                .a(ResultTransformer.getInstance(Long.class));
    }

    /**
     * 修改记录
     */
    public static ai<MainNormalSectionItem> updateSectionItem(MainNormalSectionItem mainTaskEntity){
        return RetrofitClient.create(ApiService.class).modifyCashRecord(mainTaskEntity)
                .a(ResultTransformer.getInstance(Long.class));
    }

    /**
     *  新增物质记录
     */
    public static ai<MainNormalSectionItem> deleteSectionItem(MainNormalSectionItem taskRecordEntity){
        return RetrofitClient.create(ApiService.class).addTaskRecords(taskRecordEntity)
                .a(ResultTransformer.getInstance(Long.class));
    }

    /**
     * 导出物质记录
     */
    public static ai<String> exportSectionItem(long uid){
        return RetrofitClient.create(ApiService.class).deleteTaskRecord(uid)
                .a(ResultTransformer.getInstance(String.class));
    }

    /**
     * 修改物质记录
     */
    public static ai<MainNormalSectionItem> moveSectionItem(MainNormalSectionItem taskRecordEntity){
        return RetrofitClient.create(ApiService.class).modifyTaskRecord(taskRecordEntity)
                .a(ResultTransformer.getInstance(Long.class));
    }

    /**
     * uid and recordId both go into the request; recordId is boxed, so a null is forwarded as is.
     */
    public static ai<MainNormalSectionItem> getSectionItem(long uid,Long recordId){
        return RetrofitClient.create(ApiService.class).getRecordDetail(uid,recordId)
                .a(ResultTransformer.getInstance(MainNormalSectionItem.class));
    }

    /**
     * year is numeric but month is a String; both are forwarded exactly as given.
     */
    public static ai<NormalTabSummary> getNormalTabSummary(int year,String month){
        return RetrofitClient.create(ApiService.class).getCashRecordSummary(year,month)
                .a(ResultTransformer.getInstance(NormalTabSummary.class));
    }

    public static ai<WzTabSummary> getWzTabSummary(int year,String month){
        return RetrofitClient.create(ApiService.class).getTaskSummary(year,month)
                .a(ResultTransformer.getInstance(WzTabSummary.class));
    }

    /**
     *  修改物质状态(结账)
     */
    public static ai<String> archiveSectionItem(MainNormalSectionItem recordEntity){
        return RetrofitClient.create(ApiService.class).modifyTaskRecordStatus(recordEntity)
                .a(ResultTransformer.getInstance(String.class));
    }

    //查询全部账单
    public static ai<RecordListData> getRecordsByType(RecordParams recordParam){
        ai<RecordListData> observable = null;
        // Same split as getRecordList, decided when called: a normal book searches cash records,
        // all other types search task records.
        if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
            //普通账本
            observable = RetrofitClient.create(ApiService.class).searchCashRecords(recordParam)
                    .a(ResultTransformer.getInstance(RecordListData.class));
        }else {
            //物质账本
            observable = RetrofitClient.create(ApiService.class).searchTaskRecords(recordParam)
                    .a(ResultTransformer.getInstance(RecordListData.class));
        }
        return observable;
    }

    /**
     * Searches withdraw records only, with no book type check.
     */
    public static ai<RecordListData> getRecordsPaged(RecordParams recordParam){
        return RetrofitClient.create(ApiService.class).searchWithdrawRecords(recordParam)
                .a(ResultTransformer.getInstance(RecordListData.class));
    }

    /**
     * accountBookId picks the endpoint: 1 is the task summary, 2 the date-grouped cash records, 3
     * the withdraw summary.
     */
    public static ai<RecordListData> getRecordsByTypeCode(int accountBookId,RecordParams recordParam){
        ai<RecordListData> observable = null;
        if (accountBookId == 1) {
            //物质账单
            observable = RetrofitClient.create(ApiService.class).listTaskRecordSummary(recordParam)
                    .a(ResultTransformer.getInstance(RecordListData.class));
        }else if (accountBookId == 3) {
            //提现账单
            observable = RetrofitClient.create(ApiService.class).getWithdrawRecordSummary(recordParam)
                    .a(ResultTransformer.getInstance(RecordListData.class));
        }else if (accountBookId == 2) {
            //小本账单
            observable = RetrofitClient.create(ApiService.class).listDateCashRecords(recordParam)
                    .a(ResultTransformer.getInstance(RecordListData.class));
        }
        // Any accountBookId other than 1, 2 or 3 leaves this null.
        return  observable;
    }

    /**
     * 查询平台统计
     */
    public static ai<CalendarCheckMonthData.TaskRecordPlatformSummaryBean> getCalendarTaskSummary(CalendarCheckParams params){
        // Decodes only the nested platform summary bean, not the whole month data.
        return RetrofitClient.create(ApiService.class).getTaskRecordSummary(params)
                .a(ResultTransformer.getInstance(CalendarCheckMonthData.TaskRecordPlatformSummaryBean.class));
    }

    /**
     * 查询提现考勤统计
     */
    public static ai<CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean> getCalendarWithdrawSummary(CalendarCheckParams params){
        // Likewise decodes only the nested withdraw assets summary bean.
        return RetrofitClient.create(ApiService.class).refreshWithdrawCalendar(params)
                .a(ResultTransformer.getInstance(CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.class));
    }

    /**
     * 批量删除现金记录
     */
    public static ai<String> batchDeleteRecords(BatchDeleteParams cashRecordParam){
        // The three batch deletes share BatchDeleteParams but target cash, task and withdraw
        // records respectively, so pick by record kind.
        return RetrofitClient.create(ApiService.class).batchDeleteCashRecords(cashRecordParam)
                .a(ResultTransformer.getInstance(String.class));
    }

    /**
     * 批量删除任务记录
     */
    public static ai<String> batchDeleteItems(BatchDeleteParams taskRecordParam){
        return RetrofitClient.create(ApiService.class).batchDeleteTaskRecords(taskRecordParam)
                .a(ResultTransformer.getInstance(String.class));
    }

    /**
     * 批量删除提现记录
     */
    public static ai<String> batchRemoveEntries(BatchDeleteParams withdrawRecordParam){
        return RetrofitClient.create(ApiService.class).batchDeleteWithdrawRecords(withdrawRecordParam)
                .a(ResultTransformer.getInstance(String.class));
    }

    //批量结账记录
    public static ai<String> batchModifyRecords(BatchModifyParams taskRecordParam){
        // Batch status changes share BatchModifyParams; this one targets task records,
        // batchModifyItems targets withdraw records.
        return RetrofitClient.create(ApiService.class).batchModifyTaskRecordStatus(taskRecordParam)
                .a(ResultTransformer.getInstance(String.class));
    }

    //批量提现记录
    public static ai<String> batchModifyItems(BatchModifyParams withdrawRecordParam){
        return RetrofitClient.create(ApiService.class).batchModifyWithdrawStatus(withdrawRecordParam)
                .a(ResultTransformer.getInstance(String.class));
    }
}
