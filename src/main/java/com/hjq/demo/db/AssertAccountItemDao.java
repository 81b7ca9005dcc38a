/*
 * Maps AssertAccountItem objects to rows of the SQLite table t_assert_account through greenDAO's
 * AbstractDao, with the Long tableId stored in the _id column as the key. The Properties ordinals,
 * the column order in createTable, the bind indexes in both bindValues overloads and the cursor
 * offsets in readKey and both readEntity overloads all follow one 23-column layout, so each step
 * depends on the same numbering. On writes, bindValues turns an entity into statement parameters,
 * and after an insert updateKeyAfterInsert copies the new row id back into the entity. On reads,
 * the readEntity overloads build a new entity or refill an existing one from a cursor row.
 */
package com.hjq.demo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.hjq.demo.entity.AssertAccountItem;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "t_assert_account".
*/
public class AssertAccountItemDao extends org.greenrobot.greendao.AbstractDao<AssertAccountItem, Long> {

    /**
     * Table name used in the SQL of createTable and dropTable; both write it out as a literal, so
     * a rename has to change all three places.
     */
    public static final String TABLENAME = "t_assert_account";

    /**
     * Properties of entity AssertAccountItem and their column names.
    */
    public static class Properties {
        /**
         * Each Property takes (ordinal, Java type, field name, primary-key flag, column name);
         * only this one has the flag set, which makes _id the key that readKey, getKey and
         * updateKeyAfterInsert use.
         */
        public final static org.greenrobot.greendao.Property TableId = new org.greenrobot.greendao.Property(0, Long.class, "tableId", true, "_id");
        /**
         * Id and UserId use primitive int, so they can never be null; this matches their NOT NULL
         * columns and the unconditional binds in bindValues.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(1, int.class, "id", false, "ID");
        public final static org.greenrobot.greendao.Property UserId = new org.greenrobot.greendao.Property(2, int.class, "userId", false, "USER_ID");
        /**
         * Boxed types such as Integer here are nullable, and a null value becomes SQL NULL because
         * bindValues leaves its parameter unbound.
         */
        public final static org.greenrobot.greendao.Property AssetId = new org.greenrobot.greendao.Property(3, Integer.class, "assetId", false, "ASSET_ID");
        /**
         * Balance and the other money-like fields are kept as TEXT strings; this DAO stores and
         * returns them unchanged and does no arithmetic on them.
         */
        public final static org.greenrobot.greendao.Property Balance = new org.greenrobot.greendao.Property(4, String.class, "balance", false, "BALANCE");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(5, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property Code = new org.greenrobot.greendao.Property(6, String.class, "code", false, "CODE");
        public final static org.greenrobot.greendao.Property TypeCode = new org.greenrobot.greendao.Property(7, String.class, "typeCode", false, "TYPE_CODE");
        public final static org.greenrobot.greendao.Property TypeName = new org.greenrobot.greendao.Property(8, String.class, "typeName", false, "TYPE_NAME");
        public final static org.greenrobot.greendao.Property CategoryType = new org.greenrobot.greendao.Property(9, String.class, "categoryType", false, "CATEGORY_TYPE");
        public final static org.greenrobot.greendao.Property Remark = new org.greenrobot.greendao.Property(10, String.class, "remark", false, "REMARK");
        public final static org.greenrobot.greendao.Property ParentTypeCode = new org.greenrobot.greendao.Property(11, String.class, "parentTypeCode", false, "PARENT_TYPE_CODE");
        public final static org.greenrobot.greendao.Property ParentTypeName = new org.greenrobot.greendao.Property(12, String.class, "parentTypeName", false, "PARENT_TYPE_NAME");
        public final static org.greenrobot.greendao.Property State = new org.greenrobot.greendao.Property(13, Integer.class, "state", false, "STATE");
        public final static org.greenrobot.greendao.Property IsHide = new org.greenrobot.greendao.Property(14, Integer.class, "isHide", false, "IS_HIDE");
        public final static org.greenrobot.greendao.Property IsSum = new org.greenrobot.greendao.Property(15, Integer.class, "isSum", false, "IS_SUM");
        public final static org.greenrobot.greendao.Property Income = new org.greenrobot.greendao.Property(16, String.class, "income", false, "INCOME");
        public final static org.greenrobot.greendao.Property Payment = new org.greenrobot.greendao.Property(17, String.class, "payment", false, "PAYMENT");
        public final static org.greenrobot.greendao.Property CreditAmount = new org.greenrobot.greendao.Property(18, String.class, "creditAmount", false, "CREDIT_AMOUNT");
        public final static org.greenrobot.greendao.Property BillDay = new org.greenrobot.greendao.Property(19, String.class, "billDay", false, "BILL_DAY");
        public final static org.greenrobot.greendao.Property RepaymentDay = new org.greenrobot.greendao.Property(20, String.class, "repaymentDay", false, "REPAYMENT_DAY");
        public final static org.greenrobot.greendao.Property Sort = new org.greenrobot.greendao.Property(21, Integer.class, "sort", false, "SORT");
        /**
         * The last ordinal, 22, matches bind index 23 and cursor column offset + 22, so the row
         * has 23 columns in total.
         */
        public final static org.greenrobot.greendao.Property ActionTime = new org.greenrobot.greendao.Property(22, Long.class, "actionTime", false, "ACTION_TIME");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession.
     */
    public AssertAccountItemDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the DaoSession on to the base class.
     */
    public AssertAccountItemDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns must stay in Properties ordinal order, because readEntity reads by position
        // (offset + ordinal) and not by name. _id is AUTOINCREMENT, so an insert with no key gets
        // a new row id.
        db.execSQL("CREATE TABLE " + constraint + "\"t_assert_account\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tableId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"ASSET_ID\" INTEGER," + // 3: assetId
                "\"BALANCE\" TEXT," + // 4: balance
                "\"NAME\" TEXT," + // 5: name
                "\"CODE\" TEXT," + // 6: code
                "\"TYPE_CODE\" TEXT," + // 7: typeCode
                "\"TYPE_NAME\" TEXT," + // 8: typeName
                "\"CATEGORY_TYPE\" TEXT," + // 9: categoryType
                "\"REMARK\" TEXT," + // 10: remark
                "\"PARENT_TYPE_CODE\" TEXT," + // 11: parentTypeCode
                "\"PARENT_TYPE_NAME\" TEXT," + // 12: parentTypeName
                "\"STATE\" INTEGER," + // 13: state
                "\"IS_HIDE\" INTEGER," + // 14: isHide
                "\"IS_SUM\" INTEGER," + // 15: isSum
                "\"INCOME\" TEXT," + // 16: income
                "\"PAYMENT\" TEXT," + // 17: payment
                "\"CREDIT_AMOUNT\" TEXT," + // 18: creditAmount
                "\"BILL_DAY\" TEXT," + // 19: billDay
                "\"REPAYMENT_DAY\" TEXT," + // 20: repaymentDay
                "\"SORT\" INTEGER," + // 21: sort
                "\"ACTION_TIME\" INTEGER);"); // 22: actionTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // For example, dropTable(db, false) runs DROP TABLE "t_assert_account" without IF EXISTS,
        // and SQLite reports an error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"t_assert_account\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AssertAccountItem entity) {
        // Statements may be reused across entities, and SQLite keeps old bindings until they are
        // cleared. Clearing first makes every null field skipped below become NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        // Parameters are 1-based, so each bind index is the Property ordinal plus one; tableId
        // (ordinal 0) goes to index 1.
        Long tableId = entity.getTableId();
        // A null tableId leaves parameter 1 unbound, so _id is NULL and SQLite assigns a new row
        // id on insert.
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        // id and userId are primitive, so they are bound on every call without a null check.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getUserId());
 
        // Each nullable field follows the same pattern: bind it only when it is not null, and
        // otherwise let the cleared parameter stay NULL.
        Integer assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(4, assetId);
        }
 
