/*
 * Answers connectivity questions through ConnectivityManager. isNetworkConnected takes a caller
 * context, while the other checks read ContextHolder.context, which must already be set.
 */
package cn.com.zenvinia.alsace.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.com.zenvinia.alsace.tinker.util.ContextHolder;

public class NetworkUtil {


	public enum NetType {
		WIFI, CMNET, CMWAP, NONENET
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			// Scans every network, not only the active one, and a network that is still CONNECTING
			// already counts as true.
			NetworkInfo[] networkinfo = manager.getAllNetworkInfo();
			if (networkinfo != null) {
				for (int i = 0; i < networkinfo.length; i++) {
					if (networkinfo[i].getState() == NetworkInfo.State.CONNECTED
							|| networkinfo[i].getState() == NetworkInfo.State.CONNECTING) {
						return true;
					}

				}
			}
		}
		// Also false when the connectivity service is unavailable.
		return false;
	}

	/**
	 * 得到活动网络是否可用。
	 */
	public static boolean isActiveNetworkAvailable() {
		// Reads ContextHolder.context, which must be set before this is called.
		final Context context = ContextHolder.context;
		final ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null) {
			// isAvailable reports that a connection is possible, not that one is up. No active
			// network gives false.
			return networkInfo.isAvailable();
		}
		return false;
	}

	/**
	 * 得到Wi-Fi是否可用。
	 */
	public static boolean isWifiAvailable() {
		final Context context = ContextHolder.context;

		ConnectivityManager ConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Looks up the Wi-Fi network whether or not it is active, so Wi-Fi can report available
		// while mobile data carries traffic.
		NetworkInfo networkinfo = ConnectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (networkinfo != null) {
			return networkinfo.isAvailable();
		}
		return false;
	}

	/**
	 *
	 * 方法名称 : isWifiConnected <br>
	 * 功能描述 :是否WIFI连接 <br>
	 * 默认null参数 true: 是 false:否<br>
	 */
	public static boolean isWifiConnected() {
		boolean isWifiConnected = false;
		// Any exception, including a null ContextHolder.context, is swallowed and gives false.
		try {
			Context context = ContextHolder.context;
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = null;
			if (manager != null) {
				networkInfo = manager.getActiveNetworkInfo();
			}
			if (networkInfo != null && networkInfo.isConnected()) {
				// True only when the active network is both connected and Wi-Fi. A connected Wi-Fi
				// network that is not the active one gives false.
				if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
					isWifiConnected = true;
				}
			}
		} catch (Throwable e) {
		}
		return isWifiConnected;
	}



}
