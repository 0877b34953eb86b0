package cn.com.zenvinia.library.utils;

import android.content.Context;

import java.io.File;

/**
 * Folders of the app's own storage.
 */
public class StorageUtil {
    /**
     * The named folder under the app's external files folder (its internal files folder when
     * there is no external storage), created when missing.
     */
    public static String getDirPath(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
