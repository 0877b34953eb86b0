package cn.com.zenvinia.alsace.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 滑动返回布局
 * Child 0 is the view left behind (the ghost layout), the last child is the page itself. Dragging
 * the page to the right slides it off; once it is fully open the listener's onPanelOpened fires
 * (AppBaseActivity finishes there). While it slides the background view fades out and the shadow
 * view follows the page's left edge.
 */
public class SlidingPaneLayout2 extends ViewGroup {

    /**
     * Receives the slide position and the fully open / fully closed ends.
     */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelOpened(View panel);

        void onPanelClosed(View panel);
    }

    private static final int DEFAULT_OVERHANG_SIZE = 32; // dp
    private static final int MIN_FLING_VELOCITY = 400; // dips per second

    /**
     * Overhang: how many pixels of the page stay on screen when it is fully open. AppBaseActivity
     * sets it to 0 (by reflection), so a finished swipe moves the page completely off screen.
     */
    private int f;
    private int sliderFadeColor;
    private PanelSlideListener panelSlideListener;
    private View shadowView;
    private View bgView;
    private boolean slideEnable = true;

    private final ViewDragHelper dragHelper;
    private final int touchSlop;
    private View slideableView;
    private float slideOffset;
    private int slideRange;
    private boolean isUnableToDrag;
    private boolean isHorizontalDrag;
    private float initialMotionX;
    private float initialMotionY;

    public SlidingPaneLayout2(Context context) {
        super(context);
        final float density = context.getResources().getDisplayMetrics().density;
        f = (int) (DEFAULT_OVERHANG_SIZE * density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, 0.5f, new DragCallback());
        dragHelper.setMinVelocity(MIN_FLING_VELOCITY * density);
        setWillNotDraw(false);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.panelSlideListener = listener;
    }

    /**
     * Colour laid over the page as it slides away, scaled by the slide offset; 0 lays nothing.
     */
    public void setSliderFadeColor(int color) {
        this.sliderFadeColor = color;
    }

    public void setShadowView(View shadowView) {
        this.shadowView = shadowView;
    }

    public void setBgView(View bgView) {
        this.bgView = bgView;
    }

    /**
     * false stops the swipe entirely, until it is enabled again.
     */
    public void setSlideEnable(boolean slideEnable) {
        this.slideEnable = slideEnable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final int height = b - t;
        slideableView = getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
        slideRange = width - f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = child == slideableView ? (int) (slideOffset * slideRange) : 0;
            child.layout(left, 0, left + width, height);
        }
        updateGhost();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slideEnable || slideableView == null) {
            return false;
        }
        final int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }
        trackDirection(ev);
        if (isUnableToDrag) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slideEnable || slideableView == null) {
            return super.onTouchEvent(ev);
        }
        trackDirection(ev);
        dragHelper.processTouchEvent(ev);
        return true;
    }

    /**
     * Decides, once the finger has moved past the touch slop, whether this gesture may slide the
     * page: a mostly vertical drag, or one a child can scroll itself, stays with the page.
     */
    private void trackDirection(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        final int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            isUnableToDrag = false;
            isHorizontalDrag = false;
            initialMotionX = x;
            initialMotionY = y;
        } else if (action == MotionEvent.ACTION_MOVE && !isUnableToDrag && !isHorizontalDrag) {
            final float dx = x - initialMotionX;
            final float adx = Math.abs(dx);
            final float ady = Math.abs(y - initialMotionY);
            if (adx > touchSlop || ady > touchSlop) {
                if (ady > adx || (dx > 0 && canScroll(slideableView, false, (int) dx,
                        (int) x - slideableView.getLeft(), (int) y - slideableView.getTop()))) {
                    dragHelper.cancel();
                    isUnableToDrag = true;
                } else {
                    isHorizontalDrag = true;
                }
            }
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == slideableView && slideOffset > 0 && sliderFadeColor != 0) {
            final int baseAlpha = (sliderFadeColor & 0xff000000) >>> 24;
            final int alpha = (int) (baseAlpha * slideOffset);
            canvas.save();
            canvas.clipRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            canvas.drawColor(alpha << 24 | (sliderFadeColor & 0xffffff));
            canvas.restore();
        }
        return result;
    }

    /**
     * Whether a descendant of v under (x, y) can scroll horizontally by dx itself.
     */
    private boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
                        && canScroll(child, true, dx, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }
        return checkV && v.canScrollHorizontally(-dx);
    }

    void onPanelDragged(int newLeft) {
        slideOffset = slideRange > 0 ? (float) newLeft / slideRange : 0;
        updateGhost();
        if (panelSlideListener != null) {
            panelSlideListener.onPanelSlide(slideableView, slideOffset);
        }
    }

    private void updateGhost() {
        if (bgView != null) {
            bgView.setAlpha(1 - slideOffset);
        }
        if (shadowView != null && slideableView != null) {
            shadowView.setTranslationX(slideableView.getLeft() - shadowView.getWidth());
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return isHorizontalDrag && !isUnableToDrag && child == slideableView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return slideRange;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.min(Math.max(left, 0), slideRange);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            onPanelDragged(left);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A flick to the right, or a release past half way, opens; anything else slides back.
            int left = (xvel > 0 || (xvel == 0 && slideOffset > 0.5f)) ? slideRange : 0;
            dragHelper.settleCapturedViewAt(left, releasedChild.getTop());
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && panelSlideListener != null) {
                if (slideOffset == 0) {
                    panelSlideListener.onPanelClosed(slideableView);
                } else if (slideOffset == 1) {
                    panelSlideListener.onPanelOpened(slideableView);
                }
            }
        }
    }
}
