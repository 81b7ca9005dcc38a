/*
 * Maps MainNormalSectionItem entities to rows of the t_cash_record SQLite table and back, for the
 * greenDAO framework. The Properties ordinals, the column list in createTable, the bind positions
 * in both bindValues overloads and the cursor offsets in both readEntity overloads describe the
 * same 75 columns in the same order. A property with ordinal n is bound at parameter n + 1 and
 * read at cursor position offset + n. The member list is stored as one TEXT column and passes
 * through a shared MemberListConverter in both directions. The auto-incremented _id column is the
 * key, and it is written back into the entity after each insert.
 */
package com.hjq.demo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hjq.demo.db.converter.MemberListConverter;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Subclass of greenDAO's AbstractDao with a Long key. The framework calls the overrides below to
 * fill prepared statements, rebuild entities from cursors and manage the row key. Every override
 * therefore has to follow the column order set by Properties.
 */
public class MainNormalSectionItemDao extends org.greenrobot.greendao.AbstractDao<MainNormalSectionItem, Long> {

    /**
     * Table name constant. createTable, dropTable and the unique index name each repeat this name
     * as a literal, so a rename has to change every occurrence together.
     */
    public static final String TABLENAME = "t_cash_record";

    /**
     * 属性设置
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, entity field name, a primary-key flag and
         * the column name. The ordinal must equal the column's position in createTable, because
         * bindValues and readEntity address columns by that position. TableId is the only property
         * flagged as primary key, and it maps to _id. These constants can also serve as column
         * references in greenDAO query conditions.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        /**
         * Id is a nullable column separate from the key TableId. It does not have to be unique on
         * its own; only the pair of Id and RecordType is constrained, by the unique index in
         * createTable.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property OldId = new Property(2, Long.class, "oldId", false, "OLD_ID");
        /**
         * Properties with a primitive Java type (int, long, boolean), such as UserId, map to NOT
         * NULL columns and are bound and read without a null check. Boxed types (Long, Integer)
         * and String map to nullable columns.
         */
        public final static Property UserId = new Property(3, int.class, "userId", false, "USER_ID");
        public final static Property CashbookId = new Property(4, Integer.class, "cashbookId", false, "CASHBOOK_ID");
        public final static Property CashbookName = new Property(5, String.class, "cashbookName", false, "CASHBOOK_NAME");
        public final static Property CashbookTypeCode = new Property(6, String.class, "cashbookTypeCode", false, "CASHBOOK_TYPE_CODE");
        public final static Property CashbookTypeId = new Property(7, Integer.class, "cashbookTypeId", false, "CASHBOOK_TYPE_ID");
        public final static Property Year = new Property(8, String.class, "year", false, "YEAR");
        public final static Property Month = new Property(9, String.class, "month", false, "MONTH");
        public final static Property Day = new Property(10, String.class, "day", false, "DAY");
        public final static Property Date = new Property(11, String.class, "date", false, "DATE");
        public final static Property DayOfWeek = new Property(12, String.class, "dayOfWeek", false, "DAY_OF_WEEK");
        public final static Property Time = new Property(13, String.class, "time", false, "TIME");
        /**
         * EventDate is a primitive long, so it is always present. The other time values,
         * CycleEndTime, LastUpdateTime, TaskSyncTime and ExpectedTime, are boxed Long and may be
         * NULL.
         */
        public final static Property EventDate = new Property(14, long.class, "eventDate", false, "EVENT_DATE");
        public final static Property CategoryType = new Property(15, String.class, "categoryType", false, "CATEGORY_TYPE");
        public final static Property CategoryTypeName = new Property(16, String.class, "categoryTypeName", false, "CATEGORY_TYPE_NAME");
        public final static Property CategoryCode = new Property(17, String.class, "categoryCode", false, "CATEGORY_CODE");
        public final static Property CategoryCodeName = new Property(18, String.class, "categoryCodeName", false, "CATEGORY_CODE_NAME");
        public final static Property AssetAccountId = new Property(19, Integer.class, "assetAccountId", false, "ASSET_ACCOUNT_ID");
        public final static Property AssetAccountName = new Property(20, String.class, "assetAccountName", false, "ASSET_ACCOUNT_NAME");
        public final static Property ImgUrls = new Property(21, String.class, "imgUrls", false, "IMG_URLS");
        public final static Property Member = new Property(22, String.class, "member", false, "MEMBER");
        /**
         * Amount is a String in a TEXT column, like Principal, Commission and AssetAccountBalance,
         * so this class never parses it as a number. Comparing or ordering these columns in SQL is
         * textual: "9" sorts after "10".
         */
        public final static Property Amount = new Property(23, String.class, "amount", false, "AMOUNT");
        public final static Property IsSelf = new Property(24, int.class, "isSelf", false, "IS_SELF");
        public final static Property ImgCode = new Property(25, String.class, "imgCode", false, "IMG_CODE");
        /**
         * MemberInfoList is declared as String because that is its column type. The entity field
         * is a List<MemberEntity>, and memberInfoConverter translates between the two in
         * bindValues and readEntity.
         */
        public final static Property MemberInfoList = new Property(26, String.class, "memberInfoList", false, "MEMBER_INFO_LIST");
        public final static Property OriginId = new Property(27, Long.class, "originId", false, "ORIGIN_ID");
        public final static Property IsCycle = new Property(28, int.class, "isCycle", false, "IS_CYCLE");
        public final static Property CycleType = new Property(29, String.class, "cycleType", false, "CYCLE_TYPE");
        public final static Property IsLimit = new Property(30, int.class, "isLimit", false, "IS_LIMIT");
        public final static Property CycleEndTime = new Property(31, Long.class, "cycleEndTime", false, "CYCLE_END_TIME");
        public final static Property LastUpdateTime = new Property(32, Long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property TaskRecordId = new Property(33, Long.class, "taskRecordId", false, "TASK_RECORD_ID");
        public final static Property Principal = new Property(34, String.class, "principal", false, "PRINCIPAL");
        public final static Property Commission = new Property(35, String.class, "commission", false, "COMMISSION");
        public final static Property State = new Property(36, int.class, "state", false, "STATE");
        public final static Property IsClearPrincipal = new Property(37, int.class, "isClearPrincipal", false, "IS_CLEAR_PRINCIPAL");
        public final static Property IsClearCommission = new Property(38, int.class, "isClearCommission", false, "IS_CLEAR_COMMISSION");
        public final static Property IsDoubt = new Property(39, int.class, "isDoubt", false, "IS_DOUBT");
        public final static Property TaskClass = new Property(40, Integer.class, "taskClass", false, "TASK_CLASS");
        public final static Property PlatformName = new Property(41, String.class, "platformName", false, "PLATFORM_NAME");
        public final static Property PlatformCode = new Property(42, String.class, "platformCode", false, "PLATFORM_CODE");
        public final static Property TaskType = new Property(43, String.class, "taskType", false, "TASK_TYPE");
        public final static Property TaskTypeName = new Property(44, String.class, "taskTypeName", false, "TASK_TYPE_NAME");
        public final static Property TaskShop = new Property(45, String.class, "taskShop", false, "TASK_SHOP");
        public final static Property TaskName = new Property(46, String.class, "taskName", false, "TASK_NAME");
        public final static Property TaskId = new Property(47, String.class, "taskId", false, "TASK_ID");
        public final static Property TaskPlatformId = new Property(48, String.class, "taskPlatformId", false, "TASK_PLATFORM_ID");
        public final static Property TaskAccountId = new Property(49, Long.class, "taskAccountId", false, "TASK_ACCOUNT_ID");
        public final static Property TaskAccountCode = new Property(50, String.class, "taskAccountCode", false, "TASK_ACCOUNT_CODE");
        public final static Property PlatformAccountId = new Property(51, Long.class, "platformAccountId", false, "PLATFORM_ACCOUNT_ID");
        public final static Property PlatformAccountCode = new Property(52, String.class, "platformAccountCode", false, "PLATFORM_ACCOUNT_CODE");
        public final static Property TaskExternalId = new Property(53, String.class, "taskExternalId", false, "TASK_EXTERNAL_ID");
        public final static Property TaskExternalMobile = new Property(54, String.class, "taskExternalMobile", false, "TASK_EXTERNAL_MOBILE");
        public final static Property PaymentMethod = new Property(55, Integer.class, "paymentMethod", false, "PAYMENT_METHOD");
        public final static Property Received = new Property(56, Integer.class, "received", false, "RECEIVED");
        public final static Property IsManualMod = new Property(57, Integer.class, "isManualMod", false, "IS_MANUAL_MOD");
        public final static Property IsSyncTask = new Property(58, Integer.class, "isSyncTask", false, "IS_SYNC_TASK");
        public final static Property TaskSyncTime = new Property(59, Long.class, "taskSyncTime", false, "TASK_SYNC_TIME");
        public final static Property Remark = new Property(60, String.class, "remark", false, "REMARK");
        public final static Property IsSyncApp = new Property(61, int.class, "isSyncApp", false, "IS_SYNC_APP");
        public final static Property WithdrawType = new Property(62, Integer.class, "withdrawType", false, "WITHDRAW_TYPE");
        public final static Property Status = new Property(63, Integer.class, "status", false, "STATUS");
        public final static Property StatusStr = new Property(64, String.class, "statusStr", false, "STATUS_STR");
        public final static Property ExpectedTime = new Property(65, Long.class, "expectedTime", false, "EXPECTED_TIME");
        public final static Property IsAssetMod = new Property(66, Integer.class, "isAssetMod", false, "IS_ASSET_MOD");
        public final static Property AssetAccountBalance = new Property(67, String.class, "assetAccountBalance", false, "ASSET_ACCOUNT_BALANCE");
        public final static Property Action = new Property(68, String.class, "action", false, "ACTION");
        public final static Property TransferAssetAccountName = new Property(69, String.class, "transferAssetAccountName", false, "TRANSFER_ASSET_ACCOUNT_NAME");
        public final static Property Source = new Property(70, int.class, "source", false, "SOURCE");
        public final static Property RecordType = new Property(71, int.class, "recordType", false, "RECORD_TYPE");
        public final static Property IsSync = new Property(72, int.class, "isSync", false, "IS_SYNC");
        public final static Property IsDelete = new Property(73, int.class, "isDelete", false, "IS_DELETE");
        /**
         * IsSelect is the only boolean property. It is stored in an INTEGER column, written as 1
         * or 0, and read back as true for any nonzero value.
         */
        public final static Property IsSelect = new Property(74, boolean.class, "isSelect", false, "IS_SELECT");
    }

