/*
 * Wraps the cash-book record endpoints of ApiService as static methods that each return an RxJava
 * Single, passing the raw call through ResultTransformer together with the class of the payload
 * the caller expects. The class holds no state of its own. The only shared state it reads is the
 * current cashbook in UserPrefs, which getRecordList and getRecordsByType use to choose between a
 * normal-book endpoint and a task-record endpoint. getRecordsByTypeCode instead takes the book
 * kind as an argument and picks one of three list endpoints. Every other method forwards its
 * arguments to exactly one endpoint to query, add, change, delete, summarise or batch-process
 * records.
 */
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

import io.reactivex.Single;

import java.util.List;

public class CashBookRecordService {

    /**
     * 查询记录明细
     */
    public static Single<RecordListData> getRecordList(RecordParams recordParam){
        // The branch is chosen when this method runs, not when the Single is subscribed, so
        // switching books afterwards does not redirect a Single already built. UserPrefs must hold
        // a current cashbook, because getTypeId is called on it directly. Example: a book whose
        // type id equals TYPE_ACCOUNT_BOOK_NORMAL.getId() goes to listCashRecords; a book with any
        // other id goes to listTaskRecords.
        Single<RecordListData> observable = null;
        if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
            //普通账本
            observable = RetrofitClient.create(ApiService.class).listCashRecords(recordParam)
                    .compose(ResultTransformer.getInstance(RecordListData.class));
        }else {
            //物质账本
            observable = RetrofitClient.create(ApiService.class).listTaskRecords(recordParam)
                    .compose(ResultTransformer.getInstance(RecordListData.class));
        }
        // Both branches assign observable, so the value returned here is never null.
        return observable;
    }

    /**
     * Always calls listCashRecords, the same request getRecordList sends for a normal book, so the
     * result does not depend on the current cashbook in UserPrefs.
     */
    public static Single<RecordListData> getRecords(RecordParams recordParam){
        return RetrofitClient.create(ApiService.class).listCashRecords(recordParam)
                .compose(ResultTransformer.getInstance(RecordListData.class));
    }

    /**
     * Always calls listTaskRecords, the endpoint getRecordList uses for any book that is not
     * normal, again without reading UserPrefs.
     */
    public static Single<RecordListData> getFilteredRecords(RecordParams recordParam){
        return RetrofitClient.create(ApiService.class).listTaskRecords(recordParam)
                .compose(ResultTransformer.getInstance(RecordListData.class));
    }

    /**
     * The payload is a list, and a plain Class object cannot carry its element type. An anonymous
     * TypeToken subclass is passed instead, because its generic superclass records
     * List<MainNormalSectionItem>.
     */
    public static Single<List<MainNormalSectionItem>> getSectionItems(RecordParams recordParam){
        return RetrofitClient.create(ApiService.class).getAssetRecordList(recordParam)
                .compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<MainNormalSectionItem>>() {}.getClass()));
    }

    /**
     * 新增记录
     */
    public static Single<MainNormalSectionItem> saveSectionItem(MainNormalSectionItem entity){
        // Posts the caller's item object to uploadRecordInfo as it is; nothing here validates or
        // copies its fields.
        return RetrofitClient.create(ApiService.class).uploadRecordInfo(entity)
                .compose(ResultTransformer.getInstance(Long.class));
    }

    /**
     *  删除记录
     */
    public static Single<Long> createSectionItem(long uid,String taskName){
        // Calls the deleteRecord endpoint, passing the record uid and taskName as two separate
        // arguments.
        return RetrofitClient.create(ApiService.class).deleteRecord(uid,taskName)
                .compose(ResultTransformer.getInstance(Long.class));
    }

    /**
     * 修改记录
     */
    public static Single<MainNormalSectionItem> updateSectionItem(MainNormalSectionItem mainTaskEntity){
        // Sends the full item to modifyRecordInfo, so every field the object holds goes with the
        // request, not only the changed ones.
        return RetrofitClient.create(ApiService.class).modifyRecordInfo(mainTaskEntity)
                .compose(ResultTransformer.getInstance(Long.class));
    }

    /**
     *  新增物质记录
     */
    public static Single<MainNormalSectionItem> deleteSectionItem(MainNormalSectionItem taskRecordEntity){
        // Sends the full item to addTaskListInfo.
        return RetrofitClient.create(ApiService.class).addTaskListInfo(taskRecordEntity)
                .compose(ResultTransformer.getInstance(Long.class));
    }

    /**
     * 删除物质记录
     */
    public static Single<String> exportSectionItem(long uid){
        // Calls delTaskListInfo with only the uid. The payload is read as a String.
        return RetrofitClient.create(ApiService.class).delTaskListInfo(uid)
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * 修改物质记录
     */
    public static Single<MainNormalSectionItem> moveSectionItem(MainNormalSectionItem taskRecordEntity){
        // Sends the full item to modTaskListInfo, the task-list counterpart of updateSectionItem.
        return RetrofitClient.create(ApiService.class).modTaskListInfo(taskRecordEntity)
                .compose(ResultTransformer.getInstance(Long.class));
    }

    /**
     * Fetches one record by uid and recordId. recordId is a boxed Long and is forwarded without a
     * null check.
     */
    public static Single<MainNormalSectionItem> getSectionItem(long uid,Long recordId){
        return RetrofitClient.create(ApiService.class).getRecordInfo(uid,recordId)
                .compose(ResultTransformer.getInstance(MainNormalSectionItem.class));
    }

    /**
     * Header totals for the normal tab. month is a String and is forwarded unformatted, so the
     * caller must supply the format that getRecordListTitle expects.
     */
    public static Single<NormalTabSummary> getNormalTabSummary(int year,String month){
        return RetrofitClient.create(ApiService.class).getRecordListTitle(year,month)
                .compose(ResultTransformer.getInstance(NormalTabSummary.class));
    }

    /**
     * Takes the same year and month pair as getNormalTabSummary, but reads the counts from
     * getTaskCount into WzTabSummary.
     */
    public static Single<WzTabSummary> getWzTabSummary(int year,String month){
        return RetrofitClient.create(ApiService.class).getTaskCount(year,month)
                .compose(ResultTransformer.getInstance(WzTabSummary.class));
    }

    /**
     *  修改物质状态(结账)
     */
    public static Single<String> archiveSectionItem(MainNormalSectionItem recordEntity){
        // Sends the whole item to modifyTaskInfo to change its state. The result is read as a
        // String.
        return RetrofitClient.create(ApiService.class).modifyTaskInfo(recordEntity)
                .compose(ResultTransformer.getInstance(String.class));
    }

    //查询全部账单
    public static Single<RecordListData> getRecordsByType(RecordParams recordParam){
        // Uses the same UserPrefs-based branching as getRecordList, and the same precondition, but
        // targets the search endpoints SearchRecordList and SearchTaskRecordList.
        Single<RecordListData> observable = null;
        if (UserPrefs.getInstance().getCurrentCashbook().getTypeId() == CashBookTypeEnum.TYPE_ACCOUNT_BOOK_NORMAL.getId()) {
            //普通账本
            observable = RetrofitClient.create(ApiService.class).SearchRecordList(recordParam)
                    .compose(ResultTransformer.getInstance(RecordListData.class));
        }else {
            //物质账本
            observable = RetrofitClient.create(ApiService.class).SearchTaskRecordList(recordParam)
                    .compose(ResultTransformer.getInstance(RecordListData.class));
        }
        return observable;
    }

    /**
     * Always calls SearchWithdrawRecordList, whatever cashbook is current.
     */
    public static Single<RecordListData> getRecordsPaged(RecordParams recordParam){
        return RetrofitClient.create(ApiService.class).SearchWithdrawRecordList(recordParam)
                .compose(ResultTransformer.getInstance(RecordListData.class));
    }

    /**
     * The book kind comes from the argument, not from UserPrefs. Example: 1 calls
     * getTaskRecordSummary, 2 calls getDateRecordList and 3 calls getWithdrawList.
     */
    public static Single<RecordListData> getRecordsByTypeCode(int accountBookId,RecordParams recordParam){
        Single<RecordListData> observable = null;
        if (accountBookId == 1) {
            //物质账单
            observable = RetrofitClient.create(ApiService.class).getTaskRecordSummary(recordParam)
                    .compose(ResultTransformer.getInstance(RecordListData.class));
        }else if (accountBookId == 3) {
            //提现账单
            observable = RetrofitClient.create(ApiService.class).getWithdrawList(recordParam)
                    .compose(ResultTransformer.getInstance(RecordListData.class));
        }else if (accountBookId == 2) {
            //小本账单
            observable = RetrofitClient.create(ApiService.class).getDateRecordList(recordParam)
                    .compose(ResultTransformer.getInstance(RecordListData.class));
        }
        // For any other accountBookId, such as 0 or 4, no branch assigns observable and null is
        // returned. Callers must pass 1, 2 or 3, or check for null before subscribing.
        return  observable;
    }

    /**
     * 查询平台统计
     */
    public static Single<CalendarCheckMonthData.TaskRecordPlatformSummaryBean> getCalendarTaskSummary(CalendarCheckParams params){
        // Forwards the calendar params to getTaskPlatformSummary. The payload is the nested
        // platform-summary bean, not the whole month data.
        return RetrofitClient.create(ApiService.class).getTaskPlatformSummary(params)
                .compose(ResultTransformer.getInstance(CalendarCheckMonthData.TaskRecordPlatformSummaryBean.class));
    }

    /**
     * 查询提现考勤统计
     */
    public static Single<CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean> getCalendarWithdrawSummary(CalendarCheckParams params){
        // The withdraw counterpart of getCalendarTaskSummary. It uses GetWithdrawCalendarRecordV2
        // and reads the nested assets-summary bean.
        return RetrofitClient.create(ApiService.class).GetWithdrawCalendarRecordV2(params)
                .compose(ResultTransformer.getInstance(CalendarCheckTxMonthData.WithdrawRecordAssetsSummaryBean.class));
    }

    /**
     * 批量删除现金记录
     */
    public static Single<String> batchDeleteRecords(BatchDeleteParams cashRecordParam){
        // The three batch deletes all take BatchDeleteParams and differ only in endpoint
        // (batchDeleteRecord, BatchEditDelete, DataInfoDelete), so the compiler cannot tell them
        // apart. Pick by record kind.
        return RetrofitClient.create(ApiService.class).batchDeleteRecord(cashRecordParam)
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * 批量删除任务记录
     */
    public static Single<String> batchDeleteItems(BatchDeleteParams taskRecordParam){
        // Batch delete through BatchEditDelete. The result is a String.
        return RetrofitClient.create(ApiService.class).BatchEditDelete(taskRecordParam)
                .compose(ResultTransformer.getInstance(String.class));
    }

    /**
     * 批量删除提现记录
     */
    public static Single<String> batchRemoveEntries(BatchDeleteParams withdrawRecordParam){
        // Batch delete through DataInfoDelete. The result is a String.
        return RetrofitClient.create(ApiService.class).DataInfoDelete(withdrawRecordParam)
                .compose(ResultTransformer.getInstance(String.class));
    }

    //批量结账记录
    public static Single<String> batchModifyRecords(BatchModifyParams taskRecordParam){
        // Both batch modifies take BatchModifyParams. This one calls BatchEditCancle.
        return RetrofitClient.create(ApiService.class).BatchEditCancle(taskRecordParam)
                .compose(ResultTransformer.getInstance(String.class));
    }

    //批量提现记录
    public static Single<String> batchModifyItems(BatchModifyParams withdrawRecordParam){
        // Calls WithdrawBatchArrive with the same BatchModifyParams type as batchModifyRecords.
        return RetrofitClient.create(ApiService.class).WithdrawBatchArrive(withdrawRecordParam)
                .compose(ResultTransformer.getInstance(String.class));
    }
}
