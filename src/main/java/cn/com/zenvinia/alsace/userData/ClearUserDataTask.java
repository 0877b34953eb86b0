/*
 * Deletes every row of the user-data and response-data tables in one run. LoginDataManager.logout
 * hands it to a background runner, so this database work happens off the calling thread.
 */
package cn.com.zenvinia.alsace.userData;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.db.ResponseDataDao;
import cn.com.zenvinia.alsace.db.UserDataDao;

class ClearUserDataTask implements Runnable {

    final LoginDataManager manager;
    ClearUserDataTask(LoginDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        UserDataDao userDataDao = DbProvider.getDaoSession().getUserDataDao();
        ResponseDataDao responseDataDao = DbProvider.getDaoSession().getResponseDataDao();

        userDataDao.deleteAll();
        responseDataDao.deleteAll();
    }
}
