/*
 * Adds nothing to DaoMaster.DevOpenHelper: its constructor and onUpgrade only call the parent, so
 * the parent alone decides what a schema upgrade does.
 */
package cn.com.zenvinia.library.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.com.zenvinia.alsace.db.DaoMaster;

public class DbOpenHelper extends DaoMaster.DevOpenHelper {

	public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		super.onUpgrade(db, oldVersion, newVersion);
	}
}
