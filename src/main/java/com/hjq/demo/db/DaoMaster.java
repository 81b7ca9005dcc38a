/*
 * Knows every DAO of the app's database: it creates or drops all seven tables, registers each DAO
 * class so the base class holds one configuration per table in daoConfigMap, and hands out
 * DaoSession objects built from that map. OpenHelper opens the database file under SCHEMA_VERSION
 * and, when the file is new, calls createAllTables. A DaoSession can only be built after the
 * constructor has registered every DAO class, since the session looks each configuration up by DAO
 * class.
 */
package com.hjq.demo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs of the app's database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper, which compares it with the version stored in the database file to
     * decide whether the database is new or needs upgrading.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AccountBookItemDao.createTable(db, ifNotExists);
        AssertAccountItemDao.createTable(db, ifNotExists);
        CategoryItemDao.createTable(db, ifNotExists);
        MainNormalSectionItemDao.createTable(db, ifNotExists);
        MemberEntityDao.createTable(db, ifNotExists);
        TaskAccountEntityDao.createTable(db, ifNotExists);
        TaskTypeEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AccountBookItemDao.dropTable(db, ifExists);
        AssertAccountItemDao.dropTable(db, ifExists);
        CategoryItemDao.dropTable(db, ifExists);
        MainNormalSectionItemDao.dropTable(db, ifExists);
        MemberEntityDao.dropTable(db, ifExists);
        TaskAccountEntityDao.dropTable(db, ifExists);
        TaskTypeEntityDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a raw Android database so the Database-based constructor does the registering.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AccountBookItemDao.class);
        registerDaoClass(AssertAccountItemDao.class);
        registerDaoClass(CategoryItemDao.class);
        registerDaoClass(MainNormalSectionItemDao.class);
        registerDaoClass(MemberEntityDao.class);
        registerDaoClass(TaskAccountEntityDao.class);
        registerDaoClass(TaskTypeEntityDao.class);
    }

    /** A session with the default identity scope. */
    public DaoSession createDefaultSession() {
        // Same as newSession(): a session-wide identity scope.
        return newSession();
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is enough here because onCreate runs only when the database file has no tables
            // yet; an existing table would make the CREATE fail.
            createAllTables(db, false);
        }
    }
}
