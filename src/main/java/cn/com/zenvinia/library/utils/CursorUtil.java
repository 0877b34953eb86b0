package cn.com.zenvinia.library.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Cursor helpers for content queries.
 */
public class CursorUtil {
    /**
     * The number of rows the query gives, 0 when it fails.
     */
    public static int queryCount(Context context, Uri uri, String[] projection, String selection) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, null, null);
            return cursor != null ? cursor.getCount() : 0;
        } catch (Exception e) {
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
