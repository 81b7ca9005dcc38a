/*
 * Maps AccountBookItem objects to rows of the t_cashbook SQLite table for greenDAO's AbstractDao.
 * Properties fixes each field's ordinal and column name, and createTable builds the columns in
 * that same order. bindValues writes an entity's fields into statements at parameter index ordinal
 * plus one, and both readEntity forms read them back from a cursor at offset plus ordinal. The key
 * is tableId, kept in the autoincrement _id column and written back into the entity after each
 * insert. Wrapper-typed fields may be null and map to nullable columns, while primitive fields map
 * to NOT NULL columns.
 */
package com.hjq.demo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hjq.demo.entity.AccountBookItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_cashbook".
 */
public class AccountBookItemDao extends AbstractDao<AccountBookItem, Long> {

    /**
     * The table name is also written out literally in createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "t_cashbook";

    /**
     * Properties of entity AccountBookItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key; its _id column is the key the AbstractDao
         * methods use.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        public final static Property Id = new Property(1, Integer.class, "id", false, "ID");
        public final static Property TypeId = new Property(2, int.class, "typeId", false, "TYPE_ID");
        public final static Property TypeCode = new Property(3, String.class, "typeCode", false, "TYPE_CODE");
        public final static Property ParentTypeId = new Property(4, int.class, "parentTypeId", false, "PARENT_TYPE_ID");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Budget = new Property(6, String.class, "budget", false, "BUDGET");
        public final static Property PageUrl = new Property(7, String.class, "pageUrl", false, "PAGE_URL");
        public final static Property PageCode = new Property(8, String.class, "pageCode", false, "PAGE_CODE");
        public final static Property RevenueTarget = new Property(9, String.class, "revenueTarget", false, "REVENUE_TARGET");
        public final static Property StartDate = new Property(10, String.class, "startDate", false, "START_DATE");
        public final static Property IsHide = new Property(11, int.class, "isHide", false, "IS_HIDE");
        public final static Property IsDefault = new Property(12, int.class, "isDefault", false, "IS_DEFAULT");
        public final static Property DefaultMember = new Property(13, String.class, "defaultMember", false, "DEFAULT_MEMBER");
        public final static Property DefaultAssetAccount = new Property(14, Integer.class, "defaultAssetAccount", false, "DEFAULT_ASSET_ACCOUNT");
        public final static Property DefaultAssetAccountName = new Property(15, String.class, "defaultAssetAccountName", false, "DEFAULT_ASSET_ACCOUNT_NAME");
        public final static Property UserId = new Property(16, int.class, "userId", false, "USER_ID");
        /**
         * The boolean is stored in an INTEGER column as 1 or 0.
         */
        public final static Property IsSelect = new Property(17, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property IsDelete = new Property(18, int.class, "isDelete", false, "IS_DELETE");
        public final static Property IsSync = new Property(19, int.class, "isSync", false, "IS_SYNC");
    }


