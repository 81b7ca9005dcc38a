/*
 * Sends a spoken remark with the cashbook id, cashbook code and category code to the server. It
 * yields the record the server builds, unwrapped by ResultTransformer as a MainNormalSectionItem.
 */
package com.hjq.demo.model.api;

import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;

import io.reactivex.Single;

/**
 * Static request that turns a spoken sentence into a record.
 */
public class TransactionApi {

    /**
     * 获取自动记录信息
     */
    public static Single<MainNormalSectionItem> parseVoiceText(String remark, int cashbookTypeId, String cashbookTypeCode, String categoryTypeCode) {
        // A new proxy is created on each call.
        return RetrofitClient.create(ApiService.class)
                .getAutoKeepAccount(remark, cashbookTypeId, cashbookTypeCode, categoryTypeCode)
                .compose(ResultTransformer.<MainNormalSectionItem>getInstance(MainNormalSectionItem.class));
    }
}
