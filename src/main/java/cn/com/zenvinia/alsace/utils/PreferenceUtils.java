/*
 * Reads and writes string, boolean and long values in a private SharedPreferences file whose name
 * comes from ChannelInfo.getAppVersion(), using the context held in ContextHolder. Each accessor
 * fetches the preferences anew. When a key is absent, the getters fall back to an empty string,
 * false, 0 or the given default.
 */
package cn.com.zenvinia.alsace.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.zenvinia.alsace.config.ChannelInfo;
import cn.com.zenvinia.alsace.tinker.util.ContextHolder;

public class PreferenceUtils {
	/**
	 * The file name is whatever getAppVersion() returns, so a different value there opens a
	 * different file, and values stored earlier are not seen.
	 */
	public static SharedPreferences getPreferences(){
		return ContextHolder.context.getSharedPreferences(ChannelInfo.getAppVersion(), Context.MODE_PRIVATE);
	}

	public static String getString(String key) {
		SharedPreferences preferences = getPreferences();
		if (preferences != null) {
			return preferences.getString(key, "");
		}
		return "";
	}

	public static void putString(String key, String value) {
		SharedPreferences preferences = getPreferences();
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, value);
			// apply() returns at once and writes in the background. The boolean and long setters
			// use commit(), which writes synchronously on the calling thread.
			editor.apply();
		}
	}

	public static boolean getBoolean(String key) {
		SharedPreferences preferences = getPreferences();
		if (preferences != null) {
			return preferences.getBoolean(key, false);
		}
		return false;
	}

	public static boolean getBooleanWithDefault(String key, boolean defaultValue) {
		SharedPreferences preferences = getPreferences();
		if (preferences != null) {
			return preferences.getBoolean(key, defaultValue);
		}
		return false;
	}

	public static void putBoolean(String key, boolean value) {
		SharedPreferences preferences = getPreferences();
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(key, value);
			editor.commit();
		}
	}

	public static long getLong(String key) {
		SharedPreferences preferences = getPreferences();
		if (preferences != null) {
			return preferences.getLong(key, 0);
		}
		return 0;
	}

	public static void putLong(String key, long value) {
		SharedPreferences preferences = getPreferences();
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putLong(key, value);
			editor.commit();
		}
	}
}
