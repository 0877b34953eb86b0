/*
 * Gives one session its own copies of both DAO configs with identity scopes of the requested type,
 * builds the two DAOs on them and registers each under its entity class.
 */
package cn.com.zenvinia.alsace.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userDataDaoConfig;
    private final DaoConfig responseDataDaoConfig;

    private final UserDataDao userDataDao;
    private final ResponseDataDao responseDataDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so each session gets its own identity scope rather than sharing one through the
        // master's config.
        userDataDaoConfig = daoConfigMap.get(UserDataDao.class).clone();
        userDataDaoConfig.initIdentityScope(type);

        responseDataDaoConfig = daoConfigMap.get(ResponseDataDao.class).clone();
        responseDataDaoConfig.initIdentityScope(type);

        userDataDao = new UserDataDao(userDataDaoConfig, this);
        responseDataDao = new ResponseDataDao(responseDataDaoConfig, this);

        registerDao(UserData.class, userDataDao);
        registerDao(ResponseData.class, responseDataDao);
    }
    
    public void clear() {
        // Empties both identity scopes, so later reads build entity objects from the database
        // again instead of reusing cached ones.
        userDataDaoConfig.getIdentityScope().clear();
        responseDataDaoConfig.getIdentityScope().clear();
    }

    public UserDataDao getUserDataDao() {
        return userDataDao;
    }

    public ResponseDataDao getResponseDataDao() {
        return responseDataDao;
    }

}
