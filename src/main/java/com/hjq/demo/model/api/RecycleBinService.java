/*
 * Recycle-bin calls on ApiService, each returned as a Single after ResultTransformer. GetCountInfo
 * reads the bin summary. Deleted task accounts and deleted platform accounts each have a list call
 * and a batch restore by id list. Deleted records come in three kinds: cash, task/payout and
 * withdraw. Each kind has a list call taking RecordParams and a restore call taking
 * RecycleBinRestoreParams. Because those parameter types are shared across the kinds, the method
 * alone decides which kind a request touches.
 */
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

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class RecycleBinService {
    /**
     * 获取回收站
     */
    public static Single<RecycleBinInfo> getRecycleBinInfo(){
        // Takes no arguments and reads the bin summary into RecycleBinInfo.
        return RetrofitClient.create(ApiService.class).GetCountInfo()
                .compose(ResultTransformer.getInstance(RecycleBinInfo.class));
    }

    /**
     * 获取已删除任务账户列表
     */
    public static Single<List<TaskAccountEntity>> getDeletedTaskAccounts(){
        // Reads deleted task accounts from GetTaskAccountIconList. The list element type is
        // carried by a TypeToken subclass.
        return RetrofitClient.create(ApiService.class).GetTaskAccountIconList()
                .compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<TaskAccountEntity>>() {}.getClass()));
    }

    /**
     * 批量复原任务账户
     *
     * @param uids 账户ID集合
     */
    public static Single<String> purgeRecycleBinItems(ArrayList<Long> uids){
        // Sends the uid list to ReSetAccoount as it is. There is no emptiness or duplicate check
        // here.
        return RetrofitClient.create(ApiService.class).ReSetAccoount(uids)
                .compose(ResultTransformer.getInstance(RecycleBinInfo.class));
    }

    /**
     * 获取已删除平台账户
     */
    public static Single<List<PlatformAccountItem>> getPlatformAccounts(){
        // Reads deleted platform accounts from getPlatformAccountRecycleList as a list of
        // PlatformAccountItem.
        return RetrofitClient.create(ApiService.class).getPlatformAccountRecycleList()
                .compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<PlatformAccountItem>>() {}.getClass()));
    }

    /**
     * 批量复原平台账户
     *
     * @param uids 账户ID集合
     */
    public static Single<String> clearRecycleBinItems(ArrayList<Long> uids){
        // The platform-account counterpart of the task-account restore. It sends the uid list
        // unchecked to ReSetAssetAccoount.
        return RetrofitClient.create(ApiService.class).ReSetAssetAccoount(uids)
                .compose(ResultTransformer.getInstance(RecycleBinInfo.class));
    }


    /**
     * 获取已删除的现金记录
     *
     * @param recordBinParams 记录请求类
     */
    public static Single<RecordListData> getRecycleRecords(RecordParams recordBinParams){
        // Lists deleted cash records through DeleteListInfo. Its restore counterpart is
        // restoreItems.
        return RetrofitClient.create(ApiService.class).DeleteListInfo(recordBinParams)
                .compose(ResultTransformer.getInstance(RecordListData.class));
    }

    /**
     * 获取已删除的任务/出款记录
     *
     * @param recordBinParams 记录请求类
     */
    public static Single<RecordListData> getRecycleRecordsPage(RecordParams recordBinParams){
        // Lists deleted task/payout records through DeleteListInfo2. Its restore counterpart is
        // restoreItemsBatch.
        return RetrofitClient.create(ApiService.class).DeleteListInfo2(recordBinParams)
                .compose(ResultTransformer.getInstance(RecordListData.class));
    }

    /**
     * 获取已删除提现记录
     *
     * @param recordBinParams 记录请求类
     */
    public static Single<RecordListData> getRecycleRecordsAll(RecordParams recordBinParams){
        // Lists deleted withdraw records through DeleteListInfo3. Its restore counterpart is
        // restoreItemsAll.
        return RetrofitClient.create(ApiService.class).DeleteListInfo3(recordBinParams)
                .compose(ResultTransformer.getInstance(RecordListData.class));
    }

    /**
     * 批量复原现金记录
     */
    public static Single<List<MainNormalSectionItem>> restoreItems(RecycleBinRestoreParams recordBinParams){
        // Restores cash records through DeleteListResetInfo and reads back a list of
        // MainNormalSectionItem.
        return RetrofitClient.create(ApiService.class).DeleteListResetInfo(recordBinParams)
                .compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<MainNormalSectionItem>>() {}.getClass()));
    }

    /**
     * 批量复原任务/出款记录
     */
    public static Single<List<MainNormalSectionItem>> restoreItemsBatch(RecycleBinRestoreParams recordBinParams){
        // Restores task/payout records through DeleteListResetInfo2, using the same params and
        // result types as restoreItems.
        return RetrofitClient.create(ApiService.class).DeleteListResetInfo2(recordBinParams)
                .compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<MainNormalSectionItem>>() {}.getClass()));
    }

    /**
     * 批量复原提现记录
     */
    public static Single<List<MainNormalSectionItem>> restoreItemsAll(RecycleBinRestoreParams recordBinParams){
        // Restores withdraw records through DeleteListResetInfo3, using the same params and result
        // types as restoreItems.
        return RetrofitClient.create(ApiService.class).DeleteListResetInfo3(recordBinParams)
                .compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<MainNormalSectionItem>>() {}.getClass()));
    }

}
