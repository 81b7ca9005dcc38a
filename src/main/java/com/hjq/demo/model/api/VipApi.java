/*
 * Static wrappers over the VIP endpoints in ApiService: status, card, level, packages, orders and
 * records. Each method gets the service from RetrofitClient.create, forwards any argument
 * unchanged, and composes the result with ResultTransformer.getInstance using the type to read.
 * List results pass an anonymous TypeToken subclass so the element type is kept. No state is
 * shared between the methods.
 */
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

import io.reactivex.Single;

import java.util.List;

/**
 *    desc   : VIP相关API
 */
public class VipApi {

    /**
     * The GetVipInfo reply is read as a boxed Integer, not as an entity.
     */
    public static Single<Integer> getVipStatus() {
        return RetrofitClient.create(ApiService.class).GetVipInfo()
                .compose(ResultTransformer.getInstance(Integer.class));
    }

    /**
     * The GetVipCardInfo reply is read as VipCardInfoData.
     */
    public static Single<VipCardInfoData> getVipCard() {
        return RetrofitClient.create(ApiService.class).GetVipCardInfo()
                .compose(ResultTransformer.getInstance(VipCardInfoData.class));
    }

    public static Single<VipBecomeData> getVipBecome() {
        return RetrofitClient.create(ApiService.class).GetVipLevel()
                .compose(ResultTransformer.getInstance(VipBecomeData.class));
    }

    /**
     * The package list keeps its VipPackageInfo element type through the TypeToken subclass.
     */
    public static Single<List<VipPackageInfo>> getVipPackages() {
        return RetrofitClient.create(ApiService.class).GetVipPackageList()
                .compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<VipPackageInfo>>() {}.getClass()));
    }

    /**
     * A new order and a looked-up order both come back as VipOrderData, so callers handle both
     * with one type.
     */
    public static Single<VipOrderData> createVipOrder(VipOrderParams params) {
        return RetrofitClient.create(ApiService.class).GetVipOrderId(params)
                .compose(ResultTransformer.getInstance(VipOrderData.class));
    }

    /**
     * The order string goes to GetVipOrderInfo unchanged.
     */
    public static Single<VipOrderData> getVipOrder(String params) {
        return RetrofitClient.create(ApiService.class).GetVipOrderInfo(params)
                .compose(ResultTransformer.getInstance(VipOrderData.class));
    }

    /**
     * The records from GetVipRecordList keep their VipRecordData element type through the
     * TypeToken subclass.
     */
    public static Single<List<VipRecordData>> getVipRecords() {
        return RetrofitClient.create(ApiService.class).GetVipRecordList()
                .compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<VipRecordData>>() {}.getClass()));
    }
}
