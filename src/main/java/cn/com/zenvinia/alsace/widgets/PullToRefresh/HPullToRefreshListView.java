/*
 * Adds three things to a pull-to-refresh list: a load-more footer, switchable empty views and a
 * "last refreshed" label. Each constructor calls initAttributes, which reads up to four styled
 * attributes and sets up the header. It then adds the LoadMoreView footer and installs an
 * EmptyContainer as the list's empty view. The footer is a small state machine. It is driven by
 * idle-scroll detection and setLoadMore when loading starts, and by finishLoadMore or
 * setLoadingComplete when loading ends. Refresh callbacks move it too. finishRefresh completes at
 * once only when the network is connected and no minimum wait is pending; otherwise it posts a
 * ListRefreshTask. loadMoreSource links a started load-more to its finish, so only a MANUAL load
 * toasts its message.
 */
package cn.com.zenvinia.alsace.widgets.PullToRefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.utils.ToastUtils;
import cn.com.zenvinia.alsace.utils.NetworkUtil;

import com.handmark.pulltorefresh.PullToRefreshListView;

import java.util.Calendar;

public class HPullToRefreshListView extends PullToRefreshListView {
    /**
     * One Calendar per thread, which formatLastUpdate reuses by resetting its time on each call.
     */
    private ThreadLocal<Calendar> calendarHolder = new ListCalendarLocal(this);

    /**
     * When true, the start of a pull refresh also moves the footer into STATE_LOADING, if the
     * footer allows it.
     */
    private boolean refreshNeedLoading = true;
    private LoadMoreListener loadMoreListener;
    /**
     * Master switch for the footer. Every footer state change below checks it first, but the text
     * setters do not. It defaults to false until a listener or setLoadMoreEnabled turns it on.
     */
    private boolean loadMoreEnabled = false;
    private LoadMoreView loadMoreView;

    /**
     * Created once during init by ensureEmptyContainer. The empty-view methods dereference it
     * without a null check, so they rely on init having run.
     */
    EmptyContainer emptyContainer;
    /**
     * While either of these two flags is true, updateEmptyView keeps emptyContainer installed as
     * the list's empty view.
     */
    private boolean defaultEmptyViewEnabled;
    private boolean noDataEmptyViewEnabled;

    //----------------------------------------------------------------------
    // Init
    //----------------------------------------------------------------------

    public HPullToRefreshListView(Context context) {
        super(context);
        // With a null AttributeSet, initAttributes uses its defaults: every flag false and minimum
        // wait 0.
        initAttributes(context, null);
    }

