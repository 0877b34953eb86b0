/*
 * Lazily creates and caches one DaoMaster over the writable "mlsz-db" database, and one DaoSession
 * made from it. The context comes from ContextHolder, which SampleApplicationLike fills when the
 * base context is attached, so these getters need that step to have run first.
 */
package cn.com.zenvinia.alsace;

import android.content.Context;

import cn.com.zenvinia.alsace.db.DaoMaster;
import cn.com.zenvinia.alsace.db.DaoSession;
import cn.com.zenvinia.alsace.tinker.util.ContextHolder;
import cn.com.zenvinia.library.db.DbOpenHelper;

public class DbProvider
{

    private static DaoMaster daoMaster;

    private static DaoSession daoSession;

    public static Context getContext() {
        return ContextHolder.context;
    }

    /**
     * 取得DaoMaster
     */
    public static DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            DbOpenHelper helper = new DbOpenHelper(getContext(), "mlsz-db", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    /**
     * 取得DaoSession
     */
    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            // getDaoMaster already does this null check; the session is created once and the same
            // one is returned afterwards.
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }
}