    public AccountBookItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The config carries the table metadata the base class works from; this form also links the
     * DAO to a DaoSession.
     */
    public AccountBookItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because reading and binding go by
        // position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"t_cashbook\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableId
                "\"ID\" INTEGER," + // 1: id
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 2: typeId
                "\"TYPE_CODE\" TEXT," + // 3: typeCode
                "\"PARENT_TYPE_ID\" INTEGER NOT NULL ," + // 4: parentTypeId
                "\"NAME\" TEXT," + // 5: name
                "\"BUDGET\" TEXT," + // 6: budget
                "\"PAGE_URL\" TEXT," + // 7: pageUrl
                "\"PAGE_CODE\" TEXT," + // 8: pageCode
                "\"REVENUE_TARGET\" TEXT," + // 9: revenueTarget
                "\"START_DATE\" TEXT," + // 10: startDate
                "\"IS_HIDE\" INTEGER NOT NULL ," + // 11: isHide
                "\"IS_DEFAULT\" INTEGER NOT NULL ," + // 12: isDefault
                "\"DEFAULT_MEMBER\" TEXT," + // 13: defaultMember
                "\"DEFAULT_ASSET_ACCOUNT\" INTEGER," + // 14: defaultAssetAccount
                "\"DEFAULT_ASSET_ACCOUNT_NAME\" TEXT," + // 15: defaultAssetAccountName
                "\"USER_ID\" INTEGER NOT NULL ," + // 16: userId
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 17: isSelect
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 18: isDelete
                "\"IS_SYNC\" INTEGER NOT NULL );"); // 19: isSync
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_cashbook\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountBookItem entity) {
        // Clearing first matters because null fields are skipped rather than bound. Without it, a
        // reused statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        // A null tableId leaves parameter 1 unbound, that is NULL, so the AUTOINCREMENT _id column
        // picks a new key on insert.
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
 
        // id is a nullable Integer column separate from the _id key, so it is bound only when set.
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        // Primitive fields are bound every time and line up with the NOT NULL columns.
        stmt.bindLong(3, entity.getTypeId());
 
        String typeCode = entity.getTypeCode();
        if (typeCode != null) {
            stmt.bindString(4, typeCode);
        }
        stmt.bindLong(5, entity.getParentTypeId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String budget = entity.getBudget();
        if (budget != null) {
            stmt.bindString(7, budget);
        }
 
        String pageUrl = entity.getPageUrl();
        if (pageUrl != null) {
            stmt.bindString(8, pageUrl);
        }
 
        String pageCode = entity.getPageCode();
        if (pageCode != null) {
            stmt.bindString(9, pageCode);
        }
 
        String revenueTarget = entity.getRevenueTarget();
        if (revenueTarget != null) {
            stmt.bindString(10, revenueTarget);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(11, startDate);
        }
        stmt.bindLong(12, entity.getIsHide());
        stmt.bindLong(13, entity.getIsDefault());
 
        String defaultMember = entity.getDefaultMember();
        if (defaultMember != null) {
            stmt.bindString(14, defaultMember);
        }
 
        Integer defaultAssetAccount = entity.getDefaultAssetAccount();
        if (defaultAssetAccount != null) {
            stmt.bindLong(15, defaultAssetAccount);
        }
 
        String defaultAssetAccountName = entity.getDefaultAssetAccountName();
        if (defaultAssetAccountName != null) {
            stmt.bindString(16, defaultAssetAccountName);
        }
        stmt.bindLong(17, entity.getUserId());
        // true becomes 1 and false becomes 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(18, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsDelete());
        stmt.bindLong(20, entity.getIsSync());
    }

    /**
     * Same binding as the DatabaseStatement overload, but on a raw SQLiteStatement. The two must
     * stay identical, or the two write paths would store different data.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountBookItem entity) {
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        stmt.bindLong(3, entity.getTypeId());
 
        String typeCode = entity.getTypeCode();
        if (typeCode != null) {
            stmt.bindString(4, typeCode);
        }
        stmt.bindLong(5, entity.getParentTypeId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String budget = entity.getBudget();
        if (budget != null) {
            stmt.bindString(7, budget);
        }
 
        String pageUrl = entity.getPageUrl();
        if (pageUrl != null) {
            stmt.bindString(8, pageUrl);
        }
 
        String pageCode = entity.getPageCode();
        if (pageCode != null) {
            stmt.bindString(9, pageCode);
        }
 
        String revenueTarget = entity.getRevenueTarget();
        if (revenueTarget != null) {
            stmt.bindString(10, revenueTarget);
        }
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(11, startDate);
        }
        stmt.bindLong(12, entity.getIsHide());
        stmt.bindLong(13, entity.getIsDefault());
 
        String defaultMember = entity.getDefaultMember();
        if (defaultMember != null) {
            stmt.bindString(14, defaultMember);
        }
 
        Integer defaultAssetAccount = entity.getDefaultAssetAccount();
        if (defaultAssetAccount != null) {
            stmt.bindLong(15, defaultAssetAccount);
        }
 
        String defaultAssetAccountName = entity.getDefaultAssetAccountName();
        if (defaultAssetAccountName != null) {
            stmt.bindString(16, defaultAssetAccountName);
        }
        stmt.bindLong(17, entity.getUserId());
        stmt.bindLong(18, entity.getIsSelect() ? 1L: 0L);
        stmt.bindLong(19, entity.getIsDelete());
        stmt.bindLong(20, entity.getIsSync());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: zero for a plain query, larger
        // when other columns come first. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AccountBookItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, passing arguments in ordinal
        // order. A NULL in a wrapper-typed column becomes null, while primitive columns are read
        // directly.
        AccountBookItem entity = new AccountBookItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // id
            cursor.getInt(offset + 2), // typeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // typeCode
            cursor.getInt(offset + 4), // parentTypeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // budget
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // pageUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pageCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // revenueTarget
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // startDate
            cursor.getInt(offset + 11), // isHide
            cursor.getInt(offset + 12), // isDefault
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // defaultMember
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // defaultAssetAccount
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // defaultAssetAccountName
            cursor.getInt(offset + 16), // userId
            cursor.getShort(offset + 17) != 0, // isSelect
            cursor.getInt(offset + 18), // isDelete
            cursor.getInt(offset + 19) // isSync
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccountBookItem entity, int offset) {
        // Refills an existing instance field by field, with the same offsets and null handling as
        // the constructor form, so the two readers must be kept in step.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTypeId(cursor.getInt(offset + 2));
        entity.setTypeCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParentTypeId(cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBudget(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPageCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRevenueTarget(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStartDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsHide(cursor.getInt(offset + 11));
        entity.setIsDefault(cursor.getInt(offset + 12));
        entity.setDefaultMember(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDefaultAssetAccount(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setDefaultAssetAccountName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserId(cursor.getInt(offset + 16));
        entity.setIsSelect(cursor.getShort(offset + 17) != 0);
        entity.setIsDelete(cursor.getInt(offset + 18));
        entity.setIsSync(cursor.getInt(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AccountBookItem entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's row id is the _id value, so copying
        // rowId gives the entity the key it was just stored under.
        entity.setTableId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AccountBookItem entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AccountBookItem entity) {
        // Unlike getKey, this dereferences entity, so it must not be null. An entity not yet
        // inserted has a null tableId and reports false.
        return entity.getTableId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type can be changed in place, as
        // the setter-based readEntity overload does.
        return true;
    }
    
}
