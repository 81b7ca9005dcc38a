/*
 * Builds one session over the database: for each of the seven DAO classes it copies the master's
 * configuration, gives the copy its own identity scope of the requested type, constructs the DAO
 * on it and registers that DAO under its entity class. The base session then routes calls on an
 * entity to the DAO registered for its class, and the getters return the same DAO instances for
 * the life of the session. Because each session clones its configurations, two sessions over one
 * database keep separate identity scopes.
 */
package com.hjq.demo.db;

import com.hjq.demo.entity.AccountBookItem;
import com.hjq.demo.entity.AssertAccountItem;
import com.hjq.demo.entity.CategoryItem;
import com.hjq.demo.entity.MainNormalSectionItem;
import com.hjq.demo.entity.MemberEntity;
import com.hjq.demo.entity.TaskAccountEntity;
import com.hjq.demo.entity.TaskTypeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session of the database: holds one DAO per table, each with its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies; the originals in the master's map are not given a scope here.
     */
    private final DaoConfig accountBookItemDaoConfig;
    private final DaoConfig assertAccountItemDaoConfig;
    private final DaoConfig categoryItemDaoConfig;
    private final DaoConfig mainNormalSectionItemDaoConfig;
    private final DaoConfig memberEntityDaoConfig;
    private final DaoConfig taskAccountEntityDaoConfig;
    private final DaoConfig taskTypeEntityDaoConfig;

    /**
     * Each DAO is tied to this session and to its own cloned configuration.
     */
    private final AccountBookItemDao accountBookItemDao;
    private final AssertAccountItemDao assertAccountItemDao;
    private final CategoryItemDao categoryItemDao;
    private final MainNormalSectionItemDao mainNormalSectionItemDao;
    private final MemberEntityDao memberEntityDao;
    private final TaskAccountEntityDao taskAccountEntityDao;
    private final TaskTypeEntityDao taskTypeEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the configuration shared by every session
        // of the master. The map must hold every DAO class, as DaoMaster's constructor ensures; a
        // missing one makes get return null and clone throw.
        accountBookItemDaoConfig = daoConfigMap.get(AccountBookItemDao.class).clone();
        accountBookItemDaoConfig.initIdentityScope(type);

        assertAccountItemDaoConfig = daoConfigMap.get(AssertAccountItemDao.class).clone();
        assertAccountItemDaoConfig.initIdentityScope(type);

        categoryItemDaoConfig = daoConfigMap.get(CategoryItemDao.class).clone();
        categoryItemDaoConfig.initIdentityScope(type);

        mainNormalSectionItemDaoConfig = daoConfigMap.get(MainNormalSectionItemDao.class).clone();
        mainNormalSectionItemDaoConfig.initIdentityScope(type);

        memberEntityDaoConfig = daoConfigMap.get(MemberEntityDao.class).clone();
        memberEntityDaoConfig.initIdentityScope(type);

        taskAccountEntityDaoConfig = daoConfigMap.get(TaskAccountEntityDao.class).clone();
        taskAccountEntityDaoConfig.initIdentityScope(type);

        taskTypeEntityDaoConfig = daoConfigMap.get(TaskTypeEntityDao.class).clone();
        taskTypeEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configurations have their scopes, since each DAO takes its
        // configuration at construction.
        accountBookItemDao = new AccountBookItemDao(accountBookItemDaoConfig, this);
        assertAccountItemDao = new AssertAccountItemDao(assertAccountItemDaoConfig, this);
        categoryItemDao = new CategoryItemDao(categoryItemDaoConfig, this);
        mainNormalSectionItemDao = new MainNormalSectionItemDao(mainNormalSectionItemDaoConfig, this);
        memberEntityDao = new MemberEntityDao(memberEntityDaoConfig, this);
        taskAccountEntityDao = new TaskAccountEntityDao(taskAccountEntityDaoConfig, this);
        taskTypeEntityDao = new TaskTypeEntityDao(taskTypeEntityDaoConfig, this);

        // Maps entity class to DAO so the base session's generic methods, given an entity or its
        // class, find the right table.
        registerDao(AccountBookItem.class, accountBookItemDao);
        registerDao(AssertAccountItem.class, assertAccountItemDao);
        registerDao(CategoryItem.class, categoryItemDao);
        registerDao(MainNormalSectionItem.class, mainNormalSectionItemDao);
        registerDao(MemberEntity.class, memberEntityDao);
        registerDao(TaskAccountEntity.class, taskAccountEntityDao);
        registerDao(TaskTypeEntity.class, taskTypeEntityDao);
    }

    public AccountBookItemDao getAccountBookItemDao() {
        return accountBookItemDao;
    }

    public AssertAccountItemDao getAssertAccountItemDao() {
        return assertAccountItemDao;
    }

    public CategoryItemDao getCategoryItemDao() {
        return categoryItemDao;
    }

    public MainNormalSectionItemDao getMainNormalSectionItemDao() {
        return mainNormalSectionItemDao;
    }

    public MemberEntityDao getMemberEntityDao() {
        return memberEntityDao;
    }

    public TaskAccountEntityDao getTaskAccountEntityDao() {
        return taskAccountEntityDao;
    }

    public TaskTypeEntityDao getTaskTypeEntityDao() {
        return taskTypeEntityDao;
    }

}
