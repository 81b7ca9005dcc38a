package com.hjq.demo.model.api;

import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;

import io.reactivex.Single;

/**
 * Static requests for borrow and lend records, which are cash records of the debit categories.
 */
public class BorrowApi {

    /**
     * 上传借入借出记录
     */
    public static Single<MainNormalSectionItem> save(MainNormalSectionItem item) {
        return RetrofitClient.create(ApiService.class)
                .uploadRecordInfo(item)
                .compose(ResultTransformer.<MainNormalSectionItem>getInstance(MainNormalSectionItem.class));
    }

    /**
     * 修改借入借出记录
     */
    public static Single<MainNormalSectionItem> update(MainNormalSectionItem item) {
        return RetrofitClient.create(ApiService.class)
                .modifyRecordInfo(item)
                .compose(ResultTransformer.<MainNormalSectionItem>getInstance(MainNormalSectionItem.class));
    }

    /**
     * 删除借入借出记录
     */
    public static Single<Long> delete(long cashRecordId) {
        return RetrofitClient.create(ApiService.class)
                .deleteRecord(cashRecordId, null)
                .compose(ResultTransformer.<Long>getInstance(Long.class));
    }
}
