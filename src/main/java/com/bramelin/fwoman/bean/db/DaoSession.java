/*
 * Gives access to the DownloadInfo DAO for one session, built from DaoMaster's registered configs
 * and the identity scope chosen in DaoMaster.newSession.
 */
package com.bramelin.fwoman.bean.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding the DAO of every entity (only {@link DownloadInfo}), in greenDAO's generated form.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downloadInfoDaoConfig;

    private final DownloadInfoDao downloadInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope off the config that DaoMaster shares with
        // every other session.
        downloadInfoDaoConfig = daoConfigMap.get(DownloadInfoDao.class).clone();
        downloadInfoDaoConfig.initIdentityScope(type);

        downloadInfoDao = new DownloadInfoDao(downloadInfoDaoConfig, this);

        // Registering by entity class lets the generic calls of AbstractDaoSession, such as
        // insert(entity), route DownloadInfo objects to this DAO.
        registerDao(DownloadInfo.class, downloadInfoDao);
    }

    public DownloadInfoDao getDownloadInfoDao() {
        return downloadInfoDao;
    }

}
