/*
 * Maps MemberEntity objects to rows of the t_member table, keyed by the Long tableId stored in the
 * auto-increment _id column. The seven Properties ordinals, the column order in createTable, the
 * statement parameters in bindValues (ordinal + 1) and the cursor positions in both readEntity
 * forms (offset + ordinal) all describe one layout and must be changed together. DaoMaster uses
 * the static methods to create and drop the table, and DaoSession builds the instance used at
 * runtime.
 */
package com.hjq.demo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hjq.demo.entity.MemberEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_member".
 */
public class MemberEntityDao extends AbstractDao<MemberEntity, Long> {

    /**
     * Same name as the literal in createTable and dropTable, which do not read this constant.
     */
    public static final String TABLENAME = "t_member";

    /**
     * Properties of entity MemberEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        public final static Property MemberCode = new Property(1, String.class, "memberCode", false, "MEMBER_CODE");
        public final static Property MemberName = new Property(2, String.class, "memberName", false, "MEMBER_NAME");
        /**
         * AMOUNT is a TEXT column, so it holds whatever string the entity carries.
         */
        public final static Property Amount = new Property(3, String.class, "amount", false, "AMOUNT");
        /**
         * userId, isSync and isSelect are primitives over NOT NULL columns and are always written.
         */
        public final static Property UserId = new Property(4, int.class, "userId", false, "USER_ID");
        public final static Property IsSync = new Property(5, int.class, "isSync", false, "IS_SYNC");
        public final static Property IsSelect = new Property(6, boolean.class, "isSelect", false, "IS_SELECT");
    }


    public MemberEntityDao(DaoConfig config) {
        super(config);
    }

    public MemberEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is the table's rowid, which is what updateKeyAfterInsert
        // stores back.
        db.execSQL("CREATE TABLE " + constraint + "\"t_member\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: tableId
                "\"MEMBER_CODE\" TEXT," + // 1: memberCode
                "\"MEMBER_NAME\" TEXT," + // 2: memberName
                "\"AMOUNT\" TEXT," + // 3: amount
                "\"USER_ID\" INTEGER NOT NULL," + // 4: userId
                "\"IS_SYNC\" INTEGER NOT NULL," + // 5: isSync
                "\"IS_SELECT\" INTEGER NOT NULL);"); // 6: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_member\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MemberEntity entity) {
        // Resetting all parameters to NULL first matters because the statement is reused: a null
        // memberCode, memberName or amount is skipped below and must not inherit the previous
        // entity's value.
        stmt.clearBindings();

        Long tableId = entity.getTableId();
        // A null tableId leaves _id NULL on insert, letting SQLite assign the next rowid.
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }

        String memberCode = entity.getMemberCode();
        if (memberCode != null) {
            stmt.bindString(2, memberCode);
        }

        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(3, memberName);
        }

        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(4, amount);
        }
        stmt.bindLong(5, entity.getUserId());
        stmt.bindLong(6, entity.getIsSync());
        // Booleans are stored as 1 or 0.
        stmt.bindLong(7, entity.getIsSelect() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MemberEntity entity) {
        // Routes a raw Android statement through the shared binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the key is at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MemberEntity readEntity(Cursor cursor, int offset) {
        // Example with offset 0: a NULL in column 3 gives a null amount, and 1 in column 6 gives
        // isSelect true; NOT NULL columns are read without an isNull check.
        MemberEntity entity = new MemberEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.getInt(offset + 4),
            cursor.getInt(offset + 5),
            cursor.getShort(offset + 6) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MemberEntity entity, int offset) {
        // Refills an existing entity from the row, using the same positions as the constructor
        // form.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMemberCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMemberName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAmount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.getInt(offset + 4));
        entity.setIsSync(cursor.getInt(offset + 5));
        entity.setIsSelect(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(MemberEntity entity, long rowId) {
        // rowId is the new _id; writing it back makes hasKey true and lets later updates target
        // this row.
        entity.setTableId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MemberEntity entity) {
        // Returns null for a null entity, unlike hasKey which needs one.
        if (entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MemberEntity entity) {
        return entity.getTableId() != null;
    }

    /**
     * Lets the base class change entities of this table in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
