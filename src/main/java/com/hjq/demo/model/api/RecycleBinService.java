package com.hjq.demo.model.api;

import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.PlatformAccountItem;
import com.hjq.demo.entity.RecordListData;
import com.hjq.demo.entity.RecycleBinInfo;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.model.params.RecycleBinRestoreParams;

import io.reactivex.ai;

import java.util.ArrayList;
import java.util.List;

/**
 * Three record kinds (cash, task/payout, withdraw) and two account kinds each have their own list
 * call and restore call.
 */
public class RecycleBinService {
    /**
     * 获取回收站
     */
    public static ai<RecycleBinInfo> getRecycleBinInfo(){
        return RetrofitClient.create(ApiService.class).getRecycleBin()
                .a(ResultTransformer.getInstance(RecycleBinInfo.class));
    }

    /**
     * 获取已删除任务账户列表
     */
    public static ai<List<TaskAccountEntity>> getDeletedTaskAccounts(){
        // The TypeToken subclass keeps List<TaskAccountEntity> at runtime for decoding.
        return RetrofitClient.create(ApiService.class).listRecycledTaskAccounts()
                .a(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<TaskAccountEntity>>() {}.getClass()));
    }

    /**
     * 批量复原任务账户
     *
     * @param uids 账户ID集合
     */
    public static ai<String> purgeRecycleBinItems(ArrayList<Long> uids){
        // The whole id list goes out in one request; an empty list is still sent.
        return RetrofitClient.create(ApiService.class).restoreTaskAccounts(uids)
                .a(ResultTransformer.getInstance(RecycleBinInfo.class));
    }

    /**
     * 获取已删除平台账户
     */
    public static ai<List<PlatformAccountItem>> getPlatformAccounts(){
        return RetrofitClient.create(ApiService.class).listRecycledPlatformAccounts()
                .a(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<PlatformAccountItem>>() {}.getClass()));
    }

    /**
     * 批量复原平台账户
     *
     * @param uids 账户ID集合
     */
    public static ai<String> clearRecycleBinItems(ArrayList<Long> uids){
        // Platform account ids are likewise sent together in a single request.
        return RetrofitClient.create(ApiService.class).restorePlatformAccounts(uids)
                .a(ResultTransformer.getInstance(RecycleBinInfo.class));
    }


    /**
     * 获取已删除的现金记录
     *
     * @param recordBinParams 记录请求类
     */
    public static ai<RecordListData> getRecycleRecords(RecordParams recordBinParams){
        // The same RecordParams type serves all three recycled-record lists; only the endpoint
        // differs.
        return RetrofitClient.create(ApiService.class).listRecycledCashRecords(recordBinParams)
                .a(ResultTransformer.getInstance(RecordListData.class));
    }

    /**
     * 获取已删除的任务/出款记录
     *
     * @param recordBinParams 记录请求类
     */
    public static ai<RecordListData> getRecycleRecordsPage(RecordParams recordBinParams){
        return RetrofitClient.create(ApiService.class).listRecycledTaskRecords(recordBinParams)
                .a(ResultTransformer.getInstance(RecordListData.class));
    }

    /**
     * 获取已删除提现记录
     *
     * @param recordBinParams 记录请求类
     */
    public static ai<RecordListData> getRecycleRecordsAll(RecordParams recordBinParams){
        return RetrofitClient.create(ApiService.class).listRecycledWithdrawRecords(recordBinParams)
                .a(ResultTransformer.getInstance(RecordListData.class));
    }

    /**
     * 批量复原现金记录
     */
    public static ai<List<MainNormalSectionItem>> restoreItems(RecycleBinRestoreParams recordBinParams){
        // Restore calls take RecycleBinRestoreParams and decode the reply as a list of
        // MainNormalSectionItem through the anonymous TypeToken.
        return RetrofitClient.create(ApiService.class).restoreCashRecords(recordBinParams)
                .a(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<MainNormalSectionItem>>() {}.getClass()));
    }

    /**
     * 批量复原任务/出款记录
     */
    public static ai<List<MainNormalSectionItem>> restoreItemsBatch(RecycleBinRestoreParams recordBinParams){
        return RetrofitClient.create(ApiService.class).restoreTaskRecords(recordBinParams)
                .a(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<MainNormalSectionItem>>() {}.getClass()));
    }

    /**
     * 批量复原提现记录
     */
    public static ai<List<MainNormalSectionItem>> restoreItemsAll(RecycleBinRestoreParams recordBinParams){
        return RetrofitClient.create(ApiService.class).restoreWithdrawRecords(recordBinParams)
                .a(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<MainNormalSectionItem>>() {}.getClass()));
    }

}
