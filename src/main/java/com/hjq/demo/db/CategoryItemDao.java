/*
 * Maps CategoryItem objects to rows of the t_category SQLite table through greenDAO's AbstractDao,
 * keyed by the Long tableId stored in the auto-increment _id column. Properties lists the fifteen
 * columns by ordinal, and createTable declares them in that same order. bindValues writes them to
 * statement parameter ordinal + 1, and both readEntity forms read them from cursor position offset
 * + ordinal. These orderings must stay in step, so adding, removing or moving a column means
 * changing every one of them together. DaoMaster creates and drops the table through the static
 * methods, and DaoSession builds the instance used at runtime.
 */
package com.hjq.demo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hjq.demo.entity.CategoryItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "t_category".
 */
public class CategoryItemDao extends AbstractDao<CategoryItem, Long> {

    /**
     * Matches the literal name written into createTable and dropTable; the SQL there does not read
     * this constant, so a rename must touch both.
     */
    public static final String TABLENAME = "t_category";

    /**
     * Properties of entity CategoryItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary key: a null tableId means the entity has not been
         * inserted yet, which is what hasKey checks.
         */
        public final static Property TableId = new Property(0, Long.class, "tableId", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ImgCode = new Property(3, String.class, "imgCode", false, "IMG_CODE");
        public final static Property ParentCode = new Property(4, String.class, "parentCode", false, "PARENT_CODE");
        public final static Property ParentName = new Property(5, String.class, "parentName", false, "PARENT_NAME");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property CashbookTypeCode = new Property(7, String.class, "cashbookTypeCode", false, "CASHBOOK_TYPE_CODE");
        public final static Property FirstLetter = new Property(8, String.class, "firstLetter", false, "FIRST_LETTER");
        /**
         * IS_COMMON, IS_SELF, SORT and USER_ID are primitive ints over NOT NULL columns, so they
         * are always bound; STATE at ordinal 12 is the only nullable Integer among the numbers.
         */
        public final static Property IsCommon = new Property(9, int.class, "isCommon", false, "IS_COMMON");
        public final static Property IsSelf = new Property(10, int.class, "isSelf", false, "IS_SELF");
        public final static Property Sort = new Property(11, int.class, "sort", false, "SORT");
        public final static Property State = new Property(12, Integer.class, "state", false, "STATE");
        public final static Property UserId = new Property(13, int.class, "userId", false, "USER_ID");
        /**
         * Stored as INTEGER 1 or 0, since SQLite has no boolean type.
         */
        public final static Property IsSelect = new Property(14, boolean.class, "isSelect", false, "IS_SELECT");
    }


    /**
     * Constructor without a session; DaoSession uses the two-argument form below.
     */
    public CategoryItemDao(DaoConfig config) {
        super(config);
    }

    public CategoryItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the CREATE fails when the table is already there;
        // DaoMaster.OpenHelper.onCreate passes false because it runs only on a fresh database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so it is SQLite's rowid; AUTOINCREMENT keeps ids of deleted
        // rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"t_category\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: tableId
                "\"CODE\" TEXT," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"IMG_CODE\" TEXT," + // 3: imgCode
                "\"PARENT_CODE\" TEXT," + // 4: parentCode
                "\"PARENT_NAME\" TEXT," + // 5: parentName
                "\"TYPE\" TEXT," + // 6: type
                "\"CASHBOOK_TYPE_CODE\" TEXT," + // 7: cashbookTypeCode
                "\"FIRST_LETTER\" TEXT," + // 8: firstLetter
                "\"IS_COMMON\" INTEGER NOT NULL," + // 9: isCommon
                "\"IS_SELF\" INTEGER NOT NULL," + // 10: isSelf
                "\"SORT\" INTEGER NOT NULL," + // 11: sort
                "\"STATE\" INTEGER," + // 12: state
                "\"USER_ID\" INTEGER NOT NULL," + // 13: userId
                "\"IS_SELECT\" INTEGER NOT NULL);"); // 14: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_category\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, parameter n holding the property with
     * ordinal n - 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryItem entity) {
        // Statements are reused across entities; clearing resets every parameter to NULL, so a
        // field skipped below because it is null cannot keep the previous entity's value.
        stmt.clearBindings();

        Long tableId = entity.getTableId();
        // Left unbound on a fresh insert, _id goes in as NULL and SQLite picks the next rowid,
        // which updateKeyAfterInsert then copies back.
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

        String imgCode = entity.getImgCode();
        if (imgCode != null) {
            stmt.bindString(4, imgCode);
        }

        String parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindString(5, parentCode);
        }

        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(6, parentName);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }

        String cashbookTypeCode = entity.getCashbookTypeCode();
        if (cashbookTypeCode != null) {
            stmt.bindString(8, cashbookTypeCode);
        }

        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(9, firstLetter);
        }
        // Primitive fields have no null case and are bound unconditionally.
        stmt.bindLong(10, entity.getIsCommon());
        stmt.bindLong(11, entity.getIsSelf());
        stmt.bindLong(12, entity.getSort());

        // Example: a null state leaves parameter 13 NULL, and both readEntity forms turn that NULL
        // back into null rather than 0.
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(13, state);
        }
        stmt.bindLong(14, entity.getUserId());
        // true becomes 1 and false 0; reading treats any non-zero value as true.
        stmt.bindLong(15, entity.getIsSelect() ? 1L : 0L);
    }

    /**
     * Adapts a raw Android statement so both paths share the binding logic above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryItem entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Reads the key from the first of this entity's columns; offset is where those columns start
     * in the cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from one cursor row, reading column offset + ordinal for each property;
     * with offset 3, for example, CODE comes from column 4 and IS_SELECT from column 17. Nullable
     * columns are checked with isNull first, while NOT NULL ints are read directly.
     */
    @Override
    public CategoryItem readEntity(Cursor cursor, int offset) {
        CategoryItem entity = new CategoryItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.getInt(offset + 9),
            cursor.getInt(offset + 10),
            cursor.getInt(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12),
            cursor.getInt(offset + 13),
            cursor.getShort(offset + 14) != 0
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, using the same column positions
     * as the constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, CategoryItem entity, int offset) {
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParentCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParentName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCashbookTypeCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFirstLetter(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsCommon(cursor.getInt(offset + 9));
        entity.setIsSelf(cursor.getInt(offset + 10));
        entity.setSort(cursor.getInt(offset + 11));
        entity.setState(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setUserId(cursor.getInt(offset + 13));
        entity.setIsSelect(cursor.getShort(offset + 14) != 0);
    }

    /**
     * Called after an insert with SQLite's new rowid, which equals _id here, so the entity now
     * carries its key and hasKey turns true.
     */
    @Override
    protected final Long updateKeyAfterInsert(CategoryItem entity, long rowId) {
        entity.setTableId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(CategoryItem entity) {
        if (entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, expects a non-null entity.
     */
    @Override
    public boolean hasKey(CategoryItem entity) {
        return entity.getTableId() != null;
    }

    /**
     * Tells the base class that entities of this table can be changed in place, as the
     * setter-based readEntity does.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
