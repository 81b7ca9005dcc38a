package com.hjq.demo.model.api;

import com.hjq.demo.entity.MainNormalSectionItem;

import io.reactivex.Single;

/**
 * Static requests for borrow and lend records, which are cash records of the debit categories:
 * they go through the same requests as every cash record (RecordSyncApi).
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
}
