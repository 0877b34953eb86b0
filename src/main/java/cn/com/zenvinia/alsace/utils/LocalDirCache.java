/*
 * Opens or creates an SQLite file when constructed and reads its folder rows back as FileInfo
 * objects. The database handle is set only in the constructor, which creates the table if needed,
 * so loadLocalDirs depends on that construction having succeeded.
 */
package cn.com.zenvinia.alsace.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import cn.com.zenvinia.alsace.LocalGallery.model.FileInfo;
import cn.com.zenvinia.library.utils.StorageUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Cache of scanned picture folders in a database under the app's "localalbum" folder; loadLocalDirs
 * returns an empty list while it holds none.
 */
public class LocalDirCache {
	/**
	 * Computed once, when the class loads.
	 */
	public static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	private SQLiteDatabase database;
	private Context context;
	public String localDirPath;

	public LocalDirCache(Context context) {
		this.context = context.getApplicationContext();
		// The database file is "local_dir.dat" inside the "localalbum" folder that StorageUtil
		// returns.
		localDirPath = StorageUtil.getDirPath(context, "localalbum") + File.separator + "local_dir.dat";
		database = SQLiteDatabase.openOrCreateDatabase(localDirPath, null);
		// IF NOT EXISTS keeps existing rows across constructions. dir_path is the primary key, so
		// each folder has at most one row.
		database.execSQL("CREATE TABLE IF NOT EXISTS qzone_buckets (dir_path TEXT PRIMARY KEY, modified_time INTEGER, image_count INTEGER, thumb_path TEXT)");
	}

	public interface DirColumns {
		/**
		 * The array order fixes the cursor indexes used in loadLocalDirs; any reordering must be
		 * mirrored there.
		 */
		String[] COLUMNS = {                    				// index
				"dir_path",			        // 0
				"modified_time",              // 1
				"image_count",                // 2
				"thumb_path",                 // 3
		};
	}

	private boolean isDatabaseOpen() {
		// Only checks that the handle was assigned, not that the database is still open.
		return database != null;
	}

	public ArrayList<FileInfo> loadLocalDirs() {
		ArrayList<FileInfo> result = new ArrayList<FileInfo>();
		if ( isDatabaseOpen()) {
			Cursor cursor = null;
			try {
				// Folders with a zero or negative image count are left out.
				cursor = database.query("qzone_buckets",
						DirColumns.COLUMNS, "image_count > 0 ",
						null, null, null, null);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						String path = cursor.getString(0);
						long modified = cursor.getLong(1);
						String thumbPath = cursor.getString(3);
						int imageCount = cursor.getInt(2);
						FileInfo fileDir = new FileInfo();
						fileDir.setFilePath(path);
						fileDir.setThumbPath(thumbPath);
						fileDir.setType(1);
						fileDir.setModTime(modified);
						fileDir.setImageCount(imageCount);
						result.add(fileDir);
					}
				}
			} catch (Throwable e) {
			} finally {
				// Any error is swallowed, so the caller gets whatever rows were read before it,
				// possibly none.
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return result;
	}

}
