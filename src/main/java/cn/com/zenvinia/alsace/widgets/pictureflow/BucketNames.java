/*
 * Maps a directory path to a display label: two camera folders under external storage get a fixed
 * label from a static table, and any other path falls back to getBaseName.
 */
package cn.com.zenvinia.alsace.widgets.pictureflow;

import android.os.Environment;

import java.util.HashMap;

public class BucketNames {
	private static HashMap<String, String> bucketNames = new HashMap<String, String>();

	static {
		
		register(Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera", "相机照片");
		
		register(Environment.getExternalStorageDirectory().getPath()+"/DCIM/100Camera", "相机照片");
	}

	static void register(String bucketId, String displayName) {
		bucketNames.put(bucketId, displayName);
	}

	public static String getDisplayName(String bucketId) {
		String s = bucketNames.get(bucketId);
		return (s == null) ? getBaseName(bucketId) : s;
	}

	public static String getBaseName(String dirname) {
		int index = dirname.lastIndexOf('/');
		// With a trailing slash, as in "/a/b/", nothing follows the slash, so the whole string is
		// kept.
		if (index >= 0 && (index + 1) < dirname.length()) {
			dirname = dirname.substring(index + 1);
		}

		index = dirname.lastIndexOf('.');
		return (index > 0) ? dirname.substring(0, index) : dirname;
	}
}
