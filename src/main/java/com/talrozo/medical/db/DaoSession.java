/*
 * The session is built for its single entity, the downloaded course video: the constructor copies
 * that DAO's config from the map it is given, sets up an identity scope of the requested type on
 * the copy, and registers the DAO. Session-level calls for DBDownloadResourceVideoEntity then
 * reach it.
 */
package com.talrozo.medical.db;

import com.talrozo.medical.helper.download.DBDownloadResourceVideoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session over video.db: holds the DAOs registered by DaoMaster.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dbDownloadResourceVideoEntityDaoConfig;

    private final DBDownloadResourceVideoEntityDao dbDownloadResourceVideoEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The clone gives this session an identity scope of its own, separate from the config held
        // in the map; the map must have an entry for this DAO class or get returns null and clone
        // throws.
        dbDownloadResourceVideoEntityDaoConfig = daoConfigMap.get(DBDownloadResourceVideoEntityDao.class).clone();
        dbDownloadResourceVideoEntityDaoConfig.initIdentityScope(type);

        dbDownloadResourceVideoEntityDao = new DBDownloadResourceVideoEntityDao(dbDownloadResourceVideoEntityDaoConfig, this);

        registerDao(DBDownloadResourceVideoEntity.class, dbDownloadResourceVideoEntityDao);
    }

    public void clear() {
        // Only the cached entities in the identity scope are dropped; rows in video.db stay.
        dbDownloadResourceVideoEntityDaoConfig.clearIdentityScope();
    }

    public DBDownloadResourceVideoEntityDao getDBDownloadResourceVideoEntityDao() {
        return dbDownloadResourceVideoEntityDao;
    }
}
