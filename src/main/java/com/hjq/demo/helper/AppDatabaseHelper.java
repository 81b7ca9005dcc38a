/*
 * Opens the app's greenDAO database through one shared helper. On a schema upgrade it hands the
 * listed DAO tables to MigrationHelper, so their rows survive the drop and recreate of every
 * table. getInstance builds the helper once: the Context given on that first call is the one it
 * keeps, and later Contexts are ignored.
 */
package com.hjq.demo.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.hjq.demo.db.AccountBookItemDao;
import com.hjq.demo.db.AssertAccountItemDao;
import com.hjq.demo.db.CategoryItemDao;
import com.hjq.demo.db.DaoMaster;
import com.hjq.demo.db.MainNormalSectionItemDao;
import com.hjq.demo.db.MemberEntityDao;
import com.hjq.demo.db.TaskAccountEntityDao;
import com.hjq.demo.db.TaskTypeEntityDao;

import org.greenrobot.greendao.database.Database;

public class AppDatabaseHelper extends DaoMaster.OpenHelper {


    private static volatile AppDatabaseHelper instance = null;

    public AppDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Double-checked locking on the volatile field creates the helper once, for the database name
     * zyjz with the default cursor factory.
     */
    public static AppDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabaseHelper.class) {
                if (instance == null) {
                    instance = new AppDatabaseHelper(context, "zyjz", null);
                }
            }
        }
        return instance;
    }

    /**
     * The drop and create callbacks below cover all tables through DaoMaster. Any entity whose DAO
     * class is not in the list passed to migrate is not among the tables whose rows it is asked to
     * carry across.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // 升级时迁移所有数据表
        com.github.yuweiguocn.library.greendao.MigrationHelper.migrate(db, new com.github.yuweiguocn.library.greendao.MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database database, boolean isExists) {
                DaoMaster.createAllTables(database, isExists);
            }

            @Override
            public void onDropAllTables(Database database, boolean isExists) {
                DaoMaster.dropAllTables(database, isExists);
            }
        }, AccountBookItemDao.class, AssertAccountItemDao.class,
                CategoryItemDao.class, MainNormalSectionItemDao.class, MemberEntityDao.class,
                TaskAccountEntityDao.class, TaskTypeEntityDao.class);

    }
}
