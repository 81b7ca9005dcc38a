/*
 * Reads and writes a local greenDAO database, reached through MyApplication.getDatabase(), holding
 * cashbooks, records (MainNormalSectionItem), categories, asset accounts, members, task accounts
 * and task types. Many queries are limited to the logged-in user's id from UserPrefs, while others
 * match rows stored with UserId 0 or have no user condition at all. Cashbooks and records are
 * soft-deleted by setting IsDelete to 1, and most record reads skip those rows; categories,
 * accounts, members and task accounts are removed outright. IsSync comes from callers, and
 * listUnsyncedRecords gathers rows where it is 0. Renames copy names into stored records inside
 * async transactions, and the summary builders pick a time window from a type string and add up
 * amounts as decimal strings.
 */
package com.hjq.demo.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.db.AccountBookItemDao;
import com.hjq.demo.db.AssertAccountItemDao;
import com.hjq.demo.db.CategoryItemDao;
import com.hjq.demo.db.MainNormalSectionItemDao;
import com.hjq.demo.db.MemberEntityDao;
import com.hjq.demo.db.TaskAccountEntityDao;
import com.hjq.demo.db.TaskTypeEntityDao;
import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.entity.TaskTypeEntity;
import com.hjq.demo.entity.WithdrawSummaryData;
import com.hjq.demo.entity.WzTabSummary;
import com.hjq.demo.enums.CashBookTypeEnum;
import com.hjq.demo.model.params.CashbookUpdateParams;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.other.UserPrefs;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields and keeps no state of its own. Each method reaches the database through
 * MyApplication.getDatabase() and the user through UserPrefs, so both must be set up first;
 * user-scoped methods also need getUser() to return a user, because its id is read without a null
 * check.
 */
public class CashbookDatabase {

    /**
     * Picks the first non-deleted cashbook stored with UserId 0. When there is none, it builds a
     * default cashbook in memory that is not saved here, so each call makes a new instance until a
     * caller stores one, for example through saveCashbook.
     */
    public static AccountBookItem getDefaultCashbook() {
        AccountBookItem book;
        List<AccountBookItem> list = MyApplication.getDatabase().getAccountBookItemDao().queryBuilder().where(AccountBookItemDao.Properties.UserId.eq(0), new WhereCondition[]{AccountBookItemDao.Properties.IsDelete.eq(Integer.valueOf(0))}).build().list();
        // An empty result and a null first element both lead to the in-memory default. When
        // several rows match, the first one in query order wins, since no ordering is given.
        if (list.isEmpty() || list.get(0) == null) {
            book = new AccountBookItem();
            // The default is marked as the default book, gets the brush type code and id from
            // CashBookTypeEnum, the member code SELF and a budget of "0", and belongs to UserId 0
            // like the rows searched above.
            book.setIsDefault(1);
            book.setName("网赚账本");
            book.setPageCode("default");
            book.setTypeCode(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getCode());
            book.setTypeId(CashBookTypeEnum.TYPE_ACCOUNT_BOOK_BRUSH.getId());
            book.setDefaultMember("SELF");
            book.setBudget("0");
            book.setUserId(0);
        } else {
            book = list.get(0);
        }
        return book;
    }

    /**
     * Non-deleted cashbooks of the current user, in whatever order the database returns them.
     */
    public static List<AccountBookItem> listCashbooks() {
        return MyApplication.getDatabase().getAccountBookItemDao().queryBuilder().where(AccountBookItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{AccountBookItemDao.Properties.IsDelete.eq(Integer.valueOf(0))}).build().list();
    }

    /**
     * Looks up one cashbook by id among the current user's non-deleted books. Returns null when
     * the book is missing or soft-deleted; unique() throws if more than one row matches.
     */
    public static AccountBookItem getCashbook(int id) {
        AccountBookItem book = MyApplication.getDatabase().getAccountBookItemDao().queryBuilder().where(AccountBookItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{AccountBookItemDao.Properties.Id.eq(Integer.valueOf(id)), AccountBookItemDao.Properties.IsDelete.eq(Integer.valueOf(0))}).build().unique();
        return book;
    }

    public static void saveCashbook(AccountBookItem book) {
        MyApplication.getDatabase().getAccountBookItemDao().insertOrReplace(book);
    }

    /**
     * Copies six editable fields from params, storing nulls wherever params leaves a field unset.
     * IsDelete is not part of the filter, so a soft-deleted book is updated too, and an unknown id
     * does nothing.
     */
    public static void updateCashbook(int id, CashbookUpdateParams params) {
        AccountBookItem book = MyApplication.getDatabase().getAccountBookItemDao().queryBuilder().where(AccountBookItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{AccountBookItemDao.Properties.Id.eq(Integer.valueOf(id))}).unique();
        if (book != null) {
            book.setName(params.getName());
            book.setBudget(params.getBudget());
            book.setStartDate(params.getStartDate());
            book.setDefaultMember(params.getDefaultMember());
            book.setDefaultAssetAccount(params.getDefaultAssetAccount());
            book.setDefaultAssetAccountName(params.getDefaultAssetAccountName());
            // update writes every column of the loaded entity, so fields not copied from params
            // keep their stored values.
            MyApplication.getDatabase().getAccountBookItemDao().update(book);
        }
    }

    /**
     * Changes only PageCode and PageUrl. It uses the same lookup as updateCashbook and also does
     * nothing when the id is unknown.
     */
    public static void updateCashbookPage(int id, CashbookUpdateParams params) {
        AccountBookItem book = MyApplication.getDatabase().getAccountBookItemDao().queryBuilder().where(AccountBookItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{AccountBookItemDao.Properties.Id.eq(Integer.valueOf(id))}).unique();
        if (book != null) {
            book.setPageCode(params.getPageCode());
            book.setPageUrl(params.getPageUrl());
            MyApplication.getDatabase().getAccountBookItemDao().update(book);
        }
    }

    /**
     * Stores only the revenue target. buildDailySummary and buildPeriodSummary read this value
     * from the cashbook currently selected in UserPrefs to work out their rate.
     */
    public static void updateCashbookRevenueTarget(int id, CashbookUpdateParams params) {
        AccountBookItem book = MyApplication.getDatabase().getAccountBookItemDao().queryBuilder().where(AccountBookItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{AccountBookItemDao.Properties.Id.eq(Integer.valueOf(id))}).unique();
        if (book != null) {
            book.setRevenueTarget(params.getRevenueTarget());
            MyApplication.getDatabase().getAccountBookItemDao().update(book);
        }
    }

    /**
     * Soft delete: IsDelete becomes 1, so listCashbooks and getCashbook stop returning the book
     * while the row stays. Its records are left alone here; deleteRecordsOfCashbook marks those
     * separately.
     */
    public static void deleteCashbook(int id) {
        AccountBookItem book = MyApplication.getDatabase().getAccountBookItemDao().queryBuilder().where(AccountBookItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{AccountBookItemDao.Properties.Id.eq(Integer.valueOf(id))}).unique();
        if (book != null) {
            book.setIsDelete(1);
            MyApplication.getDatabase().getAccountBookItemDao().update(book);
        }
    }

