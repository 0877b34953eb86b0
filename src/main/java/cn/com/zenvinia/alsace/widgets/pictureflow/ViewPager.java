package cn.com.zenvinia.alsace.widgets.pictureflow;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The support ViewPager whose paging can also be driven by its pages: an image page that owns the
 * touch stream (see ImageTouchHandler) moves the pager with startDrag, dragBy and endDrag, which
 * are the pager's fake drag.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    /**
     * Last state reported to the page change listeners: idle, dragging or settling.
     */
    private int scrollState = SCROLL_STATE_IDLE;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });
    }

    /**
     * True while a page drives the pager (between startDrag and endDrag).
     */
    public boolean isDragging() {
        return isFakeDragging();
    }

    /**
     * Stops a settling scroll where it is, as a finger put down on the pager would: a scroll
     * caught far from its page is then held as a drag, which the next endDrag settles.
     */
    public void stopScrolling() {
        if (scrollState != SCROLL_STATE_SETTLING || isFakeDragging()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0);
        super.onInterceptTouchEvent(event);
        event.setAction(MotionEvent.ACTION_CANCEL);
        super.onInterceptTouchEvent(event);
        event.recycle();
        if (scrollState == SCROLL_STATE_DRAGGING) {
            startDrag();
        }
    }

    public void startDrag() {
        if (!isFakeDragging()) {
            beginFakeDrag();
        }
    }

    /**
     * Moves the pages by the finger's horizontal movement in pixels.
     */
    public void dragBy(float dx) {
        if (isFakeDragging()) {
            fakeDragBy(dx);
        }
    }

    /**
     * Applies the last movement and lets the pager settle on the page the drag points to.
     */
    public void endDrag(float dx) {
        if (isFakeDragging()) {
            fakeDragBy(dx);
            endFakeDrag();
        }
    }

    /**
     * Adapter type of this pager; it is the support PagerAdapter.
     */
    public abstract static class PagerAdapter extends android.support.v4.view.PagerAdapter {
    }
}
