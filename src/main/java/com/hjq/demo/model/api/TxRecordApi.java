/*
 * Holds two static requests for withdraw records, each built on a fresh ApiService proxy and
 * unwrapped by ResultTransformer. delete sends only an id and reads a String, while update sends
 * the whole item and reads one back.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;

import io.reactivex.Single;

/**
 * Static requests that change or delete one withdraw record.
 */
public class TxRecordApi {

    /**
     * 删除提现记录
     */
    public static Single<String> delete(long id) {
        return RetrofitClient.create(ApiService.class)
                .WithdrawDelete(id)
                .compose(ResultTransformer.<String>getInstance(String.class));
    }

    /**
     * 修改提现状态
     */
    public static Single<MainNormalSectionItem> update(MainNormalSectionItem item) {
        // The returned Single carries the server's copy, parsed as a MainNormalSectionItem.
        return RetrofitClient.create(ApiService.class)
                .WithdrawArrive(item)
                .compose(ResultTransformer.<MainNormalSectionItem>getInstance(MainNormalSectionItem.class));
    }
}