    /**
     * Counts the current user's non-deleted records in one cashbook with a SQL COUNT, without
     * loading any entities.
     */
    public static long countCashbookRecords(int cashbookId) {
        return MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{MainNormalSectionItemDao.Properties.CashbookId.eq(Integer.valueOf(cashbookId)), MainNormalSectionItemDao.Properties.IsDelete.eq(Integer.valueOf(0))}).count();
    }

    /**
     * The same count, filtered by RecordType instead of cashbook, so it covers all of the user's
     * cashbooks.
     */
    public static long countRecordsByType(int recordType) {
        return MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{MainNormalSectionItemDao.Properties.RecordType.eq(Integer.valueOf(recordType)), MainNormalSectionItemDao.Properties.IsDelete.eq(Integer.valueOf(0))}).count();
    }

    /**
     * Lists records stored with UserId 0, newest EventDate first. A null record type is replaced
     * by TableId.isNotNull(), a placeholder that keeps the argument array the same shape and
     * matches rows having a TableId, so records of every type are returned.
     */
    public static List<MainNormalSectionItem> listRecords(RecordParams params) {
        return MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(0), new WhereCondition[]{params.getRecordType() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.RecordType.eq(params.getRecordType()), MainNormalSectionItemDao.Properties.IsDelete.eq(Integer.valueOf(0))}).orderDesc(MainNormalSectionItemDao.Properties.EventDate).build().list();
    }

    /**
     * Finds a record of the given type for the current user, by Id when id is non-null and
     * otherwise by TableId. Soft-deleted rows are not excluded. Returns null when nothing matches;
     * unique() throws when several rows match.
     */
    public static MainNormalSectionItem getRecord(Long tableId, Long id, int recordType) {
        MainNormalSectionItem record;
        if (id == null) {
            record = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{MainNormalSectionItemDao.Properties.TableId.eq(tableId), MainNormalSectionItemDao.Properties.RecordType.eq(Integer.valueOf(recordType))}).build().unique();
        } else {
            record = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{MainNormalSectionItemDao.Properties.Id.eq(id), MainNormalSectionItemDao.Properties.RecordType.eq(Integer.valueOf(recordType))}).build().unique();
        }
        return record;
    }

    /**
     * Matches on TableId alone, with no user, type or IsDelete condition.
     */
    public static MainNormalSectionItem getRecordByTableId(Long tableId) {
        MainNormalSectionItem record = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.TableId.eq(tableId), new WhereCondition[0]).build().unique();
        return record;
    }

    /**
     * Date-range version of listRecords for UserId 0 rows, filtering out deleted ones. A null type
     * or null bound becomes the TableId placeholder. Both bounds are inclusive: begin 1000 and end
     * 2000 keep EventDate 1000 and 2000 but drop 2001.
     */
    public static List<MainNormalSectionItem> listRecordsFiltered(RecordParams params) {
        return MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(0), new WhereCondition[]{MainNormalSectionItemDao.Properties.IsDelete.eq(Integer.valueOf(0)), params.getRecordType() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.RecordType.eq(params.getRecordType()), params.getEventDateBegin() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.EventDate.ge(params.getEventDateBegin()), params.getEventDateEnd() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.EventDate.le(params.getEventDateEnd())}).orderDesc(MainNormalSectionItemDao.Properties.EventDate).build().list();
    }

    /**
     * Works in two stages. The SQL query ANDs every non-null filter in params, turns each null one
     * into the TableId placeholder, and sorts newest first. Members and keyword are then applied
     * in memory, because they are matched against each item's getMemberInfoList and several text
     * getters.
     */
    public static List<MainNormalSectionItem> searchRecords(RecordParams params) {
        // Min and max pairs give inclusive ranges on Amount, Commission and Principal. List-valued
        // params use IN, so a record passes when its value equals any element. Only the current
        // user's records that are not soft-deleted are considered.
        List<MainNormalSectionItem> list = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{MainNormalSectionItemDao.Properties.IsDelete.eq(Integer.valueOf(0)), params.getCashbookIds() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.CashbookId.in(params.getCashbookIds()), params.getCategoryTypes() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.CategoryType.in(params.getCategoryTypes()), params.getMaxAmount() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.Amount.le(params.getMaxAmount()), params.getMinAmount() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.Amount.ge(params.getMinAmount()), params.getMaxCommission() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.Commission.le(params.getMaxCommission()), params.getMinCommission() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.Commission.ge(params.getMinCommission()), params.getMaxPrincipal() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.Principal.le(params.getMaxPrincipal()), params.getMinPrincipal() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.Principal.ge(params.getMinPrincipal()), params.getCategoryCodes() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.CategoryCode.in(params.getCategoryCodes()), params.getPlatformCodes() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.PlatformCode.in(params.getPlatformCodes()), params.getPlatformAccountIdList() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.PlatformAccountId.in(params.getPlatformAccountIdList()), params.getAssetAccountIds() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.AssetAccountId.in(params.getAssetAccountIds()), params.getIsClearCommission() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.IsClearCommission.eq(params.getIsClearCommission()), params.getIsClearPrincipal() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.IsClearPrincipal.eq(params.getIsClearPrincipal()), params.getIsDoubt() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.IsDoubt.eq(params.getIsDoubt()), params.getTaskClass() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.TaskClass.eq(params.getTaskClass()), params.getStatus() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.Status.eq(params.getStatus()), params.getWithdrawType() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.WithdrawType.eq(params.getWithdrawType()), params.getRecordType() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.RecordType.eq(params.getRecordType()), params.getEventDateBegin() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.EventDate.ge(params.getEventDateBegin()), params.getEventDateEnd() == null ? MainNormalSectionItemDao.Properties.TableId.isNotNull() : MainNormalSectionItemDao.Properties.EventDate.le(params.getEventDateEnd())}).orderDesc(MainNormalSectionItemDao.Properties.EventDate).build().list();
        // With members given, a record is kept when any entry in its member list has a code equal
        // to any requested member. Results are gathered member by member, which can break date
        // order: members [A, B] with r1 (member B, newer) and r2 (member A, older) give [r2, r1].
        if (params.getMembers() != null) {
            List<MainNormalSectionItem> mainList = new ArrayList();
            for (String member : params.getMembers()) {
                for (MainNormalSectionItem item : list) {
                    if (item.getMemberInfoList() != null) {
                        for (MemberEntity entity : item.getMemberInfoList()) {
                            // contains() keeps a record listed once even when several requested
                            // members match it, and break stops at the first matching entry in
                            // this record's list. A member entry with a null code throws here.
                            if (entity.getMemberCode().equals(member) && !mainList.contains(item)) {
                                mainList.add(item);
                                break;
                            }
                        }
                    }
                }
            }
            // In the members path the keyword is checked only against category name, remark and
            // amount, fewer fields than in the path without members. contains() is case-sensitive,
            // and an empty keyword matches any record where one of these fields is non-null.
            if (params.getKeyword() != null) {
                List<MainNormalSectionItem> filterList = new ArrayList();
                for (MainNormalSectionItem mainNormalSectionItem : mainList) {
                    if (mainNormalSectionItem.getCategoryCodeName() != null && mainNormalSectionItem.getCategoryCodeName().contains(params.getKeyword())) {
                        filterList.add(mainNormalSectionItem);
                    } else if (mainNormalSectionItem.getRemark() != null && mainNormalSectionItem.getRemark().contains(params.getKeyword())) {
                        filterList.add(mainNormalSectionItem);
                    } else if (mainNormalSectionItem.getAmount() != null && String.valueOf(Double.parseDouble(mainNormalSectionItem.getAmount())).contains(params.getKeyword())) {
                        filterList.add(mainNormalSectionItem);
                    }
                }
                return filterList;
            }
            return mainList;
        }
        // Without members, the keyword is tested against twelve fields in turn, and the first hit
        // adds the record. Each record is therefore added at most once, and the query's date order
        // is kept.
        if (params.getKeyword() != null) {
            List<MainNormalSectionItem> filterList2 = new ArrayList();
            for (MainNormalSectionItem mainNormalSectionItem2 : list) {
                if (mainNormalSectionItem2.getCategoryCodeName() != null && mainNormalSectionItem2.getCategoryCodeName().contains(params.getKeyword())) {
                    filterList2.add(mainNormalSectionItem2);
                } else if (mainNormalSectionItem2.getPlatformName() != null && mainNormalSectionItem2.getPlatformName().contains(params.getKeyword())) {
                    filterList2.add(mainNormalSectionItem2);
                } else if (mainNormalSectionItem2.getTaskTypeName() != null && mainNormalSectionItem2.getTaskTypeName().contains(params.getKeyword())) {
                    filterList2.add(mainNormalSectionItem2);
                } else if (mainNormalSectionItem2.getTaskShop() != null && mainNormalSectionItem2.getTaskShop().contains(params.getKeyword())) {
                    filterList2.add(mainNormalSectionItem2);
                } else if (mainNormalSectionItem2.getTaskName() != null && mainNormalSectionItem2.getTaskName().contains(params.getKeyword())) {
                    filterList2.add(mainNormalSectionItem2);
                } else if (mainNormalSectionItem2.getTaskId() != null && mainNormalSectionItem2.getTaskId().contains(params.getKeyword())) {
                    filterList2.add(mainNormalSectionItem2);
                } else if (mainNormalSectionItem2.getTaskPlatformId() != null && mainNormalSectionItem2.getTaskPlatformId().contains(params.getKeyword())) {
                    filterList2.add(mainNormalSectionItem2);
                } else if (mainNormalSectionItem2.getTaskAccountCode() != null && mainNormalSectionItem2.getTaskAccountCode().contains(params.getKeyword())) {
                    filterList2.add(mainNormalSectionItem2);
                } else if (mainNormalSectionItem2.getRemark() != null && mainNormalSectionItem2.getRemark().contains(params.getKeyword())) {
                    filterList2.add(mainNormalSectionItem2);
                } else if (mainNormalSectionItem2.getAmount() != null && String.valueOf(Double.parseDouble(mainNormalSectionItem2.getAmount())).contains(params.getKeyword())) {
                    filterList2.add(mainNormalSectionItem2);
                } else if (mainNormalSectionItem2.getCommission() != null && String.valueOf(Double.parseDouble(mainNormalSectionItem2.getCommission())).contains(params.getKeyword())) {
                    filterList2.add(mainNormalSectionItem2);
                } else if (mainNormalSectionItem2.getPrincipal() != null && String.valueOf(Double.parseDouble(mainNormalSectionItem2.getPrincipal())).contains(params.getKeyword())) {
                    filterList2.add(mainNormalSectionItem2);
                }
            }
            return filterList2;
        }
        // With neither members nor a keyword, the query result is returned unchanged.
        return list;
    }

    /**
     * Collects rows with IsSync 0 that belong to the current user or to UserId 0, oldest EventDate
     * first; the whereOr group is ANDed with the IsSync condition. Soft-deleted rows are included,
     * so a deletion recorded by deleteOrHideRecord with IsSync 0 shows up here as well.
     */
    public static List<MainNormalSectionItem> listUnsyncedRecords() {
        try {
            // A null user maps to id 0, which makes both OR branches the same. Any exception
            // produces an empty list instead of propagating.
            return MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.IsSync.eq(Integer.valueOf(0)), new WhereCondition[0]).whereOr(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser() == null ? 0 : UserPrefs.getInstance().getUser().getId())), MainNormalSectionItemDao.Properties.UserId.eq(0), new WhereCondition[0]).orderAsc(MainNormalSectionItemDao.Properties.EventDate).build().list();
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    /**
     * saveInTx inserts entities that have no key and updates those that do, all in one
     * transaction. Exceptions are caught and dropped, so the caller gets no signal and nothing
     * from the batch is committed.
     */
    public static void saveRecords(List<MainNormalSectionItem> list) {
        try {
            MyApplication.getDatabase().getMainNormalSectionItemDao().saveInTx(list);
        } catch (Exception e) {
        }
    }

    /**
     * Plain insert. Unlike saveRecords, a row whose key already exists makes it throw, and that
     * exception reaches the caller.
     */
    public static void insertRecord(MainNormalSectionItem item) {
        MyApplication.getDatabase().getMainNormalSectionItemDao().insert(item);
    }

    /**
     * Non-deleted records of one type stored with UserId 0, with EventDate inside the inclusive
     * range [beginTime, endTime], newest first.
     */
    public static List<MainNormalSectionItem> listRecordsByTypeAndDate(int type, long beginTime, long endTime) {
        List<MainNormalSectionItem> list = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(0), new WhereCondition[]{MainNormalSectionItemDao.Properties.RecordType.eq(Integer.valueOf(type)), MainNormalSectionItemDao.Properties.EventDate.ge(Long.valueOf(beginTime)), MainNormalSectionItemDao.Properties.EventDate.le(Long.valueOf(endTime)), MainNormalSectionItemDao.Properties.IsDelete.eq(Integer.valueOf(0))}).orderDesc(MainNormalSectionItemDao.Properties.EventDate).build().list();
        return list;
    }

    /**
     * Uses the same type and window as listRecordsByTypeAndDate, but for the current user and only
     * the cashbook currently selected in UserPrefs, so the result follows whichever book is
     * selected.
     */
    public static List<MainNormalSectionItem> listCashbookRecordsByDate(int type, long beginTime, long endTime) {
        List<MainNormalSectionItem> list = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{MainNormalSectionItemDao.Properties.CashbookId.eq(UserPrefs.getInstance().getCurrentCashbook().getId()), MainNormalSectionItemDao.Properties.RecordType.eq(Integer.valueOf(type)), MainNormalSectionItemDao.Properties.EventDate.ge(Long.valueOf(beginTime)), MainNormalSectionItemDao.Properties.EventDate.le(Long.valueOf(endTime)), MainNormalSectionItemDao.Properties.IsDelete.eq(Integer.valueOf(0))}).orderDesc(MainNormalSectionItemDao.Properties.EventDate).build().list();
        return list;
    }

    /**
     * Hard delete by the entity's key, unlike the IsDelete flag used by deleteOrHideRecord.
     * Afterwards the row no longer appears in listUnsyncedRecords.
     */
    public static void deleteRecord(MainNormalSectionItem item) {
        MyApplication.getDatabase().getMainNormalSectionItemDao().delete(item);
    }

    /**
     * Replaces a stored record with item. The row is found by Id and RecordType when item has an
     * Id, otherwise by TableId, with no user filter; its TableId is copied onto item so the update
     * targets that row. No match does nothing, and every exception, including unique() finding
     * several rows, is swallowed.
     */
    public static void syncRecord(MainNormalSectionItem item) {
        try {
            MainNormalSectionItem dbItem = null;
            if (item.getId() != null) {
                dbItem = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.Id.eq(item.getId()), new WhereCondition[]{MainNormalSectionItemDao.Properties.RecordType.eq(Integer.valueOf(item.getRecordType()))}).build().unique();
            } else {
                dbItem = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.TableId.eq(item.getTableId()), new WhereCondition[0]).build().unique();
            }
            if (dbItem != null) {
                item.setTableId(dbItem.getTableId());
                MyApplication.getDatabase().getMainNormalSectionItemDao().update(item);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes, with one bulk DELETE, the current user's row of recordType whose Id equals item's
     * OldId. Entities already loaded stay in greenDAO's identity scope, because this delete does
     * not detach them. A null item or null OldId does nothing, and exceptions are dropped.
     */
    public static void deleteRecordByOldId(MainNormalSectionItem item, int recordType) {
        try {
            if (item != null && item.getOldId() != null) {
                MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{MainNormalSectionItemDao.Properties.Id.eq(item.getOldId()), MainNormalSectionItemDao.Properties.RecordType.eq(Integer.valueOf(recordType))}).buildDelete().executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only records of RecordType 1 are matched, with no user condition. The three flags are stored
     * as given, so null arguments store null. The row takes isSync too, so an offline change (0)
     * waits for the next sync.
     */
    public static void updateRecordFlags(Long id, Integer isClearCommission, Integer isClearPrincipal, Integer isDoubt, int isSync) {
        // unique() throws when several type-1 rows share this Id; the catch turns that, like any
        // other failure, into a silent no-op.
        try {
            MainNormalSectionItem item = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.Id.eq(id), new WhereCondition[]{MainNormalSectionItemDao.Properties.RecordType.eq(Integer.valueOf(1))}).build().unique();
            if (item != null) {
                item.setIsClearCommission(isClearCommission);
                item.setIsClearPrincipal(isClearPrincipal);
                item.setIsDoubt(isDoubt);
                item.setIsSync(isSync);
                MyApplication.getDatabase().getMainNormalSectionItemDao().update(item);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same TableId lookup and overwrite as the TableId branch of syncRecord, but without
     * a try block, so a failing query or update reaches the caller. No match leaves the database
     * unchanged.
     */
    public static void refreshRecordTableId(MainNormalSectionItem item) {
        MainNormalSectionItem dbItem = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.TableId.eq(item.getTableId()), new WhereCondition[0]).build().unique();
        if (dbItem != null) {
            item.setTableId(dbItem.getTableId());
            MyApplication.getDatabase().getMainNormalSectionItemDao().update(item);
        }
    }

    /**
     * Flag update keyed by TableId, with no RecordType or user condition, unlike
     * updateRecordFlags; exceptions propagate. Null flag arguments are stored as null.
     */
    public static void updateRecordFlagsByTableId(Long tableId, Integer isClearCommission, Integer isClearPrincipal, Integer isDoubt, int isSync) {
        MainNormalSectionItem item = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.TableId.eq(tableId), new WhereCondition[0]).build().unique();
        if (item != null) {
            item.setIsClearCommission(isClearCommission);
            item.setIsClearPrincipal(isClearPrincipal);
            item.setIsDoubt(isDoubt);
            item.setIsSync(isSync);
            MyApplication.getDatabase().getMainNormalSectionItemDao().update(item);
        }
    }

    /**
     * Hard-deletes the row with this TableId if one exists; a missing row does nothing.
     */
    public static void deleteRecordByTableId(long tableId) {
        MainNormalSectionItem item = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.TableId.eq(Long.valueOf(tableId)), new WhereCondition[0]).build().unique();
        if (item != null) {
            MyApplication.getDatabase().getMainNormalSectionItemDao().delete(item);
        }
    }

    /**
     * Finds the current user's row of recordType by item's Id. A stored row without an Id is
     * removed outright. Otherwise the row is kept with IsDelete 1 and item's IsSync, so the
     * deletion can still reach listUnsyncedRecords when IsSync is 0.
     */
    public static void deleteOrHideRecord(MainNormalSectionItem item, int recordType) {
        MainNormalSectionItem dbItem = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{MainNormalSectionItemDao.Properties.Id.eq(item.getId()), MainNormalSectionItemDao.Properties.RecordType.eq(Integer.valueOf(recordType))}).build().unique();
        if (dbItem != null) {
            if (dbItem.getId() == null) {
                MyApplication.getDatabase().getMainNormalSectionItemDao().delete(dbItem);
                return;
            }
            dbItem.setIsSync(item.getIsSync());
            dbItem.setIsDelete(1);
            MyApplication.getDatabase().getMainNormalSectionItemDao().update(dbItem);
        }
    }

    /**
     * Soft-deletes every record of the cashbook in one transaction, whatever their user or
     * previous state. IsSync is not changed, so listUnsyncedRecords sees these rows only if they
     * were already unsynced. deleteCashbook leaves records untouched, so countCashbookRecords
     * keeps counting them until this method runs.
     */
    public static void deleteRecordsOfCashbook(int cashbookId) {
        List<MainNormalSectionItem> list = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.CashbookId.eq(Integer.valueOf(cashbookId)), new WhereCondition[0]).list();
        // An unknown cashbook id gives an empty list, which simply commits an empty batch.
        if (list != null) {
            for (MainNormalSectionItem i : list) {
                i.setIsDelete(1);
            }
            MyApplication.getDatabase().getMainNormalSectionItemDao().updateInTx(list);
        }
    }

    /**
     * Undoes a soft delete by setting IsDelete 0 and copying item's IsSync. When no stored row
     * matches Id, RecordType and user, item is stored as a new row.
     */
    public static void restoreRecord(MainNormalSectionItem item) {
        MainNormalSectionItem dbItem = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{MainNormalSectionItemDao.Properties.Id.eq(item.getId()), MainNormalSectionItemDao.Properties.RecordType.eq(Integer.valueOf(item.getRecordType()))}).build().unique();
        // Inserting item as it is keeps all its fields, including its own IsDelete value, which is
        // not reset to 0 on this path.
        if (dbItem == null) {
            insertRecord(item);
            return;
        }
        // Only IsSync and IsDelete change; every other field keeps the stored row's value rather
        // than item's.
        dbItem.setIsSync(item.getIsSync());
        dbItem.setIsDelete(0);
        MyApplication.getDatabase().getMainNormalSectionItemDao().update(dbItem);
    }

    /**
     * Adds up the current user's type-1 records in one cashbook over a window chosen by type:
     * "yesterday", "today" or "week", while any other value, null included, means the current
     * calendar month. Principal and commission each get a total plus a cleared and an uncleared
     * part, decided per record by its flag.
     */
    public static WzTabSummary buildDailySummary(int cashbookId, String type) {
        long startTime;
        long endTime;
        if ("yesterday".equals(type)) {
            startTime = DateHelper.getYesterdayStart();
            endTime = DateHelper.getYesterdayEnd();
        } else if ("today".equals(type)) {
            startTime = DateHelper.getTodayStart();
            endTime = DateHelper.getTodayEnd();
        } else if ("week".equals(type)) {
            // The week bounds are rebuilt from dates. The week's first day is formatted as
            // yyyy-MM-dd, given 00:00:00 and parsed back to milliseconds, and the last day gets
            // 23:59:59. The upper bound therefore excludes the final 999 milliseconds of that
            // second.
            startTime = TimeUtils.string2Millis(TimeUtils.date2String(DateHelper.getWeekStart(new Date()), "yyyy-MM-dd") + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            endTime = TimeUtils.string2Millis(TimeUtils.date2String(DateHelper.getWeekEnd(new Date()), "yyyy-MM-dd") + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        } else {
            // Calendar.get(1) and get(2) are YEAR and the zero-based MONTH, so adding 1 gives 1 to
            // 12; in March get(2) returns 2 and the month passed is 3.
            startTime = DateHelper.getMonthStart(Calendar.getInstance().get(1), Calendar.getInstance().get(2) + 1);
            endTime = DateHelper.getMonthEnd(Calendar.getInstance().get(1), Calendar.getInstance().get(2) + 1);
        }
        List<MainNormalSectionItem> mainList = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{MainNormalSectionItemDao.Properties.RecordType.eq(Integer.valueOf(1)), MainNormalSectionItemDao.Properties.CashbookId.eq(Integer.valueOf(cashbookId)), MainNormalSectionItemDao.Properties.EventDate.ge(Long.valueOf(startTime)), MainNormalSectionItemDao.Properties.EventDate.le(Long.valueOf(endTime)), MainNormalSectionItemDao.Properties.IsDelete.eq(Integer.valueOf(0))}).list();
        WzTabSummary data = new WzTabSummary();
        String principalSum = "0";
        int doubtQuantity = 0;
        String commissionRefundSum = "0";
        String principalRefundSum = "0";
        String commissionUnrefundedSum = "0";
        String commissionSum = "0";
        String principalUnrefundedSum = "0";
        // Every matched record counts as an order, whatever its flags.
        int orderQuantity = mainList.size();
        for (MainNormalSectionItem item : mainList) {
            principalSum = DecimalUtils.add4(principalSum, String.valueOf(item.getPrincipal()));
            commissionSum = DecimalUtils.add4(commissionSum, String.valueOf(item.getCommission()));
            // Only a flag of exactly 1 counts as cleared; any other value, such as 0 or 2, puts
            // the amount in the uncleared sum.
            if (item.getIsClearPrincipal() == 1) {
                principalRefundSum = DecimalUtils.add4(principalRefundSum, String.valueOf(item.getPrincipal()));
            } else {
                principalUnrefundedSum = DecimalUtils.add4(principalUnrefundedSum, String.valueOf(item.getPrincipal()));
            }
            if (item.getIsClearCommission() == 1) {
                commissionRefundSum = DecimalUtils.add4(commissionRefundSum, String.valueOf(item.getCommission()));
            } else {
                commissionUnrefundedSum = DecimalUtils.add4(commissionUnrefundedSum, String.valueOf(item.getCommission()));
            }
            // Records with IsDoubt 1 are counted as abnormal orders.
            if (item.getIsDoubt() == 1) {
                doubtQuantity++;
            }
        }
        data.setPrincipal(principalSum);
        data.setPrincipalRefund(principalRefundSum);
        data.setPrincipalUnrefunded(principalUnrefundedSum);
        data.setCommission(commissionSum);
        data.setCommissionRefund(commissionRefundSum);
        data.setCommissionUnrefunded(commissionUnrefundedSum);
        data.setOrderQuantity(String.valueOf(orderQuantity));
        data.setAbnormalOrderQuantity(String.valueOf(doubtQuantity));
        // A null revenue target is reported as "0".
        data.setRevenueTarget(UserPrefs.getInstance().getCurrentCashbook().getRevenueTarget() == null ? "0" : String.valueOf(UserPrefs.getInstance().getCurrentCashbook().getRevenueTarget()));
        // The rate is the commission sum divided by the revenue target with divideToScale2, then
        // multiplied by 100 with multiply4. A null target, or one that parses to 0.0 such as "0"
        // or "0.00", is replaced by the divisor "1", so the rate becomes the commission times 100.
        // A non-numeric target throws NumberFormatException from Double.parseDouble.
        data.setRate(DecimalUtils.multiply4(UserPrefs.getInstance().getCurrentCashbook() != null ? DecimalUtils.divideToScale2(commissionSum, (UserPrefs.getInstance().getCurrentCashbook().getRevenueTarget() == null || 0.0d == Double.parseDouble(UserPrefs.getInstance().getCurrentCashbook().getRevenueTarget())) ? "1" : String.valueOf(UserPrefs.getInstance().getCurrentCashbook().getRevenueTarget())) : "1", "100"));
        return data;
    }

    /**
     * Builds the same totals as buildDailySummary over the same windows, but from type-1 records
     * stored with UserId 0 in any cashbook. The revenue target and rate still come from the
     * cashbook selected in UserPrefs.
     */
    public static WzTabSummary buildPeriodSummary(String type) {
        long startTime;
        long endTime;
        if ("yesterday".equals(type)) {
            startTime = DateHelper.getYesterdayStart();
            endTime = DateHelper.getYesterdayEnd();
        } else if ("today".equals(type)) {
            startTime = DateHelper.getTodayStart();
            endTime = DateHelper.getTodayEnd();
        } else if ("week".equals(type)) {
            startTime = TimeUtils.string2Millis(TimeUtils.date2String(DateHelper.getWeekStart(new Date()), "yyyy-MM-dd") + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            endTime = TimeUtils.string2Millis(TimeUtils.date2String(DateHelper.getWeekEnd(new Date()), "yyyy-MM-dd") + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        } else {
            startTime = DateHelper.getMonthStart(Calendar.getInstance().get(1), Calendar.getInstance().get(2) + 1);
            endTime = DateHelper.getMonthEnd(Calendar.getInstance().get(1), Calendar.getInstance().get(2) + 1);
        }
        List<MainNormalSectionItem> mainList = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(0), new WhereCondition[]{MainNormalSectionItemDao.Properties.RecordType.eq(Integer.valueOf(1)), MainNormalSectionItemDao.Properties.EventDate.ge(Long.valueOf(startTime)), MainNormalSectionItemDao.Properties.EventDate.le(Long.valueOf(endTime)), MainNormalSectionItemDao.Properties.IsDelete.eq(Integer.valueOf(0))}).list();
        WzTabSummary data = new WzTabSummary();
        String principalSum = "0";
        int doubtQuantity = 0;
        String commissionRefundSum = "0";
        String principalRefundSum = "0";
        String commissionUnrefundedSum = "0";
        String commissionSum = "0";
        String principalUnrefundedSum = "0";
        int orderQuantity = mainList.size();
        for (MainNormalSectionItem item : mainList) {
            principalSum = DecimalUtils.add4(principalSum, String.valueOf(item.getPrincipal()));
            commissionSum = DecimalUtils.add4(commissionSum, String.valueOf(item.getCommission()));
            if (item.getIsClearPrincipal() == 1) {
                principalRefundSum = DecimalUtils.add4(principalRefundSum, String.valueOf(item.getPrincipal()));
            } else {
                principalUnrefundedSum = DecimalUtils.add4(principalUnrefundedSum, String.valueOf(item.getPrincipal()));
            }
            if (item.getIsClearCommission() == 1) {
                commissionRefundSum = DecimalUtils.add4(commissionRefundSum, String.valueOf(item.getCommission()));
            } else {
                commissionUnrefundedSum = DecimalUtils.add4(commissionUnrefundedSum, String.valueOf(item.getCommission()));
            }
            if (item.getIsDoubt() == 1) {
                doubtQuantity++;
            }
        }
        // Uses the same null-or-zero fallback to "1" as buildDailySummary. Here
        // getCurrentCashbook() is dereferenced directly, so a cashbook must be selected.
        String commissionRate = DecimalUtils.divideToScale2(commissionSum, (UserPrefs.getInstance().getCurrentCashbook().getRevenueTarget() == null || 0.0d == Double.parseDouble(UserPrefs.getInstance().getCurrentCashbook().getRevenueTarget())) ? "1" : String.valueOf(UserPrefs.getInstance().getCurrentCashbook().getRevenueTarget()));
        data.setPrincipal(principalSum);
        data.setPrincipalRefund(principalRefundSum);
        data.setPrincipalUnrefunded(principalUnrefundedSum);
        data.setCommission(commissionSum);
        data.setCommissionRefund(commissionRefundSum);
        data.setCommissionUnrefunded(commissionUnrefundedSum);
        data.setOrderQuantity(String.valueOf(orderQuantity));
        data.setAbnormalOrderQuantity(String.valueOf(doubtQuantity));
        data.setRevenueTarget(UserPrefs.getInstance().getCurrentCashbook().getRevenueTarget() == null ? "0" : String.valueOf(UserPrefs.getInstance().getCurrentCashbook().getRevenueTarget()));
        data.setRate(DecimalUtils.multiply4(commissionRate, "100"));
        return data;
    }

    /**
     * Adds up the current user's type-3 records in one cashbook over the same windows as
     * buildDailySummary. Status 1 adds to the unreceived sum and status 2 to the received sum;
     * other statuses count only toward the total. For example, 10 with status 1, 20 with status 2
     * and 5 with status 3 give 35, 10 and 20.
     */
    public static WithdrawSummaryData buildWithdrawSummary(int cashbookId, String type) {
        long startTime;
        long endTime;
        if ("yesterday".equals(type)) {
            startTime = DateHelper.getYesterdayStart();
            endTime = DateHelper.getYesterdayEnd();
        } else if ("today".equals(type)) {
            startTime = DateHelper.getTodayStart();
            endTime = DateHelper.getTodayEnd();
        } else if ("week".equals(type)) {
            startTime = TimeUtils.string2Millis(TimeUtils.date2String(DateHelper.getWeekStart(new Date()), "yyyy-MM-dd") + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            endTime = TimeUtils.string2Millis(TimeUtils.date2String(DateHelper.getWeekEnd(new Date()), "yyyy-MM-dd") + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        } else {
            startTime = DateHelper.getMonthStart(Calendar.getInstance().get(1), Calendar.getInstance().get(2) + 1);
            endTime = DateHelper.getMonthEnd(Calendar.getInstance().get(1), Calendar.getInstance().get(2) + 1);
        }
        List<MainNormalSectionItem> sectionItemList = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{MainNormalSectionItemDao.Properties.RecordType.eq(Integer.valueOf(3)), MainNormalSectionItemDao.Properties.CashbookId.eq(Integer.valueOf(cashbookId)), MainNormalSectionItemDao.Properties.EventDate.ge(Long.valueOf(startTime)), MainNormalSectionItemDao.Properties.EventDate.le(Long.valueOf(endTime)), MainNormalSectionItemDao.Properties.IsDelete.eq(Integer.valueOf(0))}).list();
        WithdrawSummaryData data = new WithdrawSummaryData();
        String withdrawSum = "0";
        String receivedWithdraw = "0";
        String unreceivedWithdraw = "0";
        Map<String, String> counts = new HashMap<>();
        for (MainNormalSectionItem item : sectionItemList) {
            withdrawSum = DecimalUtils.add4(String.valueOf(item.getAmount()), withdrawSum);
            // getStatus() is unboxed with intValue(), so a record with a null Status throws
            // NullPointerException and ends the summary.
            if (item.getStatus().intValue() == 1) {
                unreceivedWithdraw = DecimalUtils.add4(String.valueOf(item.getAmount()), unreceivedWithdraw);
            } else if (item.getStatus().intValue() == 2) {
                receivedWithdraw = DecimalUtils.add4(String.valueOf(item.getAmount()), receivedWithdraw);
            }
            // The map acts as a set of platform names. Records from A, A and B give a platform
            // count of 2, and a null name counts as one more distinct key.
            counts.put(item.getPlatformName(), "1");
        }
        data.setWithdraw(withdrawSum);
        data.setUnreceivedWithdraw(unreceivedWithdraw);
        data.setReceivedWithdraw(receivedWithdraw);
        data.setPlatformCount(String.valueOf(counts.size()));
        return data;
    }

    /**
     * Type-3 totals for rows stored with UserId 0 across all cashbooks, worked out exactly as in
     * buildWithdrawSummary.
     */
    public static WithdrawSummaryData buildWithdrawSummaryAll(String type) {
        long startTime;
        long endTime;
        if ("yesterday".equals(type)) {
            startTime = DateHelper.getYesterdayStart();
            endTime = DateHelper.getYesterdayEnd();
        } else if ("today".equals(type)) {
            startTime = DateHelper.getTodayStart();
            endTime = DateHelper.getTodayEnd();
        } else if ("week".equals(type)) {
            startTime = TimeUtils.string2Millis(TimeUtils.date2String(DateHelper.getWeekStart(new Date()), "yyyy-MM-dd") + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
            endTime = TimeUtils.string2Millis(TimeUtils.date2String(DateHelper.getWeekEnd(new Date()), "yyyy-MM-dd") + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        } else {
            startTime = DateHelper.getMonthStart(Calendar.getInstance().get(1), Calendar.getInstance().get(2) + 1);
            endTime = DateHelper.getMonthEnd(Calendar.getInstance().get(1), Calendar.getInstance().get(2) + 1);
        }
        List<MainNormalSectionItem> sectionItemList = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(0), new WhereCondition[]{MainNormalSectionItemDao.Properties.RecordType.eq(Integer.valueOf(3)), MainNormalSectionItemDao.Properties.EventDate.ge(Long.valueOf(startTime)), MainNormalSectionItemDao.Properties.EventDate.le(Long.valueOf(endTime)), MainNormalSectionItemDao.Properties.IsDelete.eq(Integer.valueOf(0))}).list();
        WithdrawSummaryData data = new WithdrawSummaryData();
        String withdrawSum = "0";
        String receivedWithdraw = "0";
        String unreceivedWithdraw = "0";
        Map<String, String> counts = new HashMap<>();
        for (MainNormalSectionItem item : sectionItemList) {
            withdrawSum = DecimalUtils.add4(String.valueOf(item.getAmount()), withdrawSum);
            if (item.getStatus().intValue() == 1) {
                unreceivedWithdraw = DecimalUtils.add4(String.valueOf(item.getAmount()), unreceivedWithdraw);
            } else if (item.getStatus().intValue() == 2) {
                receivedWithdraw = DecimalUtils.add4(String.valueOf(item.getAmount()), receivedWithdraw);
            }
            counts.put(item.getPlatformName(), "1");
        }
        data.setWithdraw(withdrawSum);
        data.setUnreceivedWithdraw(unreceivedWithdraw);
        data.setReceivedWithdraw(receivedWithdraw);
        data.setPlatformCount(String.valueOf(counts.size()));
        return data;
    }

    /**
     * Builds a two-level tree from UserId 0 categories of one type. Rows whose ParentCode is SYS
     * become top-level entries, and each one gets the rows whose ParentCode equals its Code. Rows
     * whose parent is not itself top-level are left out of the tree.
     */
    public static List<CategoryItem> listCategories(String cashbookTypeCode, String type) {
        List<CategoryItem> list = MyApplication.getDatabase().getCategoryItemDao().queryBuilder().where(CategoryItemDao.Properties.UserId.eq(0), new WhereCondition[]{CategoryItemDao.Properties.Type.eq(type)}).build().list();
        List<CategoryItem> outList = new ArrayList();
        for (CategoryItem c : list) {
            // Top-level entries are reset to unselected on each call. A row with a null ParentCode
            // throws here.
            if (c.getParentCode().equals("SYS")) {
                c.setSelect(false);
                outList.add(c);
            }
        }
        // Children are found by scanning the full list once per parent, so they keep query order.
        for (CategoryItem parent : outList) {
            List<CategoryItem> subList = new ArrayList();
            for (CategoryItem child : list) {
                if (child.getParentCode().equals(parent.getCode())) {
                    subList.add(child);
                }
            }
            parent.setSubCategoryList(subList);
        }
        return outList;
    }

    /**
     * Works like listCategories, but for the current user and cashbook type, sorted by Sort, with
     * a header entry placed at index 0 whose children are the rows with IsCommon 1. A common row
     * appears under the header and also in its usual place.
     */
    public static List<CategoryItem> listCategoriesWithCommon(String cashbookTypeCode, String type) {
        List<CategoryItem> list = MyApplication.getDatabase().getCategoryItemDao().queryBuilder().where(CategoryItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{CategoryItemDao.Properties.CashbookTypeCode.eq(cashbookTypeCode), CategoryItemDao.Properties.Type.eq(type)}).orderAsc(CategoryItemDao.Properties.Sort).build().list();
        List<CategoryItem> outList = new ArrayList();
        CategoryItem temp = new CategoryItem();
        temp.setName("常用");
        outList.add(temp);
        List<CategoryItem> commonList = new ArrayList();
        for (CategoryItem c : list) {
            if (c.getIsCommon() == 1) {
                commonList.add(c);
            }
            if (c.getParentCode().equals("SYS")) {
                c.setSelect(false);
                outList.add(c);
            }
        }
        // The header is visited here as well. Setting its children after this loop stops them from
        // being replaced by whatever this scan assigns.
        for (CategoryItem parent : outList) {
            List<CategoryItem> subList = new ArrayList();
            for (CategoryItem child : list) {
                if (child.getParentCode().equals(parent.getCode())) {
                    subList.add(child);
                }
            }
            parent.setSubCategoryList(subList);
        }
        outList.get(0).setSubCategoryList(commonList);
        return outList;
    }

    /**
     * Builds a platform list from records instead of a platform table. Each distinct non-empty
     * PlatformCode among userId's records of recordType gives one item carrying the first name
     * seen. IsDelete is not checked, so soft-deleted records still count, and HashMap iteration
     * leaves the result order unspecified.
     */
    public static List<CategoryItem> listPlatforms(int userId, int recordType) {
        List<MainNormalSectionItem> list = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(userId)), new WhereCondition[]{MainNormalSectionItemDao.Properties.RecordType.eq(Integer.valueOf(recordType))}).build().list();
        Map<String, CategoryItem> platforms = new HashMap<>();
        for (MainNormalSectionItem mainNormalSectionItem : list) {
            if (!TextUtils.isEmpty(mainNormalSectionItem.getPlatformCode()) && !platforms.containsKey(mainNormalSectionItem.getPlatformCode())) {
                CategoryItem item = new CategoryItem();
                item.setCode(mainNormalSectionItem.getPlatformCode());
                item.setName(mainNormalSectionItem.getPlatformName());
                platforms.put(mainNormalSectionItem.getPlatformCode(), item);
            }
        }
        List<CategoryItem> result = new ArrayList<>();
        for (Map.Entry<String, CategoryItem> entry : platforms.entrySet()) {
            result.add(entry.getValue());
        }
        return result;
    }

    /**
     * Returns only the header entry of listCategoriesWithCommon, holding the current user's
     * IsCommon 1 rows in Sort order.
     */
    public static CategoryItem getCommonCategories(String cashbookTypeCode, String type) {
        List<CategoryItem> list = MyApplication.getDatabase().getCategoryItemDao().queryBuilder().where(CategoryItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{CategoryItemDao.Properties.CashbookTypeCode.eq(cashbookTypeCode), CategoryItemDao.Properties.Type.eq(type)}).orderAsc(CategoryItemDao.Properties.Sort).build().list();
        CategoryItem temp = new CategoryItem();
        temp.setName("常用");
        List<CategoryItem> commonList = new ArrayList();
        for (CategoryItem c : list) {
            if (c.getIsCommon() == 1) {
                commonList.add(c);
            }
        }
        temp.setSubCategoryList(commonList);
        return temp;
    }

    /**
     * The same header, built from rows stored with UserId 0.
     */
    public static CategoryItem getCommonCategoriesAll(String cashbookTypeCode, String type) {
        List<CategoryItem> list = MyApplication.getDatabase().getCategoryItemDao().queryBuilder().where(CategoryItemDao.Properties.UserId.eq(0), new WhereCondition[]{CategoryItemDao.Properties.CashbookTypeCode.eq(cashbookTypeCode), CategoryItemDao.Properties.Type.eq(type)}).orderAsc(CategoryItemDao.Properties.Sort).build().list();
        CategoryItem temp = new CategoryItem();
        temp.setName("常用");
        List<CategoryItem> commonList = new ArrayList();
        for (CategoryItem c : list) {
            if (c.getIsCommon() == 1) {
                commonList.add(c);
            }
        }
        temp.setSubCategoryList(commonList);
        return temp;
    }

    /**
     * Inserts only when the current user has no row with this code, so a duplicate code is skipped
     * silently instead of replacing the stored row. If several rows already share the code,
     * unique() throws.
     */
    public static void saveCategory(CategoryItem item) {
        if (MyApplication.getDatabase().getCategoryItemDao().queryBuilder().where(CategoryItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{CategoryItemDao.Properties.Code.eq(item.getCode())}).unique() == null) {
            MyApplication.getDatabase().getCategoryItemDao().insertOrReplace(item);
        }
    }

    /**
     * Writes the edited category over the stored row found by user and code, then rewrites the
     * names copied into records in an async transaction. For type 1 the code is treated as a
     * PlatformCode and PlatformName is updated; for any other type it is a CategoryCode and
     * CategoryCodeName is updated. ImgCode is copied in both cases, and the method returns before
     * the records change.
     */
    public static void renameCategory(final CategoryItem categoryItem, final int type) {
        CategoryItem dbCategory = MyApplication.getDatabase().getCategoryItemDao().queryBuilder().where(CategoryItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{CategoryItemDao.Properties.Code.eq(categoryItem.getCode())}).unique();
        if (dbCategory != null) {
            // Copying the stored TableId lets update() write to the existing row.
            categoryItem.setTableId(dbCategory.getTableId());
            MyApplication.getDatabase().getCategoryItemDao().update(categoryItem);
            MyApplication.getDatabase().startAsyncSession().runInTx(new Runnable() {
                public void run() {
                    List<MainNormalSectionItem> list;
                    if (type == 1) {
                        list = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{MainNormalSectionItemDao.Properties.PlatformCode.eq(categoryItem.getCode())}).list();
                        for (MainNormalSectionItem item : list) {
                            item.setPlatformName(categoryItem.getName());
                            item.setImgCode(categoryItem.getImgCode());
                        }
                    } else {
                        list = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{MainNormalSectionItemDao.Properties.CategoryCode.eq(categoryItem.getCode())}).list();
                        for (MainNormalSectionItem item2 : list) {
                            item2.setCategoryCodeName(categoryItem.getName());
                            item2.setImgCode(categoryItem.getImgCode());
                        }
                    }
                    MyApplication.getDatabase().getMainNormalSectionItemDao().updateInTx(list);
                }
            });
        }
    }

    /**
     * Hard-deletes the current user's category by code. Records keep the code and name they
     * copied, and child categories stay.
     */
    public static void deleteCategory(CategoryItem item) {
        CategoryItem dbCategory = MyApplication.getDatabase().getCategoryItemDao().queryBuilder().where(CategoryItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{CategoryItemDao.Properties.Code.eq(item.getCode())}).unique();
        if (dbCategory != null) {
            MyApplication.getDatabase().getCategoryItemDao().delete(dbCategory);
        }
    }

    /**
     * Stores the parent with insertOrReplace, then the children with plain insert in one
     * transaction. Children are first given the current user id, while the parent keeps whatever
     * UserId it carries. A child whose key already exists makes insertInTx throw after the parent
     * has already been written.
     */
    public static void saveCategoryTree(CategoryItem categoryItem) {
        MyApplication.getDatabase().getCategoryItemDao().insertOrReplace(categoryItem);
        if (categoryItem.getSubCategoryList() != null && categoryItem.getSubCategoryList().size() != 0) {
            for (CategoryItem i : categoryItem.getSubCategoryList()) {
                i.setUserId(UserPrefs.getInstance().getUser().getId());
            }
            MyApplication.getDatabase().getCategoryItemDao().insertInTx(categoryItem.getSubCategoryList());
        }
    }

    /**
     * Marking a category as common also sets Sort to 99999999, which places it after smaller Sort
     * values in the Sort-ordered lists. Clearing the flag leaves Sort unchanged.
     */
    public static void setCommonCategory(boolean flag, String code) {
        CategoryItem item = MyApplication.getDatabase().getCategoryItemDao().queryBuilder().where(CategoryItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{CategoryItemDao.Properties.Code.eq(code)}).unique();
        if (item != null) {
            if (flag) {
                item.setIsCommon(1);
                item.setSort(99999999);
            } else {
                item.setIsCommon(0);
            }
            MyApplication.getDatabase().getCategoryItemDao().update(item);
        }
    }

    /**
     * Copies Sort from each given item onto the current user's stored row with the same code, one
     * query and update per item with no shared transaction. Unknown codes are skipped.
     */
    public static void updateCategorySorts(List<CategoryItem> categoryItemList, String type) {
        for (CategoryItem o : categoryItemList) {
            CategoryItem item = MyApplication.getDatabase().getCategoryItemDao().queryBuilder().where(CategoryItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{CategoryItemDao.Properties.Code.eq(o.getCode())}).unique();
            if (item != null) {
                item.setSort(o.getSort());
                MyApplication.getDatabase().getCategoryItemDao().update(item);
            }
        }
    }

    /**
     * Name search using LIKE %keyword%, limited to UserId 0 rows whose ParentCode is not SYS. A %
     * or _ inside keyword acts as a wildcard, and a null keyword searches for the text null.
     */
    public static List<CategoryItem> searchParentCategories(String type, String cashbookTypeCode, String keyword) {
        return MyApplication.getDatabase().getCategoryItemDao().queryBuilder().where(CategoryItemDao.Properties.UserId.eq(0), new WhereCondition[]{CategoryItemDao.Properties.Type.eq(type), CategoryItemDao.Properties.CashbookTypeCode.eq(cashbookTypeCode), CategoryItemDao.Properties.Name.like("%" + keyword + "%"), CategoryItemDao.Properties.ParentCode.notEq("SYS")}).list();
    }

    /**
     * The same search over the current user's categories.
     */
    public static List<CategoryItem> searchCategories(String type, String cashbookTypeCode, String keyword) {
        return MyApplication.getDatabase().getCategoryItemDao().queryBuilder().where(CategoryItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{CategoryItemDao.Properties.Type.eq(type), CategoryItemDao.Properties.CashbookTypeCode.eq(cashbookTypeCode), CategoryItemDao.Properties.Name.like("%" + keyword + "%"), CategoryItemDao.Properties.ParentCode.notEq("SYS")}).list();
    }

    /**
     * insertOrReplace overwrites a row with the same key in full.
     */
    public static void saveAssetAccount(AssertAccountItem assertAccountItem) {
        MyApplication.getDatabase().getAssertAccountItemDao().insertOrReplace(assertAccountItem);
    }

    /**
     * Renames the current user's asset account and sets its balance, storing "0" when balance is
     * null or empty. Then every cashbook of the user whose DefaultAssetAccount is this id gets the
     * new name. The cashbook step runs even when the account was not found, and the two writes do
     * not share a transaction.
     */
    public static void updateAssetAccount(AssertAccountItem item, String name, String balance) {
        AssertAccountItem dbItem = MyApplication.getDatabase().getAssertAccountItemDao().queryBuilder().where(AssertAccountItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{AssertAccountItemDao.Properties.Id.eq(Integer.valueOf(item.getId()))}).unique();
        if (dbItem != null) {
            dbItem.setName(name);
            if (!TextUtils.isEmpty(balance)) {
                dbItem.setBalance(balance);
            } else {
                dbItem.setBalance("0");
            }
            MyApplication.getDatabase().getAssertAccountItemDao().update(dbItem);
        }
        List<AccountBookItem> list = MyApplication.getDatabase().getAccountBookItemDao().queryBuilder().where(AccountBookItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{AccountBookItemDao.Properties.DefaultAssetAccount.eq(Integer.valueOf(item.getId()))}).list();
        for (AccountBookItem accountBookItem : list) {
            accountBookItem.setDefaultAssetAccountName(name);
        }
        MyApplication.getDatabase().getAccountBookItemDao().updateInTx(list);
    }

    /**
     * Hard delete; cashbooks that name this account as default keep its id and name.
     */
    public static void deleteAssetAccount(int id) {
        AssertAccountItem dbItem = MyApplication.getDatabase().getAssertAccountItemDao().queryBuilder().where(AssertAccountItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{AssertAccountItemDao.Properties.Id.eq(Integer.valueOf(id))}).unique();
        if (dbItem != null) {
            MyApplication.getDatabase().getAssertAccountItemDao().delete(dbItem);
        }
    }

    public static List<AssertAccountItem> listAssetAccounts() {
        List<AssertAccountItem> list = MyApplication.getDatabase().getAssertAccountItemDao().queryBuilder().where(AssertAccountItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[0]).list();
        return list;
    }

    /**
     * All members of the current user, in unspecified order.
     */
    public static List<MemberEntity> listMembers() {
        List<MemberEntity> list = MyApplication.getDatabase().getMemberEntityDao().queryBuilder().where(MemberEntityDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[0]).list();
        return list;
    }

    /**
     * insertOrReplace overwrites a member with the same key in full.
     */
    public static void saveMember(MemberEntity item) {
        MyApplication.getDatabase().getMemberEntityDao().insertOrReplace(item);
    }

    /**
     * Deletes by MemberCode rather than by key, so the passed entity need not be the stored
     * instance. Records that list this member in getMemberInfoList are not changed.
     */
    public static void deleteMember(MemberEntity memberEntity) {
        MemberEntity dbItem = MyApplication.getDatabase().getMemberEntityDao().queryBuilder().where(MemberEntityDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{MemberEntityDao.Properties.MemberCode.eq(memberEntity.getMemberCode())}).unique();
        if (dbItem != null) {
            MyApplication.getDatabase().getMemberEntityDao().delete(dbItem);
        }
    }

    /**
     * All task accounts of the current user.
     */
    public static List<TaskAccountEntity> listTaskAccounts() {
        List<TaskAccountEntity> list = MyApplication.getDatabase().getTaskAccountEntityDao().queryBuilder().where(TaskAccountEntityDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[0]).list();
        return list;
    }

    /**
     * insertOrReplace overwrites a task account with the same key in full.
     */
    public static void saveTaskAccount(TaskAccountEntity taskAccountEntity) {
        MyApplication.getDatabase().getTaskAccountEntityDao().insertOrReplace(taskAccountEntity);
    }

    /**
     * Changes the account text, then copies it into TaskAccountCode of every current-user record
     * whose TaskAccountId equals id, in an async transaction. An unknown id changes nothing, and
     * the record update finishes after the method returns.
     */
    public static void updateTaskAccount(final long id, final String account) {
        TaskAccountEntity item = MyApplication.getDatabase().getTaskAccountEntityDao().queryBuilder().where(TaskAccountEntityDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{TaskAccountEntityDao.Properties.Id.eq(Long.valueOf(id))}).unique();
        if (item != null) {
            item.setAccount(account);
            MyApplication.getDatabase().getTaskAccountEntityDao().update(item);
            MyApplication.getDatabase().startAsyncSession().runInTx(new Runnable() {
                public void run() {
                    List<MainNormalSectionItem> mainList = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{MainNormalSectionItemDao.Properties.TaskAccountId.eq(Long.valueOf(id))}).list();
                    for (MainNormalSectionItem item : mainList) {
                        item.setTaskAccountCode(account);
                    }
                    MyApplication.getDatabase().getMainNormalSectionItemDao().updateInTx(mainList);
                }
            });
        }
    }

    /**
     * Hard delete; records keep their TaskAccountId and TaskAccountCode.
     */
    public static void deleteTaskAccount(long id) {
        TaskAccountEntity item = MyApplication.getDatabase().getTaskAccountEntityDao().queryBuilder().where(TaskAccountEntityDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{TaskAccountEntityDao.Properties.Id.eq(Long.valueOf(id))}).unique();
        if (item != null) {
            MyApplication.getDatabase().getTaskAccountEntityDao().delete(item);
        }
    }

    /**
     * Only rewrites PlatformAccountCode on the current user's records with this PlatformAccountId,
     * asynchronously. No account row is touched here.
     */
    public static void updatePlatformAccountCode(final long id, final String code) {
        MyApplication.getDatabase().startAsyncSession().runInTx(new Runnable() {
            public void run() {
                List<MainNormalSectionItem> mainList = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[]{MainNormalSectionItemDao.Properties.PlatformAccountId.eq(Long.valueOf(id))}).list();
                for (MainNormalSectionItem item : mainList) {
                    item.setPlatformAccountCode(code);
                }
                MyApplication.getDatabase().getMainNormalSectionItemDao().updateInTx(mainList);
            }
        });
    }

    /**
     * Task types of the current user.
     */
    public static List<TaskTypeEntity> listTaskTypes() {
        List<TaskTypeEntity> list = MyApplication.getDatabase().getTaskTypeEntityDao().queryBuilder().where(TaskTypeEntityDao.Properties.UserId.eq(Integer.valueOf(UserPrefs.getInstance().getUser().getId())), new WhereCondition[0]).list();
        return list;
    }

    /**
     * Task types stored with UserId 0.
     */
    public static List<TaskTypeEntity> listDefaultTaskTypes() {
        List<TaskTypeEntity> list = MyApplication.getDatabase().getTaskTypeEntityDao().queryBuilder().where(TaskTypeEntityDao.Properties.UserId.eq(0), new WhereCondition[0]).list();
        return list;
    }

    /**
     * Batch insertOrReplace in one transaction; rows whose keys are already present are
     * overwritten.
     */
    public static void saveAssetAccounts(List<AssertAccountItem> assertAccountItems) {
        MyApplication.getDatabase().getAssertAccountItemDao().insertOrReplaceInTx((List) assertAccountItems);
    }

    public static void saveCashbooks(List<AccountBookItem> response) {
        MyApplication.getDatabase().getAccountBookItemDao().insertOrReplaceInTx((List) response);
    }

    /**
     * Runs the batch on an async session in one transaction, then detachAll clears greenDAO's
     * cached record entities. Later queries then build fresh objects instead of returning cached
     * instances. The method returns before the write happens.
     */
    public static void saveRecordsAsync(final List<MainNormalSectionItem> response) {
        MyApplication.getDatabase().startAsyncSession().runInTx((Runnable) new Runnable() {
            public void run() {
                MyApplication.getDatabase().getMainNormalSectionItemDao().insertOrReplaceInTx(response);
                MyApplication.getDatabase().getMainNormalSectionItemDao().detachAll();
            }
        });
    }

    /**
     * The same async replace-and-detach for categories.
     */
    public static void saveCategoriesAsync(final List<CategoryItem> response) {
        MyApplication.getDatabase().startAsyncSession().runInTx((Runnable) new Runnable() {
            public void run() {
                MyApplication.getDatabase().getCategoryItemDao().insertOrReplaceInTx(response);
                MyApplication.getDatabase().getCategoryItemDao().detachAll();
            }
        });
    }

    /**
     * Synchronous batch insertOrReplace of categories, with no detach afterwards.
     */
    public static void saveCategories(List<CategoryItem> response) {
        MyApplication.getDatabase().getCategoryItemDao().insertOrReplaceInTx((List) response);
    }

    public static void saveMembers(List<MemberEntity> response) {
        MyApplication.getDatabase().getMemberEntityDao().insertOrReplaceInTx((List) response);
    }

    public static void saveTaskAccounts(List<TaskAccountEntity> response) {
        MyApplication.getDatabase().getTaskAccountEntityDao().insertOrReplaceInTx((List) response);
    }

    public static void saveTaskTypes(List<TaskTypeEntity> response) {
        MyApplication.getDatabase().getTaskTypeEntityDao().insertOrReplaceInTx((List) response);
    }

    /**
     * Records with IsCycle 1 whose LastUpdateTime is not later than now, for any user,
     * soft-deleted ones included.
     */
    public static List<MainNormalSectionItem> listCycleRecords() {
        List<MainNormalSectionItem> list = MyApplication.getDatabase().getMainNormalSectionItemDao().queryBuilder().where(MainNormalSectionItemDao.Properties.IsCycle.eq(Integer.valueOf(1)), new WhereCondition[]{MainNormalSectionItemDao.Properties.LastUpdateTime.le(Long.valueOf(System.currentTimeMillis()))}).list();
        return list;
    }

    /**
     * Deletes the rows of userId from all seven tables in one async transaction. Bulk deletes
     * leave cached entities attached, so each delete is followed by detachAll, which keeps cached
     * instances of removed rows from being handed out again. The call returns before the deletion
     * runs.
     */
    public static void clearUserData(final int userId) {
        MyApplication.getDatabase().startAsyncSession().runInTx(new Runnable() {
            public void run() {
                MemberEntityDao dao = MyApplication.getDatabase().getMemberEntityDao();
                dao.queryBuilder().where(MemberEntityDao.Properties.UserId.eq(Integer.valueOf(userId)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                dao.detachAll();
                AccountBookItemDao dao2 = MyApplication.getDatabase().getAccountBookItemDao();
                dao2.queryBuilder().where(AccountBookItemDao.Properties.UserId.eq(Integer.valueOf(userId)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                dao2.detachAll();
                AssertAccountItemDao dao3 = MyApplication.getDatabase().getAssertAccountItemDao();
                dao3.queryBuilder().where(AssertAccountItemDao.Properties.UserId.eq(Integer.valueOf(userId)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                dao3.detachAll();
                CategoryItemDao dao4 = MyApplication.getDatabase().getCategoryItemDao();
                dao4.queryBuilder().where(CategoryItemDao.Properties.UserId.eq(Integer.valueOf(userId)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                dao4.detachAll();
                MainNormalSectionItemDao dao5 = MyApplication.getDatabase().getMainNormalSectionItemDao();
                dao5.queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(userId)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                dao5.detachAll();
                TaskAccountEntityDao dao6 = MyApplication.getDatabase().getTaskAccountEntityDao();
                dao6.queryBuilder().where(TaskAccountEntityDao.Properties.UserId.eq(Integer.valueOf(userId)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                dao6.detachAll();
                TaskTypeEntityDao dao7 = MyApplication.getDatabase().getTaskTypeEntityDao();
                dao7.queryBuilder().where(TaskTypeEntityDao.Properties.UserId.eq(Integer.valueOf(userId)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                dao7.detachAll();
            }
        });
    }

    /**
     * Runs the same deletions synchronously on the calling thread in one transaction, so the rows
     * are gone when it returns and an exception rolls back all seven tables.
     */
    public static void clearUserDataNow(final int userId) {
        MyApplication.getDatabase().runInTx(new Runnable() {
            public void run() {
                MemberEntityDao dao = MyApplication.getDatabase().getMemberEntityDao();
                dao.queryBuilder().where(MemberEntityDao.Properties.UserId.eq(Integer.valueOf(userId)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                dao.detachAll();
                AccountBookItemDao dao2 = MyApplication.getDatabase().getAccountBookItemDao();
                dao2.queryBuilder().where(AccountBookItemDao.Properties.UserId.eq(Integer.valueOf(userId)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                dao2.detachAll();
                AssertAccountItemDao dao3 = MyApplication.getDatabase().getAssertAccountItemDao();
                dao3.queryBuilder().where(AssertAccountItemDao.Properties.UserId.eq(Integer.valueOf(userId)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                dao3.detachAll();
                CategoryItemDao dao4 = MyApplication.getDatabase().getCategoryItemDao();
                dao4.queryBuilder().where(CategoryItemDao.Properties.UserId.eq(Integer.valueOf(userId)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                dao4.detachAll();
                MainNormalSectionItemDao dao5 = MyApplication.getDatabase().getMainNormalSectionItemDao();
                dao5.queryBuilder().where(MainNormalSectionItemDao.Properties.UserId.eq(Integer.valueOf(userId)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                dao5.detachAll();
                TaskAccountEntityDao dao6 = MyApplication.getDatabase().getTaskAccountEntityDao();
                dao6.queryBuilder().where(TaskAccountEntityDao.Properties.UserId.eq(Integer.valueOf(userId)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                dao6.detachAll();
                TaskTypeEntityDao dao7 = MyApplication.getDatabase().getTaskTypeEntityDao();
                dao7.queryBuilder().where(TaskTypeEntityDao.Properties.UserId.eq(Integer.valueOf(userId)), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                dao7.detachAll();
            }
        });
    }

    /**
     * Empties all seven tables for every user, UserId 0 included, each in its own async session
     * and transaction. A failure in one table does not undo the others, and the method does not
     * wait for any of them.
     */
    public static void clearAllTables() {
        MyApplication.getDatabase().startAsyncSession().runInTx(new Runnable() {
            public void run() {
                MemberEntityDao dao = MyApplication.getDatabase().getMemberEntityDao();
                dao.deleteAll();
                dao.detachAll();
            }
        });
        MyApplication.getDatabase().startAsyncSession().runInTx(new Runnable() {
            public void run() {
                AccountBookItemDao dao = MyApplication.getDatabase().getAccountBookItemDao();
                dao.deleteAll();
                dao.detachAll();
            }
        });
        MyApplication.getDatabase().startAsyncSession().runInTx(new Runnable() {
            public void run() {
                AssertAccountItemDao dao = MyApplication.getDatabase().getAssertAccountItemDao();
                dao.deleteAll();
                dao.detachAll();
            }
        });
        MyApplication.getDatabase().startAsyncSession().runInTx(new Runnable() {
            public void run() {
                CategoryItemDao dao = MyApplication.getDatabase().getCategoryItemDao();
                dao.deleteAll();
                dao.detachAll();
            }
        });
        MyApplication.getDatabase().startAsyncSession().runInTx(new Runnable() {
            public void run() {
                MainNormalSectionItemDao dao = MyApplication.getDatabase().getMainNormalSectionItemDao();
                dao.deleteAll();
                dao.detachAll();
            }
        });
        MyApplication.getDatabase().startAsyncSession().runInTx(new Runnable() {
            public void run() {
                TaskAccountEntityDao dao = MyApplication.getDatabase().getTaskAccountEntityDao();
                dao.deleteAll();
                dao.detachAll();
            }
        });
        MyApplication.getDatabase().startAsyncSession().runInTx(new Runnable() {
            public void run() {
                TaskTypeEntityDao dao = MyApplication.getDatabase().getTaskTypeEntityDao();
                dao.deleteAll();
                dao.detachAll();
            }
        });
    }
}
