/*
 * Three device calls on ApiService, each returned as a Single after ResultTransformer.
 * getMemberList reads a list of MemberEntity from GetOrderList. getMember adds one by imei through
 * AddNewOrder and reads the resulting entity. getMemberStatus sends a memberId to DeleteOrder and
 * reads a String.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;

import io.reactivex.Single;

import java.util.List;

public class MemberService {

    /**
     * 获取设备列表
     */
    public static Single<List<MemberEntity>> getMemberList(){
        // The list element type is passed to the transformer through an anonymous TypeToken
        // subclass.
        return RetrofitClient.create(ApiService.class).GetOrderList()
                .compose(ResultTransformer.getInstance(new com.google.gson.reflect.TypeToken<List<MemberEntity>>() {}.getClass()));
    }

    /**
     * 添加设备
     */
    public static Single<MemberEntity> getMember(String imei){
        // The imei string is forwarded as it is, without any check.
        return RetrofitClient.create(ApiService.class).AddNewOrder(imei)
                .compose(ResultTransformer.getInstance(MemberEntity.class));
    }

    /**
     * 修改设备状态
     */
    public static Single<String> getMemberStatus(String memberId){
        // Calls DeleteOrder with memberId. The result is read as a String.
        return RetrofitClient.create(ApiService.class).DeleteOrder(memberId)
                .compose(ResultTransformer.getInstance(String.class));
    }
}
