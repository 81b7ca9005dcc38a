/*
 * Static wrappers over the ApiService endpoints for offline sync and record totals, each returning
 * an RxJava Single. Every method gets the service from RetrofitClient.create, calls one endpoint
 * with its arguments unchanged, and composes the reply through ResultTransformer with the target
 * type. getSyncStatus sends a SyncOfflineParams batch and reads back a list of SyncStatus, while
 * the others read aggregate data. There are no fields, so calls share no state.
 */
package com.hjq.demo.model.api;

import com.google.gson.reflect.TypeToken;
import com.hjq.demo.entity.AllDataItem;
import com.hjq.demo.entity.AllHasRecordDateItem;
import com.hjq.demo.entity.AllRecordBean;
import com.hjq.demo.entity.SyncStatus;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.SyncOfflineParams;

import io.reactivex.Single;

import java.util.List;

public class OfflineRecordApi {

    /**
     * getOtherSyncData takes no arguments, and its reply is decoded as AllDataItem.
     */
    public static Single<AllDataItem> getAllData(){
        return RetrofitClient.create(ApiService.class)
                .getOtherSyncData()
                .compose(ResultTransformer.getInstance(AllDataItem.class));

    }

    /**
     * List<SyncStatus>.class cannot be written in Java, so the transformer is given the class of
     * an anonymous TypeToken subclass.
     */
    public static Single<List<SyncStatus>> getSyncStatus(SyncOfflineParams syncOfflineParams){
        return RetrofitClient.create(ApiService.class)
                .syncOfflineData(syncOfflineParams)
                .compose(ResultTransformer.getInstance(new TypeToken<List<SyncStatus>>(){}.getClass()));


    }

    /**
     * getTotalRecordTime takes no arguments, and its result type is AllHasRecordDateItem.
     */
    public static Single<AllHasRecordDateItem> getAllHasRecordDate(){
        return RetrofitClient.create(ApiService.class)
                .getTotalRecordTime()
                .compose(ResultTransformer.getInstance(AllHasRecordDateItem.class));

    }

    /**
     * The three Longs reach getTotalTaskData in the same order. Because they are boxed, a null
     * is forwarded untouched. getRecordsByRange and getRecordsByTime do the same against the cash
     * and withdraw record endpoints.
     */
    public static Single<AllRecordBean> getAllRecords(Long date, Long date2, Long date3){
        return RetrofitClient.create(ApiService.class)
                .getTotalTaskData(date, date2, date3)
                .compose(ResultTransformer.getInstance(AllRecordBean.class));
    }

    public static Single<AllRecordBean> getRecordsByRange(Long date, Long date2, Long date3){
        return RetrofitClient.create(ApiService.class)
                .getTotalRecordData(date, date2, date3)
                .compose(ResultTransformer.getInstance(AllRecordBean.class));
    }

    public static Single<AllRecordBean> getRecordsByTime(Long date, Long date2, Long date3){
        return RetrofitClient.create(ApiService.class)
                .getTotalWithdrawData(date, date2, date3)
                .compose(ResultTransformer.getInstance(AllRecordBean.class));
    }

}
