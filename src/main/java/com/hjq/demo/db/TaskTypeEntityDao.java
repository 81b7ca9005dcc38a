/*
 * Maps TaskTypeEntity objects to rows of the SQLite table t_task_type through greenDAO's
 * AbstractDao, keyed by the Long tableId kept in the _id column. createTable and dropTable run the
 * schema statements. bindValues copies an entity's fields into insert and update statements, and
 * readKey and the readEntity methods turn cursor rows back into entities. The column order 0–4 in
 * Properties, the CREATE TABLE text, the cursor offsets and the 1-based bind indexes all follow
 * one order, so a column change must touch all four. After an insert, updateKeyAfterInsert writes
 * the new row id back into the entity.
 */
package com.hjq.demo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hjq.demo.entity.TaskTypeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_task_type".
 */
public class TaskTypeEntityDao extends AbstractDao<TaskTypeEntity, Long> {

    /**
     * The DDL strings in createTable and dropTable repeat this name rather than using the
     * constant, so a rename must change them too.
     */
    public static final String TABLENAME = "t_task_type";

    /**
     * Properties of entity TaskTypeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used for cursor offsets, and true marks this as
         * the primary key, mapped to the _id column.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property UserId = new Property(3, int.class, "userId", false, "USER_ID");
        public final static Property IsSelect = new Property(4, boolean.class, "isSelect", false, "IS_SELECT");
    }


    public TaskTypeEntityDao(DaoConfig config) {
        super(config);
    }

    public TaskTypeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this becomes "CREATE TABLE IF NOT EXISTS ...", so calling it on an
        // existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"t_task_type\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: tableId
                "\"CODE\" TEXT," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"USER_ID\" INTEGER NOT NULL," + // 3: userId
                "\"IS_SELECT\" INTEGER NOT NULL);"); // 4: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_task_type\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskTypeEntity entity) {
        // The statement can be reused between rows, so old bindings are cleared first; any
        // parameter left unbound below then goes to SQLite as NULL.
        stmt.clearBindings();

        Long tableId = entity.getTableId();
        // A null tableId leaves parameter 1 unbound, so SQLite treats the NULL _id as a request to
        // assign the next AUTOINCREMENT id.
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getUserId());
        // SQLite has no boolean type, so true is stored as 1 and false as 0, and the read methods
        // turn any nonzero value back into true.
        stmt.bindLong(5, entity.getIsSelect() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskTypeEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the row, so offset + 0 is read; a NULL there yields
        // a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TaskTypeEntity readEntity(Cursor cursor, int offset) {
        TaskTypeEntity entity = new TaskTypeEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getInt(offset + 3),
            cursor.getShort(offset + 4) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TaskTypeEntity entity, int offset) {
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.getInt(offset + 3));
        entity.setIsSelect(cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(TaskTypeEntity entity, long rowId) {
        // The rowid SQLite returns for the insert becomes the entity's tableId, so a later update
        // or delete of the same object finds its row.
        entity.setTableId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TaskTypeEntity entity) {
        if (entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskTypeEntity entity) {
        // Unlike getKey, this reads the entity without a null check, so the entity passed in must
        // not be null.
        return entity.getTableId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