        // String fields use bindString. Integer and Long fields use bindLong, which widens an
        // Integer such as assetId to long.
        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(5, balance);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(7, code);
        }
 
        String typeCode = entity.getTypeCode();
        if (typeCode != null) {
            stmt.bindString(8, typeCode);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(9, typeName);
        }
 
        String categoryType = entity.getCategoryType();
        if (categoryType != null) {
            stmt.bindString(10, categoryType);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(11, remark);
        }
 
        String parentTypeCode = entity.getParentTypeCode();
        if (parentTypeCode != null) {
            stmt.bindString(12, parentTypeCode);
        }
 
        String parentTypeName = entity.getParentTypeName();
        if (parentTypeName != null) {
            stmt.bindString(13, parentTypeName);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(14, state);
        }
 
        Integer isHide = entity.getIsHide();
        if (isHide != null) {
            stmt.bindLong(15, isHide);
        }
 
        Integer isSum = entity.getIsSum();
        if (isSum != null) {
            stmt.bindLong(16, isSum);
        }
 
        String income = entity.getIncome();
        if (income != null) {
            stmt.bindString(17, income);
        }
 
        String payment = entity.getPayment();
        if (payment != null) {
            stmt.bindString(18, payment);
        }
 
        String creditAmount = entity.getCreditAmount();
        if (creditAmount != null) {
            stmt.bindString(19, creditAmount);
        }
 
