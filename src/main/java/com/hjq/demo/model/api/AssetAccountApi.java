/*
 * Fetches the asset account used last for a cashbook, platform code and record type, and decodes
 * the reply as an AssetAccountLastItem.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.AssetAccountLastItem;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;

import io.reactivex.Single;

/**
 * Static request for the asset account used last.
 */
public class AssetAccountApi {

    /**
     * 获取最后使用的资产账户信息
     */
    public static Single<AssetAccountLastItem> getLastAssetAccount(int cashbookId, String platformCode, String recordType) {
        // A new ApiService proxy is made on each call; the arguments go to ActivityGetLastAccount
        // unchanged, and ResultTransformer turns the reply into the item.
        return RetrofitClient.create(ApiService.class)
                .ActivityGetLastAccount(cashbookId, platformCode, recordType)
                .compose(ResultTransformer.<AssetAccountLastItem>getInstance(AssetAccountLastItem.class));
    }
}
