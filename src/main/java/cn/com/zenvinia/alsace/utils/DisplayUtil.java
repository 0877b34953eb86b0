/*
 * Supplies screen size, density and dp-to-pixel conversion from display metrics read once, at
 * class load, from ContextHolder.context. It also looks up the status bar height by reflection.
 */
package cn.com.zenvinia.alsace.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import java.lang.reflect.Field;

import cn.com.zenvinia.alsace.tinker.util.ContextHolder;

public class DisplayUtil {

	/**
	 * Class loading reads ContextHolder.context, so touching this class before it is set fails
	 * in the initializer.
	 */
	static final DisplayMetrics displayMetrics = ContextHolder.context
			.getResources().getDisplayMetrics();

	/**
	 * The static block below runs after these initializers and replaces both values when the class
	 * loads.
	 */
	private static int screenWidth = 320;

	private static int screenHeight = 480;
	static {
		final Context context = ContextHolder.context;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		DisplayUtil.screenWidth = dm.widthPixels;
		DisplayUtil.screenHeight = dm.heightPixels;
	}

	public static float getDensity() {
		// Uses the metrics cached at class load, whereas dipToPixels asks the passed context each
		// time.
		return displayMetrics.density;
	}
	public static int getScreenWidth(){
		return screenWidth;
	}
	public static int getScreenHeight(){
		return screenHeight;
	}
	public static float dipToPixels(float dip, Context context) {
		Resources r = context.getResources();
		float px = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dip,
				r.getDisplayMetrics()
				);

		return px;
	}
	/**
	 * 把DP的长度转成像素
	 */
	public static int dpToPx(float dp) {
		// Adding 0.5 before truncating rounds to nearest for non-negative values: 3 dp at density
		// 1.5 gives 4.5 + 0.5 = 5.
		int pxResult = (int) (dp * getDensity() + 0.5f);
		return pxResult;
	}

	/**
	 * 获取状态栏高度，失败时返回-1
	 *
	 * @param context
	 */
	public static int getStatusBarHeight(Context context) {
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0, sbar = -1;
		try {
			// The internal dimension id is read by reflection. Any failure along the way is
			// printed, and the initial -1 is returned.
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			sbar = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return sbar;

	}
}