    /**
     * A single converter instance serves every write and read done through this DAO. readEntity
     * hands it back the exact string it produced in bindValues, so both directions must use the
     * same text format.
     */
    private final MemberListConverter memberInfoConverter = new MemberListConverter();

    /**
     * Passes the DaoConfig straight to AbstractDao, with no DaoSession attached.
     */
    public MainNormalSectionItemDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Same as the constructor above, but also hands the DaoSession to AbstractDao.
     */
    public MainNormalSectionItemDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix goes into both the CREATE TABLE and the CREATE UNIQUE INDEX statements.
        // With ifNotExists true, calling this on a database that already has the table and index
        // does nothing. With false, a second call fails in execSQL.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Keep the column order here identical to the Property ordinals, since the readEntity
        // offsets and bind positions follow it. _id is INTEGER PRIMARY KEY AUTOINCREMENT, which
        // makes it the SQLite rowid alias and stops ids of deleted rows from being reused. Columns
        // behind primitive properties carry NOT NULL; bindValues always supplies them.
        db.execSQL("CREATE TABLE " + constraint + "\"t_cash_record\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableId
                "\"ID\" INTEGER," + // 1: id
                "\"OLD_ID\" INTEGER," + // 2: oldId
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: userId
                "\"CASHBOOK_ID\" INTEGER," + // 4: cashbookId
                "\"CASHBOOK_NAME\" TEXT," + // 5: cashbookName
                "\"CASHBOOK_TYPE_CODE\" TEXT," + // 6: cashbookTypeCode
                "\"CASHBOOK_TYPE_ID\" INTEGER," + // 7: cashbookTypeId
                "\"YEAR\" TEXT," + // 8: year
                "\"MONTH\" TEXT," + // 9: month
                "\"DAY\" TEXT," + // 10: day
                "\"DATE\" TEXT," + // 11: date
                "\"DAY_OF_WEEK\" TEXT," + // 12: dayOfWeek
                "\"TIME\" TEXT," + // 13: time
                "\"EVENT_DATE\" INTEGER NOT NULL ," + // 14: eventDate
                "\"CATEGORY_TYPE\" TEXT," + // 15: categoryType
                "\"CATEGORY_TYPE_NAME\" TEXT," + // 16: categoryTypeName
                "\"CATEGORY_CODE\" TEXT," + // 17: categoryCode
                "\"CATEGORY_CODE_NAME\" TEXT," + // 18: categoryCodeName
                "\"ASSET_ACCOUNT_ID\" INTEGER," + // 19: assetAccountId
                "\"ASSET_ACCOUNT_NAME\" TEXT," + // 20: assetAccountName
                "\"IMG_URLS\" TEXT," + // 21: imgUrls
                "\"MEMBER\" TEXT," + // 22: member
                "\"AMOUNT\" TEXT," + // 23: amount
                "\"IS_SELF\" INTEGER NOT NULL ," + // 24: isSelf
                "\"IMG_CODE\" TEXT," + // 25: imgCode
                "\"MEMBER_INFO_LIST\" TEXT," + // 26: memberInfoList
                "\"ORIGIN_ID\" INTEGER," + // 27: originId
                "\"IS_CYCLE\" INTEGER NOT NULL ," + // 28: isCycle
                "\"CYCLE_TYPE\" TEXT," + // 29: cycleType
                "\"IS_LIMIT\" INTEGER NOT NULL ," + // 30: isLimit
                "\"CYCLE_END_TIME\" INTEGER," + // 31: cycleEndTime
                "\"LAST_UPDATE_TIME\" INTEGER," + // 32: lastUpdateTime
                "\"TASK_RECORD_ID\" INTEGER," + // 33: taskRecordId
                "\"PRINCIPAL\" TEXT," + // 34: principal
                "\"COMMISSION\" TEXT," + // 35: commission
                "\"STATE\" INTEGER NOT NULL ," + // 36: state
                "\"IS_CLEAR_PRINCIPAL\" INTEGER NOT NULL ," + // 37: isClearPrincipal
                "\"IS_CLEAR_COMMISSION\" INTEGER NOT NULL ," + // 38: isClearCommission
                "\"IS_DOUBT\" INTEGER NOT NULL ," + // 39: isDoubt
                "\"TASK_CLASS\" INTEGER," + // 40: taskClass
                "\"PLATFORM_NAME\" TEXT," + // 41: platformName
                "\"PLATFORM_CODE\" TEXT," + // 42: platformCode
                "\"TASK_TYPE\" TEXT," + // 43: taskType
                "\"TASK_TYPE_NAME\" TEXT," + // 44: taskTypeName
                "\"TASK_SHOP\" TEXT," + // 45: taskShop
                "\"TASK_NAME\" TEXT," + // 46: taskName
                "\"TASK_ID\" TEXT," + // 47: taskId
                "\"TASK_PLATFORM_ID\" TEXT," + // 48: taskPlatformId
                "\"TASK_ACCOUNT_ID\" INTEGER," + // 49: taskAccountId
                "\"TASK_ACCOUNT_CODE\" TEXT," + // 50: taskAccountCode
                "\"PLATFORM_ACCOUNT_ID\" INTEGER," + // 51: platformAccountId
                "\"PLATFORM_ACCOUNT_CODE\" TEXT," + // 52: platformAccountCode
                "\"TASK_EXTERNAL_ID\" TEXT," + // 53: taskExternalId
                "\"TASK_EXTERNAL_MOBILE\" TEXT," + // 54: taskExternalMobile
                "\"PAYMENT_METHOD\" INTEGER," + // 55: paymentMethod
                "\"RECEIVED\" INTEGER," + // 56: received
                "\"IS_MANUAL_MOD\" INTEGER," + // 57: isManualMod
                "\"IS_SYNC_TASK\" INTEGER," + // 58: isSyncTask
                "\"TASK_SYNC_TIME\" INTEGER," + // 59: taskSyncTime
                "\"REMARK\" TEXT," + // 60: remark
                "\"IS_SYNC_APP\" INTEGER NOT NULL ," + // 61: isSyncApp
                "\"WITHDRAW_TYPE\" INTEGER," + // 62: withdrawType
                "\"STATUS\" INTEGER," + // 63: status
                "\"STATUS_STR\" TEXT," + // 64: statusStr
                "\"EXPECTED_TIME\" INTEGER," + // 65: expectedTime
                "\"IS_ASSET_MOD\" INTEGER," + // 66: isAssetMod
                "\"ASSET_ACCOUNT_BALANCE\" TEXT," + // 67: assetAccountBalance
                "\"ACTION\" TEXT," + // 68: action
                "\"TRANSFER_ASSET_ACCOUNT_NAME\" TEXT," + // 69: transferAssetAccountName
                "\"SOURCE\" INTEGER NOT NULL ," + // 70: source
                "\"RECORD_TYPE\" INTEGER NOT NULL ," + // 71: recordType
                "\"IS_SYNC\" INTEGER NOT NULL ," + // 72: isSync
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 73: isDelete
                "\"IS_SELECT\" INTEGER NOT NULL );"); // 74: isSelect
        // SQLite rejects a second row with the same (ID, RECORD_TYPE) pair. For example, ID 5 with
        // RECORD_TYPE 1 twice fails, while ID 5 with RECORD_TYPE 1 and ID 5 with RECORD_TYPE 2 can
        // coexist. SQLite treats NULLs as distinct in unique indexes, and RECORD_TYPE is NOT NULL,
        // so any number of rows with a NULL ID are accepted.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_t_cash_record_ID_RECORD_TYPE ON \"t_cash_record\"" +
                " (\"ID\" ASC,\"RECORD_TYPE\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails. The unique index needs no
        // separate drop, because SQLite removes a table's indexes together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_cash_record\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into an insert or update statement through greenDAO's DatabaseStatement
     * wrapper. The sibling overload below does the same for a raw SQLiteStatement, and the two
     * must keep identical positions and null handling. Each parameter index is the Property
     * ordinal plus one, because SQL parameters start at 1: amount has ordinal 23 and goes to
     * parameter 24.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MainNormalSectionItem entity) {
        // Clearing must come first, because nullable fields are skipped rather than bound when
        // null. Without it, a skipped parameter could keep a value bound for an earlier entity
        // instead of being NULL.
        stmt.clearBindings();

        // A null tableId leaves parameter 1 NULL, so on insert SQLite assigns the next
        // AUTOINCREMENT value. A non-null tableId writes that exact row id.
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }

        // id is bound independently of tableId. Together with recordType (parameter 72) it must be
        // unique, so inserting a second entity with the same non-null id and recordType violates
        // the unique index.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Long oldId = entity.getOldId();
        if (oldId != null) {
            stmt.bindLong(3, oldId);
        }
        // userId is a primitive int, so it is bound unconditionally and always satisfies NOT NULL
        // on USER_ID. Integer fields such as cashbookId below are unboxed and widened to long for
        // bindLong, since SQLite has a single integer storage class.
        stmt.bindLong(4, entity.getUserId());

        Integer cashbookId = entity.getCashbookId();
        if (cashbookId != null) {
            stmt.bindLong(5, cashbookId);
        }

        // Strings are bound as given. An empty string is stored as an empty TEXT value, which is
        // distinct from the NULL stored when the getter returns null.
        String cashbookName = entity.getCashbookName();
        if (cashbookName != null) {
            stmt.bindString(6, cashbookName);
        }

        String cashbookTypeCode = entity.getCashbookTypeCode();
        if (cashbookTypeCode != null) {
            stmt.bindString(7, cashbookTypeCode);
        }

        Integer cashbookTypeId = entity.getCashbookTypeId();
        if (cashbookTypeId != null) {
            stmt.bindLong(8, cashbookTypeId);
        }

        // year, month, day, date, dayOfWeek and time are separate TEXT columns bound verbatim.
        // Nothing here checks that they agree with each other or with eventDate.
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(9, year);
        }

        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(10, month);
        }

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(11, day);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(12, date);
        }

        String dayOfWeek = entity.getDayOfWeek();
        if (dayOfWeek != null) {
            stmt.bindString(13, dayOfWeek);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(14, time);
        }
        // eventDate is a primitive long and is written on every call, including the value 0.
        stmt.bindLong(15, entity.getEventDate());

        String categoryType = entity.getCategoryType();
        if (categoryType != null) {
            stmt.bindString(16, categoryType);
        }

        String categoryTypeName = entity.getCategoryTypeName();
        if (categoryTypeName != null) {
            stmt.bindString(17, categoryTypeName);
        }

        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(18, categoryCode);
        }

        String categoryCodeName = entity.getCategoryCodeName();
        if (categoryCodeName != null) {
            stmt.bindString(19, categoryCodeName);
        }

        Integer assetAccountId = entity.getAssetAccountId();
        if (assetAccountId != null) {
            stmt.bindLong(20, assetAccountId);
        }

        String assetAccountName = entity.getAssetAccountName();
        if (assetAccountName != null) {
            stmt.bindString(21, assetAccountName);
        }

        String imgUrls = entity.getImgUrls();
        if (imgUrls != null) {
            stmt.bindString(22, imgUrls);
        }

        String member = entity.getMember();
        if (member != null) {
            stmt.bindString(23, member);
        }

        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(24, amount);
        }
        // isSelf is written even when it is zero, as are the other primitive ints further down:
        // isCycle, isLimit, state, isClearPrincipal, isClearCommission, isDoubt, isSyncApp,
        // source, recordType, isSync and isDelete. None of them has a null case.
        stmt.bindLong(25, entity.getIsSelf());

        String imgCode = entity.getImgCode();
        if (imgCode != null) {
            stmt.bindString(26, imgCode);
        }

        // The member list is turned into one string by memberInfoConverter before binding. A null
        // list is skipped and stays NULL, so the converter is never given null here. An empty list
        // is still passed to the converter, and whatever string it returns is stored.
        List<MemberEntity> memberInfoList = entity.getMemberInfoList();
        if (memberInfoList != null) {
            stmt.bindString(27, memberInfoConverter.convertToDatabaseValue(memberInfoList));
        }

        Long originId = entity.getOriginId();
        if (originId != null) {
            stmt.bindLong(28, originId);
        }
        stmt.bindLong(29, entity.getIsCycle());

        String cycleType = entity.getCycleType();
        if (cycleType != null) {
            stmt.bindString(30, cycleType);
        }
        stmt.bindLong(31, entity.getIsLimit());

        Long cycleEndTime = entity.getCycleEndTime();
        if (cycleEndTime != null) {
            stmt.bindLong(32, cycleEndTime);
        }

        Long lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindLong(33, lastUpdateTime);
        }

        Long taskRecordId = entity.getTaskRecordId();
        if (taskRecordId != null) {
            stmt.bindLong(34, taskRecordId);
        }

        String principal = entity.getPrincipal();
        if (principal != null) {
            stmt.bindString(35, principal);
        }

        String commission = entity.getCommission();
        if (commission != null) {
            stmt.bindString(36, commission);
        }
        // state and the three values after it are primitive ints bound back to back at parameters
        // 37 to 40, which match ordinals 36 to 39.
        stmt.bindLong(37, entity.getState());
        stmt.bindLong(38, entity.getIsClearPrincipal());
        stmt.bindLong(39, entity.getIsClearCommission());
        stmt.bindLong(40, entity.getIsDoubt());

        Integer taskClass = entity.getTaskClass();
        if (taskClass != null) {
            stmt.bindLong(41, taskClass);
        }

        String platformName = entity.getPlatformName();
        if (platformName != null) {
            stmt.bindString(42, platformName);
        }

        String platformCode = entity.getPlatformCode();
        if (platformCode != null) {
            stmt.bindString(43, platformCode);
        }

        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(44, taskType);
        }

        String taskTypeName = entity.getTaskTypeName();
        if (taskTypeName != null) {
            stmt.bindString(45, taskTypeName);
        }

        String taskShop = entity.getTaskShop();
        if (taskShop != null) {
            stmt.bindString(46, taskShop);
        }

        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(47, taskName);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(48, taskId);
        }

        String taskPlatformId = entity.getTaskPlatformId();
        if (taskPlatformId != null) {
            stmt.bindString(49, taskPlatformId);
        }

        Long taskAccountId = entity.getTaskAccountId();
        if (taskAccountId != null) {
            stmt.bindLong(50, taskAccountId);
        }

        String taskAccountCode = entity.getTaskAccountCode();
        if (taskAccountCode != null) {
            stmt.bindString(51, taskAccountCode);
        }

        Long platformAccountId = entity.getPlatformAccountId();
        if (platformAccountId != null) {
            stmt.bindLong(52, platformAccountId);
        }

        String platformAccountCode = entity.getPlatformAccountCode();
        if (platformAccountCode != null) {
            stmt.bindString(53, platformAccountCode);
        }

        String taskExternalId = entity.getTaskExternalId();
        if (taskExternalId != null) {
            stmt.bindString(54, taskExternalId);
        }

        String taskExternalMobile = entity.getTaskExternalMobile();
        if (taskExternalMobile != null) {
            stmt.bindString(55, taskExternalMobile);
        }

        Integer paymentMethod = entity.getPaymentMethod();
        if (paymentMethod != null) {
            stmt.bindLong(56, paymentMethod);
        }

        Integer received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(57, received);
        }

        Integer isManualMod = entity.getIsManualMod();
        if (isManualMod != null) {
            stmt.bindLong(58, isManualMod);
        }

        Integer isSyncTask = entity.getIsSyncTask();
        if (isSyncTask != null) {
            stmt.bindLong(59, isSyncTask);
        }

        Long taskSyncTime = entity.getTaskSyncTime();
        if (taskSyncTime != null) {
            stmt.bindLong(60, taskSyncTime);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(61, remark);
        }
        // isSyncApp (ordinal 61) is primitive, so it is bound without a check between the nullable
        // remark and withdrawType.
        stmt.bindLong(62, entity.getIsSyncApp());

        Integer withdrawType = entity.getWithdrawType();
        if (withdrawType != null) {
            stmt.bindLong(63, withdrawType);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(64, status);
        }

        String statusStr = entity.getStatusStr();
        if (statusStr != null) {
            stmt.bindString(65, statusStr);
        }

        Long expectedTime = entity.getExpectedTime();
        if (expectedTime != null) {
            stmt.bindLong(66, expectedTime);
        }

        Integer isAssetMod = entity.getIsAssetMod();
        if (isAssetMod != null) {
            stmt.bindLong(67, isAssetMod);
        }

        String assetAccountBalance = entity.getAssetAccountBalance();
        if (assetAccountBalance != null) {
            stmt.bindString(68, assetAccountBalance);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(69, action);
        }

        String transferAssetAccountName = entity.getTransferAssetAccountName();
        if (transferAssetAccountName != null) {
            stmt.bindString(70, transferAssetAccountName);
        }
        stmt.bindLong(71, entity.getSource());
        // recordType is the second half of the unique index key. Because it is always bound,
        // whether two entities can clash depends only on whether id is non-null and equal.
        stmt.bindLong(72, entity.getRecordType());
        stmt.bindLong(73, entity.getIsSync());
        stmt.bindLong(74, entity.getIsDelete());
        // The boolean is stored as 1 or 0, and readEntity converts it back with a nonzero test, so
        // it round-trips unchanged. Parameter 75 is the last one, matching ordinal 74 and the 75th
        // table column.
        stmt.bindLong(75, entity.getIsSelect() ? 1L : 0L);
    }

    /**
     * Same mapping as the DatabaseStatement overload, but against Android's SQLiteStatement. A
     * column that is added, removed or moved must be changed here, in the other overload, in
     * createTable, in Properties and in both readEntity methods. Otherwise values land in the
     * wrong columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MainNormalSectionItem entity) {
        // As in the other overload, clearing resets every parameter to NULL, so the nulls skipped
        // below are not filled from a previous binding of this statement.
        stmt.clearBindings();

        // With tableId null, parameter 1 stays NULL and the insert receives a fresh AUTOINCREMENT
        // id.
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Long oldId = entity.getOldId();
        if (oldId != null) {
            stmt.bindLong(3, oldId);
        }
        stmt.bindLong(4, entity.getUserId());

        Integer cashbookId = entity.getCashbookId();
        if (cashbookId != null) {
            stmt.bindLong(5, cashbookId);
        }

        String cashbookName = entity.getCashbookName();
        if (cashbookName != null) {
            stmt.bindString(6, cashbookName);
        }

        String cashbookTypeCode = entity.getCashbookTypeCode();
        if (cashbookTypeCode != null) {
            stmt.bindString(7, cashbookTypeCode);
        }

        Integer cashbookTypeId = entity.getCashbookTypeId();
        if (cashbookTypeId != null) {
            stmt.bindLong(8, cashbookTypeId);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(9, year);
        }

        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(10, month);
        }

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(11, day);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(12, date);
        }

        String dayOfWeek = entity.getDayOfWeek();
        if (dayOfWeek != null) {
            stmt.bindString(13, dayOfWeek);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(14, time);
        }
        stmt.bindLong(15, entity.getEventDate());

        String categoryType = entity.getCategoryType();
        if (categoryType != null) {
            stmt.bindString(16, categoryType);
        }

        String categoryTypeName = entity.getCategoryTypeName();
        if (categoryTypeName != null) {
            stmt.bindString(17, categoryTypeName);
        }

        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(18, categoryCode);
        }

        String categoryCodeName = entity.getCategoryCodeName();
        if (categoryCodeName != null) {
            stmt.bindString(19, categoryCodeName);
        }

        Integer assetAccountId = entity.getAssetAccountId();
        if (assetAccountId != null) {
            stmt.bindLong(20, assetAccountId);
        }

        String assetAccountName = entity.getAssetAccountName();
        if (assetAccountName != null) {
            stmt.bindString(21, assetAccountName);
        }

        String imgUrls = entity.getImgUrls();
        if (imgUrls != null) {
            stmt.bindString(22, imgUrls);
        }

        String member = entity.getMember();
        if (member != null) {
            stmt.bindString(23, member);
        }

        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(24, amount);
        }
        stmt.bindLong(25, entity.getIsSelf());

        String imgCode = entity.getImgCode();
        if (imgCode != null) {
            stmt.bindString(26, imgCode);
        }

        // The converter is shared with the other overload and with readEntity, so both write paths
        // store the same text for a given list.
        List<MemberEntity> memberInfoList = entity.getMemberInfoList();
        if (memberInfoList != null) {
            stmt.bindString(27, memberInfoConverter.convertToDatabaseValue(memberInfoList));
        }

        Long originId = entity.getOriginId();
        if (originId != null) {
            stmt.bindLong(28, originId);
        }
        stmt.bindLong(29, entity.getIsCycle());

        String cycleType = entity.getCycleType();
        if (cycleType != null) {
            stmt.bindString(30, cycleType);
        }
        stmt.bindLong(31, entity.getIsLimit());

        Long cycleEndTime = entity.getCycleEndTime();
        if (cycleEndTime != null) {
            stmt.bindLong(32, cycleEndTime);
        }

        Long lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindLong(33, lastUpdateTime);
        }

        Long taskRecordId = entity.getTaskRecordId();
        if (taskRecordId != null) {
            stmt.bindLong(34, taskRecordId);
        }

        String principal = entity.getPrincipal();
        if (principal != null) {
            stmt.bindString(35, principal);
        }

        String commission = entity.getCommission();
        if (commission != null) {
            stmt.bindString(36, commission);
        }
        stmt.bindLong(37, entity.getState());
        stmt.bindLong(38, entity.getIsClearPrincipal());
        stmt.bindLong(39, entity.getIsClearCommission());
        stmt.bindLong(40, entity.getIsDoubt());

        Integer taskClass = entity.getTaskClass();
        if (taskClass != null) {
            stmt.bindLong(41, taskClass);
        }

        String platformName = entity.getPlatformName();
        if (platformName != null) {
            stmt.bindString(42, platformName);
        }

        String platformCode = entity.getPlatformCode();
        if (platformCode != null) {
            stmt.bindString(43, platformCode);
        }

        String taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindString(44, taskType);
        }

        String taskTypeName = entity.getTaskTypeName();
        if (taskTypeName != null) {
            stmt.bindString(45, taskTypeName);
        }

        String taskShop = entity.getTaskShop();
        if (taskShop != null) {
            stmt.bindString(46, taskShop);
        }

        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(47, taskName);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(48, taskId);
        }

        String taskPlatformId = entity.getTaskPlatformId();
        if (taskPlatformId != null) {
            stmt.bindString(49, taskPlatformId);
        }

        Long taskAccountId = entity.getTaskAccountId();
        if (taskAccountId != null) {
            stmt.bindLong(50, taskAccountId);
        }

        String taskAccountCode = entity.getTaskAccountCode();
        if (taskAccountCode != null) {
            stmt.bindString(51, taskAccountCode);
        }

        Long platformAccountId = entity.getPlatformAccountId();
        if (platformAccountId != null) {
            stmt.bindLong(52, platformAccountId);
        }

        String platformAccountCode = entity.getPlatformAccountCode();
        if (platformAccountCode != null) {
            stmt.bindString(53, platformAccountCode);
        }

        String taskExternalId = entity.getTaskExternalId();
        if (taskExternalId != null) {
            stmt.bindString(54, taskExternalId);
        }

        String taskExternalMobile = entity.getTaskExternalMobile();
        if (taskExternalMobile != null) {
            stmt.bindString(55, taskExternalMobile);
        }

        Integer paymentMethod = entity.getPaymentMethod();
        if (paymentMethod != null) {
            stmt.bindLong(56, paymentMethod);
        }

        Integer received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(57, received);
        }

        Integer isManualMod = entity.getIsManualMod();
        if (isManualMod != null) {
            stmt.bindLong(58, isManualMod);
        }

        Integer isSyncTask = entity.getIsSyncTask();
        if (isSyncTask != null) {
            stmt.bindLong(59, isSyncTask);
        }

        Long taskSyncTime = entity.getTaskSyncTime();
        if (taskSyncTime != null) {
            stmt.bindLong(60, taskSyncTime);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(61, remark);
        }
        stmt.bindLong(62, entity.getIsSyncApp());

        Integer withdrawType = entity.getWithdrawType();
        if (withdrawType != null) {
            stmt.bindLong(63, withdrawType);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(64, status);
        }

        String statusStr = entity.getStatusStr();
        if (statusStr != null) {
            stmt.bindString(65, statusStr);
        }

        Long expectedTime = entity.getExpectedTime();
        if (expectedTime != null) {
            stmt.bindLong(66, expectedTime);
        }

        Integer isAssetMod = entity.getIsAssetMod();
        if (isAssetMod != null) {
            stmt.bindLong(67, isAssetMod);
        }

        String assetAccountBalance = entity.getAssetAccountBalance();
        if (assetAccountBalance != null) {
            stmt.bindString(68, assetAccountBalance);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(69, action);
        }

        String transferAssetAccountName = entity.getTransferAssetAccountName();
        if (transferAssetAccountName != null) {
            stmt.bindString(70, transferAssetAccountName);
        }
        stmt.bindLong(71, entity.getSource());
        stmt.bindLong(72, entity.getRecordType());
        stmt.bindLong(73, entity.getIsSync());
        stmt.bindLong(74, entity.getIsDelete());
        // Stored as 1 or 0, the same encoding as the DatabaseStatement overload.
        stmt.bindLong(75, entity.getIsSelect() ? 1L: 0L);
    }

    /**
     * Reads only the key column, found at offset + 0 because _id is ordinal 0. offset lets the
     * entity's columns start partway through a wider row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL in the key column is returned as null rather than as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public MainNormalSectionItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-arguments constructor, so the argument order must
        // match both that constructor's parameters and the column order. With offset 3, for
        // example, amount (ordinal 23) is read from cursor column 26. Nullable columns go through
        // isNull first so they become null rather than a default value. NOT NULL columns are read
        // directly.
        MainNormalSectionItem entity = new MainNormalSectionItem(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // oldId
                cursor.getInt(offset + 3), // userId
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // cashbookId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cashbookName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cashbookTypeCode
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // cashbookTypeId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // year
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // month
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // day
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // date
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // dayOfWeek
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // time
                cursor.getLong(offset + 14), // eventDate
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // categoryType
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // categoryTypeName
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // categoryCode
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // categoryCodeName
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // assetAccountId
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // assetAccountName
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // imgUrls
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // member
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // amount
                cursor.getInt(offset + 24), // isSelf
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // imgCode
                cursor.isNull(offset + 26) ? null : memberInfoConverter.convertToEntityProperty(cursor.getString(offset + 26)), // memberInfoList
                cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // originId
                cursor.getInt(offset + 28), // isCycle
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // cycleType
                cursor.getInt(offset + 30), // isLimit
                cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // cycleEndTime
                cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // lastUpdateTime
                cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // taskRecordId
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // principal
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // commission
                cursor.getInt(offset + 36), // state
                cursor.getInt(offset + 37), // isClearPrincipal
                cursor.getInt(offset + 38), // isClearCommission
                cursor.getInt(offset + 39), // isDoubt
                cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40), // taskClass
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // platformName
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // platformCode
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // taskType
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // taskTypeName
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // taskShop
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // taskName
                cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // taskId
                cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // taskPlatformId
                cursor.isNull(offset + 49) ? null : cursor.getLong(offset + 49), // taskAccountId
                cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // taskAccountCode
                cursor.isNull(offset + 51) ? null : cursor.getLong(offset + 51), // platformAccountId
                cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // platformAccountCode
                cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // taskExternalId
                cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // taskExternalMobile
                cursor.isNull(offset + 55) ? null : cursor.getInt(offset + 55), // paymentMethod
                cursor.isNull(offset + 56) ? null : cursor.getInt(offset + 56), // received
                cursor.isNull(offset + 57) ? null : cursor.getInt(offset + 57), // isManualMod
                cursor.isNull(offset + 58) ? null : cursor.getInt(offset + 58), // isSyncTask
                cursor.isNull(offset + 59) ? null : cursor.getLong(offset + 59), // taskSyncTime
                cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // remark
                cursor.getInt(offset + 61), // isSyncApp
                cursor.isNull(offset + 62) ? null : cursor.getInt(offset + 62), // withdrawType
                cursor.isNull(offset + 63) ? null : cursor.getInt(offset + 63), // status
                cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // statusStr
                cursor.isNull(offset + 65) ? null : cursor.getLong(offset + 65), // expectedTime
                cursor.isNull(offset + 66) ? null : cursor.getInt(offset + 66), // isAssetMod
                cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // assetAccountBalance
                cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // action
                cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // transferAssetAccountName
                cursor.getInt(offset + 70), // source
                cursor.getInt(offset + 71), // recordType
                cursor.getInt(offset + 72), // isSync
                cursor.getInt(offset + 73), // isDelete
                cursor.getShort(offset + 74) != 0 // isSelect
        );
        // Each call returns a fresh instance; the overload below fills an existing one instead.
        return entity;
    }

    /**
     * Refills an entity the caller already holds, using setters with the same offsets and null
     * rules as the constructing overload. Every field is overwritten. Nullable fields whose column
     * is NULL are set to null.
     */
    @Override
    public void readEntity(Cursor cursor, MainNormalSectionItem entity, int offset) {
        // tableId is overwritten from the row as well, so after this call the entity's key is the
        // key of the row just read.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOldId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        // userId is read with getInt and no isNull check, because USER_ID is declared NOT NULL.
        entity.setUserId(cursor.getInt(offset + 3));
        entity.setCashbookId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCashbookName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCashbookTypeCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCashbookTypeId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setYear(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMonth(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDay(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDayOfWeek(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEventDate(cursor.getLong(offset + 14));
        entity.setCategoryType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCategoryTypeName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCategoryCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCategoryCodeName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAssetAccountId(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setAssetAccountName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setImgUrls(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMember(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAmount(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIsSelf(cursor.getInt(offset + 24));
        entity.setImgCode(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Only a non-NULL MEMBER_INFO_LIST is passed to the converter. A NULL column gives a null
        // list, mirroring how bindValues stores a null list.
        entity.setMemberInfoList(cursor.isNull(offset + 26) ? null : memberInfoConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setOriginId(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setIsCycle(cursor.getInt(offset + 28));
        entity.setCycleType(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setIsLimit(cursor.getInt(offset + 30));
        entity.setCycleEndTime(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setLastUpdateTime(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setTaskRecordId(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setPrincipal(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setCommission(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setState(cursor.getInt(offset + 36));
        entity.setIsClearPrincipal(cursor.getInt(offset + 37));
        entity.setIsClearCommission(cursor.getInt(offset + 38));
        entity.setIsDoubt(cursor.getInt(offset + 39));
        entity.setTaskClass(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        entity.setPlatformName(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setPlatformCode(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setTaskType(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setTaskTypeName(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setTaskShop(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setTaskName(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setTaskId(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setTaskPlatformId(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setTaskAccountId(cursor.isNull(offset + 49) ? null : cursor.getLong(offset + 49));
        entity.setTaskAccountCode(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setPlatformAccountId(cursor.isNull(offset + 51) ? null : cursor.getLong(offset + 51));
        entity.setPlatformAccountCode(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setTaskExternalId(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setTaskExternalMobile(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setPaymentMethod(cursor.isNull(offset + 55) ? null : cursor.getInt(offset + 55));
        entity.setReceived(cursor.isNull(offset + 56) ? null : cursor.getInt(offset + 56));
        entity.setIsManualMod(cursor.isNull(offset + 57) ? null : cursor.getInt(offset + 57));
        entity.setIsSyncTask(cursor.isNull(offset + 58) ? null : cursor.getInt(offset + 58));
        entity.setTaskSyncTime(cursor.isNull(offset + 59) ? null : cursor.getLong(offset + 59));
        entity.setRemark(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setIsSyncApp(cursor.getInt(offset + 61));
        entity.setWithdrawType(cursor.isNull(offset + 62) ? null : cursor.getInt(offset + 62));
        entity.setStatus(cursor.isNull(offset + 63) ? null : cursor.getInt(offset + 63));
        entity.setStatusStr(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setExpectedTime(cursor.isNull(offset + 65) ? null : cursor.getLong(offset + 65));
        entity.setIsAssetMod(cursor.isNull(offset + 66) ? null : cursor.getInt(offset + 66));
        entity.setAssetAccountBalance(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setAction(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setTransferAssetAccountName(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        entity.setSource(cursor.getInt(offset + 70));
        entity.setRecordType(cursor.getInt(offset + 71));
        entity.setIsSync(cursor.getInt(offset + 72));
        entity.setIsDelete(cursor.getInt(offset + 73));
        // The test != 0 makes any nonzero stored value true: a row holding 2 reads as true, just
        // like one holding 1.
        entity.setIsSelect(cursor.getShort(offset + 74) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(MainNormalSectionItem entity, long rowId) {
        // After an insert, the new SQLite row id arrives here. Because _id is INTEGER PRIMARY KEY
        // it is the rowid itself, so storing rowId as tableId gives the entity its real key. An
        // insert that returns row 42 sets tableId to 42, and later updates and deletes find the
        // row through that value.
        entity.setTableId(rowId);
        // The same value is returned so that AbstractDao can use it as the entity's key.
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(MainNormalSectionItem entity) {
        // Returns null both for a null entity and for an entity not yet inserted, whose tableId is
        // still null.
        return entity != null ? entity.getTableId() : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(MainNormalSectionItem entity) {
        // Unlike getKey, this reads from entity without a null check, so it requires a non-null
        // entity. The result becomes true once tableId is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getTableId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities may be changed in place, which is what
        // allows it to call updateKeyAfterInsert after an insert. With false, the new row id would
        // not be written back into tableId.
        return true;
    }

}
