/*
 * Ties the two DAOs to one SQLite schema. Static helpers create or drop both tables, the
 * constructor registers both DAO classes so their configs land in daoConfigMap, and newSession
 * passes that map to a new DaoSession. OpenHelper builds the tables when the database is first
 * created, and DevOpenHelper answers a version change by dropping and rebuilding them.
 */
package cn.com.zenvinia.alsace.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * 主要用于创建数据库 和 管理DAO对象。
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to both the master and the open helpers; raising it makes SQLiteOpenHelper call
     * onUpgrade, which in DevOpenHelper discards every stored row.
     */
    public static final int SCHEMA_VERSION = 5;//数据库版本号

    /**
     * 创建所有表
     **/
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        UserDataDao.createTable(db, ifNotExists);
        ResponseDataDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database tables
     **/
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        UserDataDao.dropTable(db, ifExists);
        ResponseDataDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // DaoSession clones each registered config by class, so a DAO left out here makes that
        // lookup return null and the session constructor fail.
        registerDaoClass(UserDataDao.class);
        registerDaoClass(ResponseDataDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because a freshly created database has no tables yet.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all tables on Upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
