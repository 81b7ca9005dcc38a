/*
 * Sends a changed MainNormalSectionItem through ApiService.WithdrawArrive and returns the reply
 * decoded by ResultTransformer as an item.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;

import io.reactivex.Single;

/**
 * Static request that uploads the status of one withdraw record.
 */
public class RecordApi {

    /**
     * 修改提现状态
     */
    public static Single<MainNormalSectionItem> upload(MainNormalSectionItem item) {
        // No fields are set or checked here, so the item goes out as the caller prepared it.
        return RetrofitClient.create(ApiService.class)
                .WithdrawArrive(item)
                .compose(ResultTransformer.<MainNormalSectionItem>getInstance(MainNormalSectionItem.class));
    }
}
