package com.hjq.demo.model.api;

import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.RecordBorrowInfo;
import com.hjq.demo.model.ApiService;
import com.hjq.demo.model.RetrofitClient;
import com.hjq.demo.model.callback.ResultTransformer;

import io.reactivex.Single;

/**
 * Static requests for borrow and lend records, which are cash records of the debit categories:
 * they are saved, changed and deleted through the same requests as every cash record
 * (RecordSyncApi); their borrow details and closing have requests of their own.
 */
public class BorrowApi {

    /**
     * 上传借入借出记录
     */
    public static Single<MainNormalSectionItem> save(MainNormalSectionItem item) {
        return RecordSyncApi.add(item);
    }

    /**
     * 修改借入借出记录
     */
    public static Single<MainNormalSectionItem> update(MainNormalSectionItem item) {
        return RecordSyncApi.update(item);
    }

    /**
     * 删除借入借出记录
     */
    public static Single<Long> delete(long cashRecordId) {
        return RecordSyncApi.delete(cashRecordId, null);
    }

    /**
     * 获取借入借出记录的借款信息
     */
    public static Single<RecordBorrowInfo> getBorrowInfo(long cashRecordId) {
        return RetrofitClient.create(ApiService.class)
                .getBorrowInfo(cashRecordId)
                .compose(ResultTransformer.<RecordBorrowInfo>getInstance(RecordBorrowInfo.class));
    }

    /**
     * 结束还款或收款
     */
    public static Single<String> finishDebit(long cashRecordId) {
        return RetrofitClient.create(ApiService.class)
                .finishDebit(cashRecordId)
                .compose(ResultTransformer.<String>getInstance(String.class));
    }
}
