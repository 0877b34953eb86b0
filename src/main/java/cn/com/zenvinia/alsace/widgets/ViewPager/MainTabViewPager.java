/*
 * A ViewPager whose finger swiping can be turned on and off at run time. While pagingSwipeEnable
 * is false, both touch callbacks return false without reaching ViewPager's own handling, so drags
 * never change the page, though code can still change it. The attribute-set constructor enables
 * swiping and turns off over-scroll effects.
 */
package cn.com.zenvinia.alsace.widgets.ViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动的ViewPager
 */
public class MainTabViewPager extends ViewPager {
    private boolean pagingSwipeEnable;

    public MainTabViewPager(Context context) {
        super(context);
    }

    public MainTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingSwipeEnable = true;
        setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingSwipeEnable) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingSwipeEnable) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    public void setPagingSwipeEnable(boolean b) {
        this.pagingSwipeEnable = b;
    }


}
