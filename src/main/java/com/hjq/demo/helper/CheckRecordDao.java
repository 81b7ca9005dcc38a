/*
 * Static facade over CashbookDatabase for the bookkeeping and reconciliation screens. Each method
 * ends in exactly one CashbookDatabase call and adds no logic of its own. Several names are
 * aliases of one operation: updateLocalRecord, save(item) and saveLocal all run updateRecord. The
 * flag updates come in an id form and a local tableId form, each with an alias.
 */
package com.hjq.demo.helper;

import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;

import java.util.List;

/**
 *    desc   : 记账与对账页面的本地数据读写，由 CashbookDatabase 完成
 */
public final class CheckRecordDao {

    private CheckRecordDao() {
    }

    /** 新增记录 */
    public static void insertRecord(MainNormalSectionItem item) {
        CashbookDatabase.insertRecord(item);
    }

    /** 更新已保存的记录：有 id 时按 id 查找，否则按本地 tableId 查找 */
    public static void updateRecord(MainNormalSectionItem item) {
        CashbookDatabase.syncRecord(item);
    }

    public static void updateLocalRecord(MainNormalSectionItem item) {
        updateRecord(item);
    }

    /**
     * Despite its name, this updates an existing record; new records go through insertRecord.
     */
    public static void save(MainNormalSectionItem item) {
        updateRecord(item);
    }

    public static void saveLocal(MainNormalSectionItem item) {
        updateRecord(item);
    }

    /** 删除记录：保留为已删除状态，等待同步 */
    public static void updateRecordState(MainNormalSectionItem item, int recordType) {
        // recordType is passed through unchanged; deleteOrHideRecord decides what each value
        // means.
        CashbookDatabase.deleteOrHideRecord(item, recordType);
    }

    /** 删除本地记录 */
    public static void deleteRecord(Long tableId) {
        // Unlike updateRecordState, this goes straight to deleteRecordByTableId and takes no
        // recordType.
        CashbookDatabase.deleteRecordByTableId(tableId);
    }

    /** 更新对账状态（清本金、清佣金、存疑）及同步标识，按 id 查找 */
    public static void save(Long id, Integer isClearCommission, Integer isClearPrincipal, Integer isDoubt, int isSync) {
        // The three state flags are Integer, so callers may pass null and updateRecordFlags
        // decides what null means; isSync is a primitive and must always be given.
        CashbookDatabase.updateRecordFlags(id, isClearCommission, isClearPrincipal, isDoubt, isSync);
    }

    public static void updateClearStateById(Long id, Integer isClearCommission, Integer isClearPrincipal, Integer isDoubt, int isSync) {
        save(id, isClearCommission, isClearPrincipal, isDoubt, isSync);
    }

    /** 更新对账状态及同步标识，按本地 tableId 查找 */
    public static void saveByTableId(Long tableId, Integer isClearCommission, Integer isClearPrincipal, Integer isDoubt, int isSync) {
        CashbookDatabase.updateRecordFlagsByTableId(tableId, isClearCommission, isClearPrincipal, isDoubt, isSync);
    }

    public static void updateClearStateByTableId(Long tableId, Integer isClearCommission, Integer isClearPrincipal, Integer isDoubt, int isSync) {
        saveByTableId(tableId, isClearCommission, isClearPrincipal, isDoubt, isSync);
    }

    /** 当前用户的常用类别 */
    public static CategoryItem getCategory(String cashbookTypeCode, String type) {
        // Returns a single CategoryItem from getCommonCategories, while getCategoryList returns a
        // list for the same two arguments.
        return CashbookDatabase.getCommonCategories(cashbookTypeCode, type);
    }

    /** 未登录时的默认类别 */
    public static List<CategoryItem> getCategoryList(String cashbookTypeCode, String type) {
        return CashbookDatabase.listCategories(cashbookTypeCode, type);
    }

    public static List<MemberEntity> getMemberList() {
        return CashbookDatabase.listMembers();
    }
}
