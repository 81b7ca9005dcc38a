/*
 * Wraps three ApiService calls as Singles, each passed through ResultTransformer for its payload
 * type: delete by task record id, delete by cash record id with a cashbook type code, and upload a
 * changed item.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;

import io.reactivex.Single;

/**
 * Static requests that change or delete one brush (task) record.
 */
public class BrushRecordApi {

    /**
     * 删除单条任务记录
     */
    public static Single<String> delete(long taskRecordId) {
        // delTaskListInfo takes the task record id, and the reply is read as a String.
        return RetrofitClient.create(ApiService.class)
                .delTaskListInfo(taskRecordId)
                .compose(ResultTransformer.<String>getInstance(String.class));
    }

    /**
     * 删除一条记录信息
     */
    public static Single<Long> deleteTask(long cashRecordId, String cashbookTypeCode) {
        // Unlike delete, this calls deleteRecord with a cash record id and a type code, and yields
        // a Long.
        return RetrofitClient.create(ApiService.class)
                .deleteRecord(cashRecordId, cashbookTypeCode)
                .compose(ResultTransformer.<Long>getInstance(Long.class));
    }

    /**
     * 修改服务器的任务信息和任务状态
     */
    public static Single<String> update(MainNormalSectionItem item) {
        return RetrofitClient.create(ApiService.class)
                .modifyTaskInfo(item)
                .compose(ResultTransformer.<String>getInstance(String.class));
    }
}