        String billDay = entity.getBillDay();
        if (billDay != null) {
            stmt.bindString(20, billDay);
        }
 
        String repaymentDay = entity.getRepaymentDay();
        if (repaymentDay != null) {
            stmt.bindString(21, repaymentDay);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(22, sort);
        }
 
        // actionTime (ordinal 22) is bound at index 23, the last parameter.
        Long actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindLong(23, actionTime);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AssertAccountItem entity) {
        // Android's SQLiteStatement variant of the method above, with the same indexes and null
        // handling; any change to one overload has to be made in the other too.
        stmt.clearBindings();
 
        Long tableId = entity.getTableId();
        if (tableId != null) {
            stmt.bindLong(1, tableId);
        }
        // As in the other overload, id and userId are bound at indexes 2 and 3 on every call.
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getUserId());
 
        Integer assetId = entity.getAssetId();
        if (assetId != null) {
            stmt.bindLong(4, assetId);
        }
 
        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(5, balance);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(7, code);
        }
 
        String typeCode = entity.getTypeCode();
        if (typeCode != null) {
            stmt.bindString(8, typeCode);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(9, typeName);
        }
 
        String categoryType = entity.getCategoryType();
        if (categoryType != null) {
            stmt.bindString(10, categoryType);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(11, remark);
        }
 
        String parentTypeCode = entity.getParentTypeCode();
        if (parentTypeCode != null) {
            stmt.bindString(12, parentTypeCode);
        }
 
        String parentTypeName = entity.getParentTypeName();
        if (parentTypeName != null) {
            stmt.bindString(13, parentTypeName);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(14, state);
        }
 
        Integer isHide = entity.getIsHide();
        if (isHide != null) {
            stmt.bindLong(15, isHide);
        }
 
        Integer isSum = entity.getIsSum();
        if (isSum != null) {
            stmt.bindLong(16, isSum);
        }
 
        String income = entity.getIncome();
        if (income != null) {
            stmt.bindString(17, income);
        }
 
        String payment = entity.getPayment();
        if (payment != null) {
            stmt.bindString(18, payment);
        }
 
        String creditAmount = entity.getCreditAmount();
        if (creditAmount != null) {
            stmt.bindString(19, creditAmount);
        }
 
        String billDay = entity.getBillDay();
        if (billDay != null) {
            stmt.bindString(20, billDay);
        }
 
        String repaymentDay = entity.getRepaymentDay();
        if (repaymentDay != null) {
            stmt.bindString(21, repaymentDay);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(22, sort);
        }
 
        // Index 23 here must match the DatabaseStatement overload and ordinal 22 in Properties.
        Long actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindLong(23, actionTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's columns, at offset + 0. A NULL there
        // returns null instead of 0, since Cursor.getLong would not give a null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AssertAccountItem readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so each field is read at
        // offset + ordinal. For example, with offset 0, balance (ordinal 4) comes from column 4.
        AssertAccountItem entity = new AssertAccountItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tableId
            cursor.getInt(offset + 1), // id
            cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // assetId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // balance
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // code
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // typeCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // typeName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // categoryType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // remark
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // parentTypeCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // parentTypeName
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // state
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // isHide
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // isSum
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // income
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // payment
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // creditAmount
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // billDay
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // repaymentDay
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // sort
            cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22) // actionTime
        );
        // The returned entity is new each time, and every field is filled from the cursor.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AssertAccountItem entity, int offset) {
        // Fills a caller-supplied entity in place instead of building a new one, with the same
        // offsets and null checks as the constructor-based overload.
        entity.setTableId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // id and userId are read with getInt and no isNull check, because their columns are NOT
        // NULL and their fields are primitive.
        entity.setId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setAssetId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setBalance(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTypeCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTypeName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategoryType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRemark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setParentTypeCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setParentTypeName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setState(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setIsHide(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setIsSum(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setIncome(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPayment(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCreditAmount(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBillDay(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRepaymentDay(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSort(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        // actionTime uses getLong because it is a Long field and would not fit in an int.
        entity.setActionTime(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AssertAccountItem entity, long rowId) {
        // Called after an insert, this writes the row id SQLite assigned into tableId, so the
        // caller's object now carries its key. For example, the first insert into an empty table
        // gives rowId 1, and tableId becomes 1.
        entity.setTableId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AssertAccountItem entity) {
        // A null entity returns null instead of throwing.
        if(entity != null) {
            return entity.getTableId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AssertAccountItem entity) {
        // Unlike getKey, this calls entity.getTableId() directly, so entity must not be null; the
        // result is false until an insert or a read has filled tableId.
        return entity.getTableId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the greenDAO base class that entities of this type can be updated
        // through this DAO.
        return true;
    }
    
}
