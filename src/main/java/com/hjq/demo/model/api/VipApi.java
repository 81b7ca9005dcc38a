package com.hjq.demo.model.api;

import com.hjq.demo.entity.VipBecomeData;
import com.hjq.demo.entity.VipCardInfoData;
import com.hjq.demo.entity.VipOrderData;
import com.hjq.demo.entity.VipPackageInfo;
import com.hjq.demo.entity.VipRecordData;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;
import com.hjq.demo.model.params.VipOrderParams;

import io.reactivex.ai;

import java.util.List;

/**
 *    desc   : VIP相关API
 */
public class VipApi {

    /**
     * The status comes back as a bare Integer; no mapping to named states is done here.
     */
    public static ai<Integer> getVipStatus() {
        return RetrofitClient.create(ApiService.class).getVipStatus()
                .a(ResultTransformer.getInstance(Integer.class));
    }

    public static ai<VipCardInfoData> getVipCard() {
        return RetrofitClient.create(ApiService.class).getVipCard()
                .a(ResultTransformer.getInstance(VipCardInfoData.class));
    }

    public static ai<VipBecomeData> getVipBecome() {
        return RetrofitClient.create(ApiService.class).getVipBecome()
                .a(ResultTransformer.getInstance(VipBecomeData.class));
    }

    /**
     * List types go through an anonymous TypeToken subclass, since List<VipPackageInfo>.class is
     * not valid Java.
     */
    public static ai<List<VipPackageInfo>> getVipPackages() {
        return RetrofitClient.create(ApiService.class).getVipPackages()
                .a(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<VipPackageInfo>>() {}.getClass()));
    }

    /**
     * Creating an order and fetching one by its string key both produce VipOrderData.
     */
    public static ai<VipOrderData> createVipOrder(VipOrderParams params) {
        return RetrofitClient.create(ApiService.class).createVipOrder(params)
                .a(ResultTransformer.getInstance(VipOrderData.class));
    }

    public static ai<VipOrderData> getVipOrder(String params) {
        return RetrofitClient.create(ApiService.class).getVipOrder(params)
                .a(ResultTransformer.getInstance(VipOrderData.class));
    }

    /**
     * Returns all records in one call; no paging parameters are sent.
     */
    public static ai<List<VipRecordData>> getVipRecords() {
        return RetrofitClient.create(ApiService.class).getVipRecords()
                .a(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<VipRecordData>>() {}.getClass()));
    }
}
