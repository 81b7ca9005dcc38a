/*
 * Gives list screens one place for local record changes and passes each call straight to
 * CashbookDatabase. The three update methods all use syncRecord, so brush and withdraw records are
 * updated the same way.
 */
package com.hjq.demo.helper;

import com.hjq.demo.entity.MainNormalSectionItem;

/**
 *    desc   : 统计列表中记录的本地修改，由 CashbookDatabase 完成
 */
public final class SyncRecordHelper {

    private SyncRecordHelper() {
    }

    /** 删除记录：保留为已删除状态，等待同步 */
    public static void deleteRecord(MainNormalSectionItem item, int recordType) {
        CashbookDatabase.deleteOrHideRecord(item, recordType);
    }

    /** 删除本地记录 */
    public static void deleteLocalRecord(Long tableId) {
        CashbookDatabase.deleteRecordByTableId(tableId);
    }

    /** 更新已保存的记录：有 id 时按 id 查找，否则按本地 tableId 查找 */
    public static void updateBrushRecord(MainNormalSectionItem item) {
        CashbookDatabase.syncRecord(item);
    }

    public static void updateTxRecord(MainNormalSectionItem item) {
        CashbookDatabase.syncRecord(item);
    }

    public static void updateLocalTxRecord(MainNormalSectionItem item) {
        CashbookDatabase.syncRecord(item);
    }
}
