/*
 * Requests the member list through ApiService.GetOrderList and decodes it as a list of
 * MemberEntity.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;

import io.reactivex.Single;

import java.util.List;

/**
 * Static request for the member list.
 */
public class MemberApi {

    /**
     * 成员列表
     */
    public static Single<List<MemberEntity>> getMemberList() {
        // A TypeToken carries the generic List<MemberEntity> type, which a plain Class object
        // cannot express after erasure.
        return RetrofitClient.create(ApiService.class)
                .GetOrderList()
                .compose(ResultTransformer.<List<MemberEntity>>getInstance(new com.google.gson.reflect.TypeToken<List<MemberEntity>>() {}.getType()));
    }
}
