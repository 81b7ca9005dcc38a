/*
 * Builds one-shot network requests for a single record. Each static method creates the ApiService
 * proxy through RetrofitClient, calls one endpoint with its arguments, and passes the resulting
 * Single through ResultTransformer for the expected result class. Nothing is sent until a caller
 * subscribes, and no state is kept between calls.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;

import io.reactivex.Single;

/**
 * Static requests that send one edited record to the server: cash records through add, update
 * and delete, the status of brush (task) records through sync and updateRecord.
 */
public class RecordSyncApi {

    /**
     * 上传流水记录信息
     */
    public static Single<MainNormalSectionItem> add(MainNormalSectionItem item) {
        // Sends the whole item and yields the server's reply, parsed as a MainNormalSectionItem.
        return RetrofitClient.create(ApiService.class)
                .uploadRecordInfo(item)
                .compose(ResultTransformer.<MainNormalSectionItem>getInstance(MainNormalSectionItem.class));
    }

    /**
     * 修改流水记录信息
     */
    public static Single<MainNormalSectionItem> update(MainNormalSectionItem item) {
        return RetrofitClient.create(ApiService.class)
                .modifyRecordInfo(item)
                .compose(ResultTransformer.<MainNormalSectionItem>getInstance(MainNormalSectionItem.class));
    }

    /**
     * 删除一条记录信息
     */
    public static Single<Long> delete(long cashRecordId, String cashbookTypeCode) {
        // Both the record id and its cashbook type code go to the server, and the result is read
        // as a Long.
        return RetrofitClient.create(ApiService.class)
                .deleteRecord(cashRecordId, cashbookTypeCode)
                .compose(ResultTransformer.<Long>getInstance(Long.class));
    }

    /**
     * 修改服务器的任务信息和任务状态
     */
    public static Single<String> sync(MainNormalSectionItem item) {
        // Only forwards to updateRecord, so both names send the same request.
        return updateRecord(item);
    }

    /**
     * 修改服务器的任务信息和任务状态
     */
    public static Single<String> updateRecord(MainNormalSectionItem item) {
        return RetrofitClient.create(ApiService.class)
                .modifyTaskInfo(item)
                .compose(ResultTransformer.<String>getInstance(String.class));
    }
}