    public HPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public HPullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
        initAttributes(context, null);
    }

    /**
     * Reads the styleable by position: 0 is show-while-refreshing, 1 is show-while-pull, 2 is the
     * minimum wait and 3 is show-bottom-view. It then applies header and label settings. The
     * footer and empty container are built last, in an order the later steps depend on.
     */
    @SuppressLint("NewApi")
    private void initAttributes(Context context, AttributeSet attrs) {
        boolean showViewWhileRefreshing = false;
        boolean showViewWhilePull = false;
        boolean showBottomRefreshView = false;
        long minWaitTime = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HPullToRefreshListView);
            showViewWhileRefreshing = a.getBoolean(0, false);
            showViewWhilePull = a.getBoolean(1, false);
            minWaitTime = a.getInteger(2, 0);
            showBottomRefreshView = a.getBoolean(3, false);
            a.recycle();
        }
        // setOverScrollMode exists only from API level 9, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            ((ListView) this.getRefreshableView()).setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        setPullAnimationEnabled(true);
        setShowIndicator(false);
        setPullDividerVisible(true);
        setShowViewWhileRefreshing(showViewWhileRefreshing);
        setShowViewWhilePull(showViewWhilePull);
        setShowBottomRefreshView(showBottomRefreshView);
        Drawable pullDown = getResources().getDrawable(R.mipmap.ic_pulltorefresh_arrow_up);
        Drawable pullUp = getResources().getDrawable(R.mipmap.ic_pulltorefresh_arrow);
        Drawable down = getResources().getDrawable(R.mipmap.icon_loading);
        // The two arrow images are swapped between directions: the up arrow is the release image
        // when pulling down and the pull image when pulling up, and the reverse holds for the
        // other arrow.
        setReleaseDrawable(pullDown, Mode.PULL_DOWN_TO_REFRESH);
        setPullDrawable(pullUp, Mode.PULL_DOWN_TO_REFRESH);
        setReleaseDrawable(pullUp, Mode.PULL_UP_TO_REFRESH);
        setPullDrawable(pullDown, Mode.PULL_UP_TO_REFRESH);
        setLoadingDrawable(down, Mode.BOTH);
        setTextSize((float) getResources().getInteger(R.integer.main_text_size), TextType.MAIN);
        setTextColor(R.color.black_gray, TextType.MAIN);
        setTextSize((float) getResources().getInteger(R.integer.sub_text_size), TextType.SUB);
        setTextColor(R.color.black_gray, TextType.SUB);
        String pullLabel = getResources().getString(R.string.pull_refresh_pull_label);
        String releaseLabel = getResources().getString(R.string.pull_refresh_release_label);
        String refreshLabel = getResources().getString(R.string.pull_refresh_refreshing_label);
        // These calls pass the resolved color value. Because they run after the resource-id calls
        // above, their values are the ones applied last.
        setTextColor(getResources().getColor(R.color.black_gray), TextType.SUB);
        setTextColor(getResources().getColor(R.color.black_gray), TextType.MAIN);
        // Labels are set only for the pull-down direction; pull-up keeps whatever the base class
        // provides.
        setPullLabel(pullLabel, Mode.PULL_DOWN_TO_REFRESH);
        setReleaseLabel(releaseLabel, Mode.PULL_DOWN_TO_REFRESH);
        setRefreshingLabel(refreshLabel, Mode.PULL_DOWN_TO_REFRESH);
        // This must be set before initLabels, which loads the date strings only when the flag is
        // true.
        lastUpdateEnabled = getShowViewWhilePull();
        initLabels();
        // The footer's constructor leaves it in STATE_NONE, hidden, until load-more is enabled.
        loadMoreView = new LoadMoreView(getContext());
        ((ListView) getRefreshableView()).addFooterView(loadMoreView);
        // This must precede setDefaultEmptyViewEnabled, which calls putView on the container.
        ensureEmptyContainer();
        setDefaultEmptyViewEnabled(true);
        emptyContainer.showView(DefaultEmptyView.class);
        setMinWaitTime(minWaitTime);
        // Release is triggered after pulling exactly one header height, in both directions.
        setReleaseDistance(getHeaderHeight(), Mode.BOTH);
    }

    private boolean lastUpdateEnabled;
    private String lastRefreshLabel;
    private String yearLabel;
    private String monthLabel;
    private String dayLabel;
    private String todayLabel;
    /**
     * The time of the last successful refresh, in ms. It stays 0 until the first success, and
     * callers skip redrawing while it is 0.
     */
    private long lastUpdateTime;

    /**
     * Loads the date strings only when the last-update label is on. Otherwise they stay null,
     * which is harmless because setLastUpdateText checks the same flag. This method runs again on
     * configuration change so the strings are reloaded from resources.
     */
    private void initLabels() {
        if (lastUpdateEnabled) {
            lastRefreshLabel = getResources().getString(R.string.last_refresh_time);
            yearLabel = getResources().getString(R.string.year);
            monthLabel = getResources().getString(R.string.month);
            dayLabel = getResources().getString(R.string.day);
            todayLabel = getResources().getString(R.string.today);
        }
    }

    /**
     * A value of 0 means "now". For example, onRefreshComplete(true) passes 0, so the label and
     * lastUpdateTime get the current time.
     */
    private void setLastUpdateText(long lastUpdate) {
        if (lastUpdateEnabled) {
            if (lastUpdate == 0) {
                lastUpdate = System.currentTimeMillis();
            }
            lastUpdateTime = lastUpdate;
            setLastUpdatedLabel(lastRefreshLabel + formatLastUpdate(lastUpdate));
        }
    }

    /**
     * Compares the update time with the current date to choose a format. Same day gives "today
     * 9:05". Same year but another day gives month, month label, day, day label, then the time,
     * e.g. 3,14 with labels, 9:05. Otherwise the year and year label come first.
     */
    private String formatLastUpdate(long lastUpdate) {
        Calendar now = calendarHolder.get();
        now.setTimeInMillis(System.currentTimeMillis());
        int nowYear = now.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1–12.
        int nowMonth = now.get(Calendar.MONTH) + 1;
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        // The same Calendar is reused, so the current date fields must all be read before this
        // overwrite.
        now.setTimeInMillis(lastUpdate);
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        if (nowYear == year) {
            if (nowMonth == month && nowDay == day) {
                // %02d pads the minutes, so 9 h 5 min prints as 9:05.
                return String.format("%s %d:%02d", todayLabel, hour, minute);
            } else {
                return String.format("%d%s%d%s %d:%02d", month, monthLabel, day, dayLabel, hour, minute);
            }
        } else {
            return String.format("%d%s%d%s%d%s %d:%02d", year, yearLabel, month, monthLabel, day, dayLabel, hour, minute);
        }
    }

    /**
     * Redraws the label when a pull begins, so a "today" label from yesterday becomes a dated one.
     * It does so only after at least one successful refresh.
     */
    @Override
    protected void onPullToRefresh() {
        super.onPullToRefresh();
        if (lastUpdateTime != 0) {
            setLastUpdateText(lastUpdateTime);
        }
    }

    /**
     * Shows the footer's refresh-loading state while the header refreshes, when refreshNeedLoading
     * is on.
     */
    @Override
    protected void onRefreshing() {
        super.onRefreshing();
        if (refreshNeedLoading) {
            showLoadingFooter();

        }
    }

    /**
     * Only a successful refresh stamps a new time; a failed one keeps the old label.
     */
    @Override
    protected void onRefreshComplete(boolean refreshCompleted) {
        super.onRefreshComplete(refreshCompleted);
        if (refreshCompleted) {
            setLastUpdateText(0);
        }
    }

    /**
     * Reloads the localized labels and rebuilds the text with the stored time.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initLabels();
        if (lastUpdateTime != 0) {
            setLastUpdateText(lastUpdateTime);
        }
    }

    /**
     * Idempotent: the container is built once. It copies the list's background, so the empty state
     * matches the list.
     */
    private void ensureEmptyContainer() {
        if (emptyContainer == null) {
            emptyContainer = EmptyContainer.wrap(this, false);
            emptyContainer.setBackgroundDrawable(((ListView) getRefreshableView()).getBackground());
            setEmptyView(emptyContainer);
        }
    }

    /**
     * Installs the container when either empty view is enabled and removes it when both are off.
     * An empty view that a caller set and that is not the container is left alone.
     */
    private void updateEmptyView() {
        if (defaultEmptyViewEnabled || noDataEmptyViewEnabled) {
            if (getEmptyView() != emptyContainer) {
                setEmptyView(emptyContainer);
            }
        } else {
            if (getEmptyView() == emptyContainer) {
                setEmptyView(null);
            }
        }
    }

    /**
     * Enables or disables the default empty view which is shown when the adapter data is empty.
     *
     * @param enabled Whether to enable or disable the default empty view.
     */
    public void setDefaultEmptyViewEnabled(boolean enabled) {
        // A repeated value is a no-op. At init the field starts false, so the call with true goes
        // through.
        if (defaultEmptyViewEnabled == enabled) {
            return;
        }
        defaultEmptyViewEnabled = enabled;
        if (enabled) {
            // An existing view in the container is reused, not replaced.
            DefaultEmptyView emptyView = getDefaultEmptyView();
            if (emptyView == null) {
                emptyView = new DefaultEmptyView(getContext());
                emptyContainer.putView(DefaultEmptyView.class, emptyView);
            }
        } else {
            // Putting null removes the default view from the container.
            emptyContainer.putView(DefaultEmptyView.class, null);
        }
        updateEmptyView();
    }

    public DefaultEmptyView getDefaultEmptyView() {
        return emptyContainer.getView(DefaultEmptyView.class);
    }

    /**
     * Enables / disables the no data empty view, which is displayed when the list adapter has no
     * data to display.
     *
     * @param enabled Whether to enable or disable the no data empty view.
     */
    public void setNoDataEmptyViewEnabled(boolean enabled) {
        if (noDataEmptyViewEnabled == enabled) {
            return;
        }
        noDataEmptyViewEnabled = enabled;
        if (enabled) {
            NoDataEmptyView emptyView = getNoDataEmptyView();
            if (emptyView == null) {
                emptyView = new NoDataEmptyView(getContext());
                emptyContainer.putView(NoDataEmptyView.class, emptyView);
            }
        } else {
            emptyContainer.putView(NoDataEmptyView.class, null);
        }
        updateEmptyView();
    }

    public NoDataEmptyView getNoDataEmptyView() {
        return emptyContainer.getView(NoDataEmptyView.class);
    }

    /**
     * A resource id of 0 is ignored, so the current background stays.
     */
    public void setEmptyBackground(int resid) {
        if (resid != 0) {
            emptyContainer.setBackgroundResource(resid);
        }
    }

    /**
     * Shows the message in the default empty view when that view is visible. Otherwise a non-empty
     * message becomes a short toast, and any exception the toast throws is swallowed.
     */
    final void setRefreshedMessage(String message) {
        DefaultEmptyView defaultEmptyView = getDefaultEmptyView();
        if (defaultEmptyView != null && defaultEmptyView.getVisibility() == View.VISIBLE) {
            defaultEmptyView.setMessage(message);
        } else if (message != null && message.length() > 0) {
            try {
                ToastUtils.showShort(getContext(), message);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setRefreshComplete(boolean result) {
        finishRefresh(result, null);
    }

    /** The base class's completion, for the deferred ListRefreshTask. */
    final void completeRefreshNow(boolean result) {
        super.setRefreshComplete(result);
    }

    public void finishRefresh(boolean result, String message) {
        finishRefresh(result, true, message);
    }

    /**
     * A negative getWaitTime means no minimum wait remains. On the immediate path, the base
     * refresh completes first, then the message, the footer state and the empty view are updated.
     * A successful refresh selects NoDataEmptyView and a failed one selects DefaultEmptyView.
     */
    public void finishRefresh(boolean refreshResult, boolean loadResult, String message) {
        long wait = getWaitTime();
        // Complete right away only when no minimum wait is pending; otherwise defer
        if (NetworkUtil.isNetworkConnected(getContext()) && wait < 0) {
            super.setRefreshComplete(refreshResult);
            setRefreshedMessage(message);
            setLoadingComplete(loadResult);
            emptyContainer.showView(refreshResult ? NoDataEmptyView.class : DefaultEmptyView.class);
        } else {
            // The delay is the pending wait when there is one. With no wait but no network, it is
            // 100 ms. For example, wait 300 posts after 300 ms, while wait -1 offline posts after
            // 100 ms.
            postDelayed(new ListRefreshTask(this, refreshResult, message, loadResult), wait < 0 ? 100 : wait);
        }
    }


    /**
     * A listener that will be notified when more items are requested.
     * HPullToRefreshListView will automatically start the load more event when the end of the list
     * is reached.
     * <p/>
     * <p>Use {@link #setOnLoadMoreListener(LoadMoreListener)} to register
     * an instance of this listener. Use {@link #setLoadMoreEnabled(boolean)}
     * to enable load-more.</p>
     *
     * @see #setOnLoadMoreListener(LoadMoreListener)
     * @see #setLoadMoreEnabled(boolean)
     */
    public interface LoadMoreListener {
        /**
         * @param listView the pulled to refresh list view for the event
         * @param source   the circumstance that the load-more is triggered
         * @return {@code true} to start loading, {@code false} to ignore the request
         */
        boolean shouldLoadMore(HPullToRefreshListView listView, EventSource source);

        /**
         * Called when a load-more finishes, before the footer shows the new state.
         */
        void onLoadMoreFinished(HPullToRefreshListView listView);
    }

    /**
     * Sets the listener that will be notified when more items are requested.
     * A non-null listener also enables load-more.
     *
     * @param listener The listener to be notified.
     */
    public void setOnLoadMoreListener(LoadMoreListener listener) {
        // A null listener is stored but does not disable load-more.
        this.loadMoreListener = listener;
        if (listener != null) {
            setLoadMoreEnabled(true);
        }
    }

    /**
     * Whether to support loading more. Defaults to {@code false}.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        // Every footer state can move to STATE_NONE, and STATE_NONE can move to STATE_HAS_MORE, so
        // both branches always apply.
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            if (enabled) {
                loadMoreView.transitionTo(LoadMoreView.STATE_HAS_MORE);
            } else {
                loadMoreView.transitionTo(LoadMoreView.STATE_NONE);
            }
        }
    }

    /**
     * Set by the first setHasMoreInitially call made while load-more is enabled. Calls made while
     * it is disabled do not use up this one chance.
     */
    private boolean hasMoreInitiallySet = false;

    /**
     * Sets the {@link #setLoadMoreEnabled(boolean) load more support} state as
     * {@code hasMore}, only once.
     */
    public void setHasMoreInitially(boolean hasMore) {
        // Passing through STATE_NONE first is needed because a state cannot move to itself. For
        // example, HAS_MORE to HAS_MORE is refused, but HAS_MORE to NONE to HAS_MORE is applied.
        if (loadMoreEnabled && !hasMoreInitiallySet) {
            loadMoreView.transitionTo(LoadMoreView.STATE_NONE);
            loadMoreView.transitionTo(hasMore ? LoadMoreView.STATE_HAS_MORE : LoadMoreView.STATE_NO_MORE);
            hasMoreInitiallySet = true;
        }
    }

    /**
     * Same two-step reset as setHasMoreInitially, without the once-only guard.
     */
    public void setHasMore(boolean hasMore) {
        if (loadMoreEnabled) {
            loadMoreView.transitionTo(LoadMoreView.STATE_NONE);
            loadMoreView.transitionTo(hasMore ? LoadMoreView.STATE_HAS_MORE : LoadMoreView.STATE_NO_MORE);
        }
    }

    /**
     * Only the inner layout's visibility changes and the state is kept. The next state change sets
     * visibility again and overrides this.
     */
    public void setHasMoreVisible(boolean visible) {
        if (loadMoreEnabled) {
            loadMoreView.setFooterVisible(visible);
        }
    }

    /**
     * Load-more starts automatically only when scrolling comes to rest; fling and touch-scroll
     * states do nothing.
     */
    @Override
    protected void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!loadMoreEnabled) {
            return;
        }
        ListView thisListView = (ListView) getRefreshableView();
        if (thisListView == null) {
            return;
        }
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Auto load more when the footer is the last or second-to-last visible child
                int len = thisListView.getChildCount();
                View lastVisibleChild = null;
                for (int i = len - 1; i >= 0; i--) {
                    View child = thisListView.getChildAt(i);
                    if ((child != null) && (child.getVisibility() == View.VISIBLE) && (child.getHeight() > 0)) {
                        lastVisibleChild = child;
                        break;
                    }
                }
                if (lastVisibleChild == loadMoreView) {
                    setLoadMore(EventSource.AUTO);
                } else if (len > 1) {
                    lastVisibleChild = null;
                    for (int i = len - 2; i >= 0; i--) {
                        View child = thisListView.getChildAt(i);
                        if ((child != null) && (child.getVisibility() == View.VISIBLE) && (child.getHeight() > 0)) {
                            lastVisibleChild = child;
                            break;
                        }
                    }
                    if (lastVisibleChild == loadMoreView) {
                        setLoadMore(EventSource.AUTO);
                    }
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            default:
                break;
        }
    }


    public enum EventSource {AUTO, MANUAL}

    /**
     * Starting a load needs the footer to accept STATE_IN_PROGRESS, which it does only from
     * STATE_HAS_MORE, STATE_NONE or its initial state. So a running load, a refresh load or
     * STATE_NO_MORE blocks a second start. The listener can veto the start. With no listener, the
     * load always starts.
     */
    final void setLoadMore(EventSource source) {
        if (!loadMoreEnabled || !loadMoreView.canTransitionTo(LoadMoreView.STATE_IN_PROGRESS)) {
            return;
        }
        LoadMoreListener listener = loadMoreListener;
        boolean doit = listener != null ? listener.shouldLoadMore(this, source) : true;
        if (doit) {
            // Remembered so finishLoadMore can toast its message only for MANUAL loads.
            loadMoreSource = source;
            loadMoreView.transitionTo(LoadMoreView.STATE_IN_PROGRESS);
        }
    }

    public void setRefreshNeedLoading(boolean need) {
        this.refreshNeedLoading = need;
    }

    /**
     * Finishes with no message, so nothing is toasted.
     */
    public void setLoadMoreComplete(boolean result) {
        finishLoadMore(result, null);
    }

    private EventSource loadMoreSource = null;

    /**
     * result true means more pages remain. The finish acts only when the footer can move to the
     * target state. For example, from STATE_IN_PROGRESS either target works, but from
     * STATE_HAS_MORE a true result is refused, and then the listener is not called and
     * loadMoreSource is kept. The listener runs before the footer changes.
     */
    public void finishLoadMore(boolean result, String message) {
        if (!loadMoreEnabled) {
            return;
        }
        boolean hasMore = result;
        final int nextState = hasMore ? LoadMoreView.STATE_HAS_MORE : LoadMoreView.STATE_NO_MORE;
        if (loadMoreView.canTransitionTo(nextState)) {
            LoadMoreListener listener = loadMoreListener;
            if (listener != null) {
                listener.onLoadMoreFinished(this);
            }
            loadMoreView.transitionTo(nextState);
            if (loadMoreSource == EventSource.MANUAL) {
                setLoadMoreMessage(message);
            }
            loadMoreSource = null;
        }
    }

    /**
     * Allowed from STATE_NONE, STATE_HAS_MORE and STATE_NO_MORE, but not while a load-more is in
     * progress.
     */
    private void showLoadingFooter() {
        if (loadMoreEnabled && (loadMoreView.canTransitionTo(LoadMoreView.STATE_LOADING))) {
            loadMoreView.transitionTo(LoadMoreView.STATE_LOADING);
        }
    }

    /**
     * Ends the refresh-driven footer state with the same result mapping as finishLoadMore. It does
     * not notify the listener or clear loadMoreSource.
     */
    final void setLoadingComplete(boolean result) {
        if (loadMoreEnabled) {
            final int nextState = result ? LoadMoreView.STATE_HAS_MORE : LoadMoreView.STATE_NO_MORE;
            if (loadMoreView.canTransitionTo(nextState)) {
                loadMoreView.transitionTo(nextState);
            }
        }
    }

    /**
     * These setters only store the text. It appears the next time applyState enters the matching
     * state, not on the footer as it is now.
     */
    public void setLoadMoreTextLoad(String info) {
        loadMoreView.setLoadMoreTextLoad2(info);
    }

    public void setLoadMoreTextLoading(String info) {
        loadMoreView.setLoadMoreTextLoading2(info);
    }

    public void setLoadMoreTextNoMore(String info) {
        loadMoreView.setLoadMoreTextNoMore2(info);
    }

    private void setLoadMoreMessage(String message) {
        if (message != null && message.length() > 0 && getContext() != null) {
            ToastUtils.showShort(getContext(), message);
        }
    }

    /**
     * Footer view holding a progress bar and a text line, whose look is set by one integer state.
     * Every change goes through isTransitionAllowed, so refused changes leave the views as they
     * were.
     */
    class LoadMoreView extends FrameLayout {

        private LinearLayout contentLayout;
        private ProgressBar progressBar;
        private TextView textView;
        private View divider;
        private Context context;
        final HPullToRefreshListView listView = HPullToRefreshListView.this;
        public static final int STATE_NONE = 0;
        public static final int STATE_LOADING = 1;
        public static final int STATE_IN_PROGRESS = 2;
        public static final int STATE_HAS_MORE = 3;
        public static final int STATE_NO_MORE = 4;
        /**
         * A value of -1 means no state has been applied yet, and isTransitionAllowed accepts any
         * target from a negative state.
         */
        private int state = -1;

        private String loadMoreText;
        private String loadingMoreText;
        private String noMoreDataText;
        /**
         * Shown in STATE_LOADING, during a header refresh. loadingMoreText is the text for
         * STATE_IN_PROGRESS.
         */
        private String loadingText;

        public LoadMoreView(Context context) {
            super(context);
            this.context = context;
            // initView must run before initListener, which attaches the click handler to the
            // layout that initView inflates.
            initText();
            initView();
            initListener();
        }

        public void setLoadMoreTextLoad2(String info) {
            this.loadMoreText = info;
        }

        public void setLoadMoreTextLoading2(String info) {
            this.loadingMoreText = info;
        }

        public void setLoadMoreTextNoMore2(String info) {
            this.noMoreDataText = info;
        }

        /**
         * Returns false and changes nothing when the transition is refused.
         */
        public boolean transitionTo(int state) {
            return applyState(state);
        }

        public boolean canTransitionTo(int state) {
            return isTransitionAllowed(this.state, state);
        }

        public void setFooterVisible(boolean value) {
            contentLayout.setVisibility(value ? VISIBLE : GONE);
        }

        private void initText() {
            loadMoreText = getResources().getString(R.string.load_more);
            loadingMoreText = getResources().getString(R.string.loading_more);
            noMoreDataText = getResources().getString(R.string.load_more_no_data);
            loadingText = getResources().getString(R.string.loading);
        }

        private void initView() {
            // The layout is inflated without a parent, so its layout params are supplied
            // explicitly when it is added.
            contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.group_widget_pull_load_more, null);
            progressBar = (ProgressBar) contentLayout.findViewById(R.id.progress);
            textView = (TextView) contentLayout.findViewById(R.id.text);
            divider = contentLayout.findViewById(R.id.divider);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView(contentLayout, params);
            // Moves from the initial -1 to STATE_NONE, which hides the content.
            applyState(STATE_NONE);
        }

        private void initListener() {
            contentLayout.setOnClickListener(new ListLoadMoreClick(this));
        }

        /**
         * Stores the new state, then updates the progress bar, text and visibility to match. A
         * value outside the five constants is reachable only from -1 or STATE_NONE. Such a value
         * is stored and reported as applied, with no view change.
         */
        private boolean applyState(int state) {
            boolean ok = false;
            if (isTransitionAllowed(this.state, state)) {
                this.state = state;
                switch (state) {
                    case STATE_NONE:
                        contentLayout.setVisibility(GONE);
                        ok = true;
                        break;
                    case STATE_HAS_MORE:
                        progressBar.setVisibility(View.GONE);
                        textView.setText(loadMoreText);
                        contentLayout.setVisibility(VISIBLE);
                        ok = true;
                        break;
                    case STATE_NO_MORE:
                        progressBar.setVisibility(View.GONE);
                        textView.setText(noMoreDataText);
                        contentLayout.setVisibility(VISIBLE);
                        ok = true;
                        break;
                    case STATE_LOADING:
                        progressBar.setVisibility(View.VISIBLE);
                        textView.setText(loadingText);
                        contentLayout.setVisibility(VISIBLE);
                        ok = true;
                        break;
                    case STATE_IN_PROGRESS:
                        progressBar.setVisibility(View.VISIBLE);
                        textView.setText(loadingMoreText);
                        contentLayout.setVisibility(VISIBLE);
                        ok = true;
                        break;
                    default:
                        ok = true;
                        break;
                }
            }
            return ok;
        }

        // Allowed footer state changes; any change is allowed from the initial or STATE_NONE state
        private boolean isTransitionAllowed(int from, int to) {

            boolean ok = false;
            if (from < 0)
                ok = true;
            else
                switch (from) {
                    case STATE_NONE:
                        ok = true;
                        break;
                    // No state except STATE_NONE may move to itself. STATE_IN_PROGRESS and
                    // STATE_LOADING cannot switch into each other; each must first end in
                    // HAS_MORE, NO_MORE or NONE.
                    case STATE_IN_PROGRESS:
                        switch (to) {
                            case STATE_HAS_MORE:
                            case STATE_NO_MORE:
                            case STATE_NONE:
                                ok = true;
                        }
                        break;
                    case STATE_LOADING:
                        switch (to) {
                            case STATE_HAS_MORE:
                            case STATE_NO_MORE:
                            case STATE_NONE:
                                ok = true;
                        }
                        break;
                    // Apart from STATE_NONE and the initial state, only STATE_HAS_MORE may start a
                    // load-more.
                    case STATE_HAS_MORE:
                        switch (to) {
                            case STATE_IN_PROGRESS:
                            case STATE_NONE:
                            case STATE_LOADING:
                            case STATE_NO_MORE:
                                ok = true;
                        }
                        break;
                    // STATE_NO_MORE cannot go to STATE_IN_PROGRESS, so further loads stay blocked
                    // until the state becomes HAS_MORE or NONE.
                    case STATE_NO_MORE:
                        switch (to) {
                            case STATE_LOADING:
                            case STATE_NONE:
                            case STATE_HAS_MORE:
                                ok = true;
                        }
                        break;
                }
            return ok;
        }


    }
}
