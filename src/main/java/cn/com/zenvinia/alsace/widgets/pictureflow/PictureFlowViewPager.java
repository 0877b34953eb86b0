/*
 * A ViewPager that never intercepts touch events, so its children see every gesture first.
 */
package cn.com.zenvinia.alsace.widgets.pictureflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片流控件
 * 
 */
public class PictureFlowViewPager extends ViewPager {

	public PictureFlowViewPager(Context context) {
		super(context, null);
	}

	public PictureFlowViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returning false lets children handle every event; the pager gets only what they leave.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}
	
}
