/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase (com.handmark.pulltorefresh fork),
 * which no registry serves: a small working replacement with the members the app calls.
 * A vertical LinearLayout holding a header loading layout, the refreshable view and a footer
 * loading layout. Dragging down while the refreshable view is at its top (or up at its bottom)
 * moves the header (footer) into view; releasing past the release distance enters the refreshing
 * state and calls the OnRefreshListener2. setRefreshComplete ends the refresh. A layout's
 * children go into the refreshable view.
 */
package com.handmark.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.internal.HcfLoadingLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls start a refresh. */
    public enum Mode {
        PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH;

        boolean canPullDown() {
            return this == PULL_DOWN_TO_REFRESH || this == BOTH;
        }

        boolean canPullUp() {
            return this == PULL_UP_TO_REFRESH || this == BOTH;
        }
    }

    /** Main label or sub label (last-updated text) of the loading layouts. */
    public enum TextType {
        MAIN, SUB
    }

    /** Called when a pull from the top or the bottom (or setRefreshing) starts a refresh. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    static final float FRICTION = 2.0f;

    private Mode mMode;
    private Mode mCurrentMode;
    private State mState = State.RESET;

    private T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private HcfLoadingLayout mHeaderLayout;
    private HcfLoadingLayout mFooterLayout;

    private OnRefreshListener2<T> mOnRefreshListener2;

    private int mTouchSlop;
    private float mLastMotionX, mLastMotionY;
    private float mInitialMotionX, mInitialMotionY;
    private boolean mIsBeingDragged = false;

    private int mReleaseDistanceDown = -1;
    private int mReleaseDistanceUp = -1;

    private boolean mShowViewWhileRefreshing;
    private boolean mShowViewWhilePull;

    private long mMinWaitTime;
    private long mRefreshStartTime;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null, Mode.PULL_DOWN_TO_REFRESH);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, Mode.PULL_DOWN_TO_REFRESH);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        init(context, null, mode);
    }

    private void init(Context context, AttributeSet attrs, Mode mode) {
        setOrientation(LinearLayout.VERTICAL);
        mMode = mode;
        mCurrentMode = mode.canPullDown() ? Mode.PULL_DOWN_TO_REFRESH : Mode.PULL_UP_TO_REFRESH;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mHeaderLayout = new HcfLoadingLayout(context, Mode.PULL_DOWN_TO_REFRESH, null);
        mFooterLayout = new HcfLoadingLayout(context, Mode.PULL_UP_TO_REFRESH, null);

        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        addView(mHeaderLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mRefreshableViewWrapper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(mFooterLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        updateUIForMode();
    }

    /**
     * Views added from outside (e.g. a layout's children) go into the refreshable view, as in the
     * library; the header, wrapper and footer go into this layout.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == mHeaderLayout || child == mRefreshableViewWrapper || child == mFooterLayout) {
            super.addView(child, index, params);
        } else {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Subclass hooks
    // ---------------------------------------------------------------------------------------

    /** Creates the view that is wrapped and can be refreshed. Called once from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** @return true when the refreshable view shows its top, so a pull down can start. */
    protected abstract boolean isReadyForPullStart();

    /** @return true when the refreshable view shows its bottom, so a pull up can start. */
    protected abstract boolean isReadyForPullEnd();

    /** Called when the pull enters the "pull to refresh" state. */
    protected void onPullToRefresh() {
    }

    /** Called when the refreshing state is entered, before the listener is told. */
    protected void onRefreshing() {
        getCurrentLoadingLayout().onRefreshing();
    }

    /** Called by setRefreshComplete while refreshing, before the layouts are reset. */
    protected void onRefreshComplete(boolean success) {
    }

    // ---------------------------------------------------------------------------------------
    // Public API
    // ---------------------------------------------------------------------------------------

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
    }

    /** Starts a refresh as if the user had pulled: shows the header and calls the listener. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            mCurrentMode = mMode.canPullDown() ? Mode.PULL_DOWN_TO_REFRESH : Mode.PULL_UP_TO_REFRESH;
            setState(State.MANUAL_REFRESHING, doScroll);
        }
    }

    /** Ends a refresh and hides the loading layout. Does nothing when not refreshing. */
    public void setRefreshComplete(boolean success) {
        if (isRefreshing()) {
            onRefreshComplete(success);
            setState(State.RESET, true);
        }
    }

    public void setShowViewWhileRefreshing(boolean show) {
        mShowViewWhileRefreshing = show;
        mHeaderLayout.setSubVisibleWhenRefreshing(show);
        mFooterLayout.setSubVisibleWhenRefreshing(show);
    }

    public boolean getShowViewWhileRefreshing() {
        return mShowViewWhileRefreshing;
    }

    public void setShowViewWhilePull(boolean show) {
        mShowViewWhilePull = show;
    }

    public boolean getShowViewWhilePull() {
        return mShowViewWhilePull;
    }

    /** Whether the bottom loading layout is shown while pulling up and refreshing from there. */
    public void setShowBottomRefreshView(boolean show) {
        mFooterLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /** Whether a pull indicator is shown; this replacement draws none, so nothing changes. */
    public void setShowIndicator(boolean show) {
    }

    public void setPullAnimationEnabled(boolean enabled) {
        mHeaderLayout.setPullAnimationEnabled(enabled);
        mFooterLayout.setPullAnimationEnabled(enabled);
    }

    public void setPullDividerVisible(boolean visible) {
        mHeaderLayout.setDividerVisible(visible);
        mFooterLayout.setDividerVisible(visible);
    }

    /** Minimum time in ms a refresh stays visible; see getWaitTime. */
    public void setMinWaitTime(long minWaitTime) {
        mMinWaitTime = minWaitTime;
    }

    /**
     * @return the ms still to wait before the refresh may complete, so that it has been shown for
     * the minimum wait time; -1 when nothing is pending (not refreshing, or the time has passed).
     */
    public long getWaitTime() {
        if (!isRefreshing()) {
            return -1;
        }
        long remaining = mRefreshStartTime + mMinWaitTime - SystemClock.uptimeMillis();
        return remaining > 0 ? remaining : -1;
    }

    /** Height of the header loading layout in pixels. */
    public int getHeaderHeight() {
        return measureLayout(mHeaderLayout);
    }

    public int getFooterHeight() {
        return measureLayout(mFooterLayout);
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mHeaderLayout.setSubHeaderText(label);
        mFooterLayout.setSubHeaderText(label);
    }

    /** Pull distance in pixels past which releasing starts a refresh, for the given mode(s). */
    public void setReleaseDistance(int distance, Mode mode) {
        if (mode.canPullDown()) {
            mReleaseDistanceDown = distance;
        }
        if (mode.canPullUp()) {
            mReleaseDistanceUp = distance;
        }
    }

    public void setPullLabel(String label, Mode mode) {
        if (mode.canPullDown()) mHeaderLayout.setPullLabel(label);
        if (mode.canPullUp()) mFooterLayout.setPullLabel(label);
    }

    public void setReleaseLabel(String label, Mode mode) {
        if (mode.canPullDown()) mHeaderLayout.setReleaseLabel(label);
        if (mode.canPullUp()) mFooterLayout.setReleaseLabel(label);
    }

    public void setRefreshingLabel(String label, Mode mode) {
        if (mode.canPullDown()) mHeaderLayout.setRefreshingLabel(label);
        if (mode.canPullUp()) mFooterLayout.setRefreshingLabel(label);
    }

    public void setPullDrawable(Drawable drawable, Mode mode) {
        if (mode.canPullDown()) mHeaderLayout.setPullDrawable(drawable);
        if (mode.canPullUp()) mFooterLayout.setPullDrawable(drawable);
    }

    public void setReleaseDrawable(Drawable drawable, Mode mode) {
        if (mode.canPullDown()) mHeaderLayout.setReleaseDrawable(drawable);
        if (mode.canPullUp()) mFooterLayout.setReleaseDrawable(drawable);
    }

    public void setLoadingDrawable(Drawable drawable, Mode mode) {
        if (mode.canPullDown()) mHeaderLayout.setLoadingDrawable(drawable);
        if (mode.canPullUp()) mFooterLayout.setLoadingDrawable(drawable);
    }

    public void setTextSize(float size, TextType type) {
        if (type == TextType.MAIN) {
            mHeaderLayout.setTextSize(size);
            mFooterLayout.setTextSize(size);
        } else {
            mHeaderLayout.setSubTextSize(size);
            mFooterLayout.setSubTextSize(size);
        }
    }

    public void setTextColor(int color, TextType type) {
        if (type == TextType.MAIN) {
            mHeaderLayout.setTextColor(color);
            mFooterLayout.setTextColor(color);
        } else {
            mHeaderLayout.setSubTextColor(color);
            mFooterLayout.setSubTextColor(color);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Touch handling
    // ---------------------------------------------------------------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isRefreshing()) {
            return false;
        }
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(event);
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRefreshing()) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    startTouch(event);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    checkStartDrag(event);
                }
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    mLastMotionX = event.getX();
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == State.RELEASE_TO_REFRESH && mOnRefreshListener2 != null) {
                        setState(State.REFRESHING, true);
                    } else {
                        setState(State.RESET, true);
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    private void startTouch(MotionEvent event) {
        mLastMotionY = mInitialMotionY = event.getY();
        mLastMotionX = mInitialMotionX = event.getX();
        mIsBeingDragged = false;
    }

    private void checkStartDrag(MotionEvent event) {
        if (!isReadyForPull()) {
            return;
        }
        final float y = event.getY(), x = event.getX();
        final float diff = y - mLastMotionY;
        final float oppositeDiff = x - mLastMotionX;
        final float absDiff = Math.abs(diff);
        if (absDiff > mTouchSlop && absDiff > Math.abs(oppositeDiff)) {
            if (mMode.canPullDown() && diff >= 1f && isReadyForPullStart()) {
                mLastMotionY = y;
                mLastMotionX = x;
                mIsBeingDragged = true;
                mCurrentMode = Mode.PULL_DOWN_TO_REFRESH;
            } else if (mMode.canPullUp() && diff <= -1f && isReadyForPullEnd()) {
                mLastMotionY = y;
                mLastMotionX = x;
                mIsBeingDragged = true;
                mCurrentMode = Mode.PULL_UP_TO_REFRESH;
            }
        }
    }

    private boolean isReadyForPull() {
        return (mMode.canPullDown() && isReadyForPullStart()) || (mMode.canPullUp() && isReadyForPullEnd());
    }

    private void pullEvent() {
        final int newScrollValue;
        final int itemDimension;
        final int releaseDistance;
        if (mCurrentMode == Mode.PULL_UP_TO_REFRESH) {
            newScrollValue = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            itemDimension = getFooterHeight();
            releaseDistance = mReleaseDistanceUp >= 0 ? mReleaseDistanceUp : itemDimension;
        } else {
            newScrollValue = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
            itemDimension = getHeaderHeight();
            releaseDistance = mReleaseDistanceDown >= 0 ? mReleaseDistanceDown : itemDimension;
        }
        scrollTo(0, newScrollValue);

        final int distance = Math.abs(newScrollValue);
        if (distance != 0) {
            getCurrentLoadingLayout().onPull(itemDimension > 0 ? distance / (float) itemDimension : 1f);
            if (distance <= releaseDistance) {
                if (mState != State.PULL_TO_REFRESH) {
                    setState(State.PULL_TO_REFRESH, false);
                }
            } else if (mState != State.RELEASE_TO_REFRESH) {
                setState(State.RELEASE_TO_REFRESH, false);
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // State
    // ---------------------------------------------------------------------------------------

    private void setState(State state, boolean doScroll) {
        mState = state;
        switch (state) {
            case RESET:
                mIsBeingDragged = false;
                mHeaderLayout.onReset();
                mFooterLayout.onReset();
                scrollTo(0, 0);
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                getCurrentLoadingLayout().onRelease();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                mRefreshStartTime = SystemClock.uptimeMillis();
                onRefreshing();
                if (doScroll) {
                    scrollTo(0, mCurrentMode == Mode.PULL_UP_TO_REFRESH ? getFooterHeight() : -getHeaderHeight());
                }
                callRefreshListener();
                break;
        }
    }

    private void callRefreshListener() {
        if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_UP_TO_REFRESH) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private HcfLoadingLayout getCurrentLoadingLayout() {
        return mCurrentMode == Mode.PULL_UP_TO_REFRESH ? mFooterLayout : mHeaderLayout;
    }

    private static int measureLayout(View layout) {
        if (layout.getMeasuredHeight() == 0) {
            int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            layout.measure(spec, spec);
        }
        return layout.getMeasuredHeight();
    }

    /** Hides the header and footer above and below the visible area with negative padding. */
    private void updateUIForMode() {
        setPadding(0, -getHeaderHeight(), 0, -getFooterHeight());
    }
}
