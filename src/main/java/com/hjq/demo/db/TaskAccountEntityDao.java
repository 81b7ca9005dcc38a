/*
 * Maps TaskAccountEntity objects to rows of the t_task_account table. The key is tableId in the
 * auto-increment _id column; the separate id field lives in its own nullable ID column and plays
 * no part in keying. Properties ordinals, createTable's column order, bindValues' parameters
 * (ordinal + 1) and the cursor positions read by both readEntity forms (offset + ordinal) must
 * stay aligned, so any column change touches all of them. DaoMaster calls the static methods, and
 * DaoSession constructs the instance it hands out.
 */
package com.hjq.demo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hjq.demo.entity.TaskAccountEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_task_account".
 */
public class TaskAccountEntityDao extends AbstractDao<TaskAccountEntity, Long> {

    /**
     * Matches the literal name in createTable and dropTable; those statements do not read it.
     */
    public static final String TABLENAME = "t_task_account";

    /**
     * Properties of entity TaskAccountEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary key; null until the row has been inserted.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        /**
         * Not a key column: ID is a plain nullable INTEGER with no uniqueness constraint, so
         * several rows may hold the same id or none.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Account = new Property(2, String.class, "account", false, "ACCOUNT");
        public final static Property CategoryCode = new Property(3, String.class, "categoryCode", false, "CATEGORY_CODE");
        public final static Property CategoryCodeName = new Property(4, String.class, "categoryCodeName", false, "CATEGORY_CODE_NAME");
        /**
         * sort, userId and isSelect are primitives over NOT NULL columns.
         */
        public final static Property Sort = new Property(5, int.class, "sort", false, "SORT");
        public final static Property UserId = new Property(6, int.class, "userId", false, "USER_ID");
        public final static Property IsSelect = new Property(7, boolean.class, "isSelect", false, "IS_SELECT");
    }


    public TaskAccountEntityDao(DaoConfig config) {
        super(config);
    }

    public TaskAccountEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // false makes the CREATE fail if the table exists; DaoMaster.OpenHelper passes false only
        // for a new database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is SQLite's rowid here, and AUTOINCREMENT stops ids of deleted rows from being
        // reused.
        db.execSQL("CREATE TABLE " + constraint + "\"t_task_account\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: tableId
                "\"ID\" INTEGER," + // 1: id
                "\"ACCOUNT\" TEXT," + // 2: account
                "\"CATEGORY_CODE\" TEXT," + // 3: categoryCode
                "\"CATEGORY_CODE_NAME\" TEXT," + // 4: categoryCodeName
                "\"SORT\" INTEGER NOT NULL," + // 5: sort
                "\"USER_ID\" INTEGER NOT NULL," + // 6: userId
                "\"IS_SELECT\" INTEGER NOT NULL);"); // 7: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_task_account\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskAccountEntity entity) {
        // Clearing sets every parameter back to NULL, so on a reused statement a null field
        // skipped below is written as NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }

        // Follows the same rule as tableId: null leaves the parameter NULL; for tableId that lets
        // SQLite assign _id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }

        String categoryCode = entity.getCategoryCode();
        if (categoryCode != null) {
            stmt.bindString(4, categoryCode);
        }

        String categoryCodeName = entity.getCategoryCodeName();
        if (categoryCodeName != null) {
            stmt.bindString(5, categoryCodeName);
        }
        // Primitives are bound unconditionally; isSelect becomes 1 or 0.
        stmt.bindLong(6, entity.getSort());
        stmt.bindLong(7, entity.getUserId());
        stmt.bindLong(8, entity.getIsSelect() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskAccountEntity entity) {
        // Lets a raw Android statement use the same binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of the entity's columns, at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TaskAccountEntity readEntity(Cursor cursor, int offset) {
        // Example with offset 2: ID is read from column 3 and IS_SELECT from column 9, where any
        // non-zero value means true. Only the five object fields are checked with isNull.
        TaskAccountEntity entity = new TaskAccountEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.getInt(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getShort(offset + 7) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TaskAccountEntity entity, int offset) {
        // Overwrites all eight fields of an existing entity, reading the same positions.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryCodeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSort(cursor.getInt(offset + 5));
        entity.setUserId(cursor.getInt(offset + 6));
        entity.setIsSelect(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(TaskAccountEntity entity, long rowId) {
        // Stores the new rowid as tableId; the id field is left untouched.
        entity.setTableId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TaskAccountEntity entity) {
        // Returns null for a null entity or for one not yet inserted.
        if (entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskAccountEntity entity) {
        // Requires a non-null entity.
        return entity.getTableId() != null;
    }

    /**
     * Marks entities as changeable in place, which the setter-based readEntity needs.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
