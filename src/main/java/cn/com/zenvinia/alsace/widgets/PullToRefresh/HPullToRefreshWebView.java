/*
 * Extends the library's pull-to-refresh web view with a styled header, a "last refreshed" time
 * label, an empty-state container and a load-more footer run by a small state machine. Refresh
 * results enter through finishRefresh or the overridden setRefreshComplete. These either apply the
 * result at once or post a RefreshTask, and both paths complete the refresh, route the message,
 * settle the footer and pick the empty view. Load-more moves the footer into LOADING through
 * setLoadMore, and finishLoadMore moves it out again. The formatting of the time label shares
 * lastUpdateTime and the per-thread Calendar.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.utils.ToastUtils;
import cn.com.zenvinia.alsace.utils.NetworkUtil;

import com.handmark.pulltorefresh.PullToRefreshBase;
import com.handmark.pulltorefresh.PullToRefreshWebView;

import java.util.Calendar;

/**
 * 生成刷新加载WebView
 * 支持-封装PullToRefreshWebView 用于延时等操作
 */
public class HPullToRefreshWebView extends PullToRefreshWebView {
    /**
     * Created once in init by ensureEmptyContainer. Every empty-view setter and finishRefresh
     * dereference it, so it must exist before they run.
     */
    EmptyContainer emptyContainer;

    private LoadMoreView loadMoreView;
    private boolean defaultEmptyViewEnabled;
    private boolean noDataEmptyViewEnabled;

    private boolean lastUpdateEnabled;
    /**
     * Epoch millis of the last shown refresh time. 0 means none yet, so onPullToRefresh and
     * onConfigurationChanged skip re-rendering.
     */
    private long lastUpdateTime;
    private String lastRefreshLabel;
    private String dayLabel;
    private String todayLabel;
    private String monthLabel;
    private String yearLabel;

    /**
     * Makes setHasMoreInitially act only once per instance; nothing in this class resets it.
     */
    private boolean hasMoreInitiallySet = false;

    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = false;
    /**
     * Source of the load-more in progress. setLoadMore sets it and finishLoadMore clears it; it
     * decides whether the finishing message is toasted.
     */
    private EventSource lastEventSource = null;

    /**
     * Gives each thread its own reusable Calendar for formatLastUpdate, so one instance is never
     * mutated by two threads.
     */
    private ThreadLocal<Calendar> calendarLocal = new WebViewCalendarLocal(this);

    //下拉加载时是否需要自动显示加载文字，默认为true
    private boolean refreshNeedLoading = true;

    public HPullToRefreshWebView(Context context) {
        super(context);
        init(context, null);
    }

    public HPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HPullToRefreshWebView(Context context, Mode mode) {
        super(context, mode);
        init(context, null);
    }

    /**
     * Reads four styled attributes by index (three booleans and the minimum wait time), then
     * configures the header and builds the footer and the empty container. Order matters here.
     * setShowViewWhilePull must run before lastUpdateEnabled reads it back. ensureEmptyContainer
     * must run before setDefaultEmptyViewEnabled, which dereferences emptyContainer.
     */
    @SuppressLint("NewApi")
    private void init(Context context, AttributeSet attrs) {
        boolean showViewWhileRefreshing = false;
        boolean showViewWhilePull = false;
        boolean showBottomRefreshView = false;
        long minWaitTime = 0;
        if (attrs != null) {
            // Borrows the list view's styleable. Indexes 0 to 3 are read by position, so they must
            // match that declaration's attribute order.
            final TypedArray HPullToRefreshWebView = context.obtainStyledAttributes(attrs, R.styleable.HPullToRefreshListView);

            showViewWhileRefreshing = HPullToRefreshWebView.getBoolean(0, false);
            showViewWhilePull = HPullToRefreshWebView.getBoolean(1, false);
            minWaitTime = HPullToRefreshWebView.getInteger(2, 0);
            showBottomRefreshView = HPullToRefreshWebView.getBoolean(3, false);
            HPullToRefreshWebView.recycle();
        }



        // setOverScrollMode exists only from API level 9, hence the version check.
        if (Build.VERSION.SDK_INT >= 9) {
            ((WebView) getRefreshableView()).setOverScrollMode(OVER_SCROLL_NEVER);
        }
        setPullAnimationEnabled(true);
        setPullDividerVisible(true);
        setShowViewWhileRefreshing(showViewWhileRefreshing);
        setShowViewWhilePull(showViewWhilePull);
        setShowBottomRefreshView(showBottomRefreshView);
        setBackgroundDrawable(getResources().getDrawable(R.drawable.C6));
        final Drawable pullupArrow = getResources().getDrawable(R.mipmap.ic_pulltorefresh_arrow_up);
        final Drawable pulldownArrow = getResources().getDrawable(R.mipmap.ic_pulltorefresh_arrow);
        final Drawable loadingIcon = getResources().getDrawable(R.mipmap.icon_loading);
        // Arrows are paired crosswise: for pull-down the pull drawable is the down arrow and the
        // release drawable is the up arrow, and pull-up uses the opposite pair.
        setReleaseDrawable(pullupArrow, Mode.PULL_DOWN_TO_REFRESH);
        setPullDrawable(pulldownArrow, Mode.PULL_DOWN_TO_REFRESH);

        setReleaseDrawable(pulldownArrow, Mode.PULL_UP_TO_REFRESH);
        setPullDrawable(pullupArrow, Mode.PULL_UP_TO_REFRESH);
        setLoadingDrawable(loadingIcon, Mode.BOTH);

        final int textSize_main = getResources().getInteger(
                R.integer.main_text_size);
        setTextSize((float) textSize_main, PullToRefreshBase.TextType.MAIN);
        setTextColor(R.color.black_gray,
                PullToRefreshBase.TextType.MAIN);
        //Sub text
        final int textSize_sub = getResources().getInteger(
                R.integer.sub_text_size);
        setTextSize((float) textSize_sub, PullToRefreshBase.TextType.SUB);
        setTextColor(
                R.color.black_gray,
                PullToRefreshBase.TextType.SUB);

        final String pullLabel_down = getResources().getString(
                R.string.pull_refresh_pull_label);
        final String refreshingLabel_down = getResources().getString(
                R.string.pull_refresh_refreshing_label);
        final String releaseLabel_down = getResources().getString(
                R.string.pull_refresh_release_label);

        setTextColor(getResources().getColor(
                R.color.black_gray),
                PullToRefreshBase.TextType.SUB);

        setTextColor(getResources().getColor(
                R.color.black_gray),
                PullToRefreshBase.TextType.MAIN);

        setPullLabel(pullLabel_down,
                PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        setReleaseLabel(releaseLabel_down,
                PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        setRefreshingLabel(refreshingLabel_down,
                PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

        // The last-refresh label is kept only when views are shown during pull. This field is
        // assigned nowhere else, so if it is false, loadLabels and setLastUpdateText do nothing
        // for the life of the view.
        lastUpdateEnabled = getShowViewWhilePull();
        loadLabels();

        loadMoreView = new LoadMoreView(getContext());

        ensureEmptyContainer();
        setDefaultEmptyViewEnabled(true);
        // Starts in the generic empty state until a refresh result chooses between it and
        // NoDataEmptyView.
        emptyContainer.showView(DefaultEmptyView.class);

        setMinWaitTime(minWaitTime);
        setReleaseDistance(getHeaderHeight(), PullToRefreshBase.Mode.BOTH);
    }


    /**
     * While the header or footer is displaced (scroll offset not zero), a new ACTION_DOWN is
     * consumed here and is never dispatched to children or to the pull logic. No new gesture can
     * start until the view is back at offset zero; other actions pass through.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        final int scrollY = -getScrollY();
        final float y = e.getY();
        int action = e.getAction();
        if(action == MotionEvent.ACTION_DOWN && scrollY!=0) {
            return true;
        }
        return super.dispatchTouchEvent(e);
    }

    /**
     * The strings are read only when the label is enabled; otherwise they stay null.
     */
    private void loadLabels() {
        if (lastUpdateEnabled) {
            lastRefreshLabel = getResources().getString(R.string.last_refresh_time);
            yearLabel = getResources().getString(R.string.year);
            monthLabel = getResources().getString(R.string.month);
            dayLabel = getResources().getString(R.string.day);
            todayLabel = getResources().getString(R.string.today);
        }
    }

    /**
     * A refreshTime of 0 means stamp with the current time. The chosen time is stored in
     * lastUpdateTime, so later calls with that value re-render the same moment rather than now.
     */
    private void setLastUpdateText(long refreshTime) {
        if (lastUpdateEnabled) {
            if (refreshTime == 0) {
                refreshTime = System.currentTimeMillis();
            }

            lastUpdateTime = refreshTime;
            setLastUpdatedLabel(lastRefreshLabel + formatLastUpdate(refreshTime));
        }
    }

    /**
     * Compares against the current date in three tiers. Same year, month and day gives todayLabel
     * plus the time; same year only gives month and day; otherwise it gives year, month and day.
     * Minutes are zero-padded and hours are not, so 9:05 today prints as todayLabel followed by "
     * 9:05". The shared Calendar is set to now first, then overwritten with refreshTime.
     */
    private String formatLastUpdate(long refreshTime) {
        Calendar calendar = calendarLocal.get();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int nowYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get the printed month.
        int nowMonth = calendar.get(Calendar.MONTH) + 1 + 0;
        int nowDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(refreshTime);
        int refreshYear = calendar.get(Calendar.YEAR);
        int refreshMonth = calendar.get(Calendar.MONTH) + 1 + 0;
        int refreshDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int refreshHour = calendar.get(Calendar.HOUR_OF_DAY);
        int refreshMinute = calendar.get(Calendar.MINUTE);

        // Only the calendar year is compared, so a refresh just before the year changes falls to
        // the full form.
        if (nowYear == refreshYear) {
            if (nowMonth == refreshMonth && nowDayOfMonth == refreshDayOfMonth) {
                return String.format("%s %d:%02d", todayLabel, refreshHour, refreshMinute);
            }
            return String.format("%d%s%d%s %d:%02d", refreshMonth, monthLabel, refreshDayOfMonth, dayLabel, refreshHour, refreshMinute);
        }
        return String.format("%d%s%d%s%d%s %d:%02d", refreshYear, yearLabel, refreshMonth, monthLabel, refreshDayOfMonth, dayLabel, refreshHour, refreshMinute);
    }

    @Override
    protected void onPullToRefresh() {
        super.onPullToRefresh();
        // Re-renders the stored time at each pull so the "today" versus dated wording stays
        // current. It is skipped until a time has been recorded.
        if (lastUpdateTime != 0) {
            setLastUpdateText(lastUpdateTime);
        }
    }

    @Override
    protected void onRefreshing() {
        super.onRefreshing();
        if (refreshNeedLoading) {
            startLoading();
        }
    }

    @Override
    protected void onRefreshComplete(boolean doScroll) {
        super.onRefreshComplete(doScroll);
        // Only a completion that scrolls back stamps the current time; otherwise the label keeps
        // its previous time.
        if (doScroll) {
            setLastUpdateText(0);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resources may resolve differently after a configuration change, so the labels are
        // reloaded and the stored time is re-rendered with them.
        loadLabels();
        if (lastUpdateTime != 0) {
            setLastUpdateText(lastUpdateTime);
        }
    }



    /**
     * Wraps this view only on the first call and copies the web view's background onto the
     * container.
     */
    private void ensureEmptyContainer() {
        if (emptyContainer == null) {
            emptyContainer = EmptyContainer.wrap(this, false);
            emptyContainer.setBackgroundDrawable(((WebView) getRefreshableView()).getBackground());
        }
    }

    private void notifyEmptyStateChanged() {
    }

    /**
     * Acts only on a real change. Enabling adds a DefaultEmptyView if the container has none;
     * disabling stores null for that class. The field starts false, so the call in init takes the
     * enabling branch.
     */
    public void setDefaultEmptyViewEnabled(boolean enabled) {
        if (defaultEmptyViewEnabled != enabled) {
            defaultEmptyViewEnabled = enabled;
            if (enabled) {
                DefaultEmptyView view = emptyContainer.getView(DefaultEmptyView.class);
                if (view == null) {
                    emptyContainer.putView(DefaultEmptyView.class, new DefaultEmptyView(getContext()));
                }
            } else {
                emptyContainer.putView(DefaultEmptyView.class, null);
            }
            notifyEmptyStateChanged();
        }
    }

    public DefaultEmptyView getDefaultEmptyView() {
        return emptyContainer.getView(DefaultEmptyView.class);
    }


    /**
     * Same pattern as setDefaultEmptyViewEnabled, for NoDataEmptyView. This class never calls it,
     * so it stays disabled until a caller passes true.
     */
    public void setNoDataEmptyViewEnabled(boolean enabled) {
        if (noDataEmptyViewEnabled != enabled) {
            noDataEmptyViewEnabled = enabled;
            if (enabled){
                NoDataEmptyView view = emptyContainer.getView(NoDataEmptyView.class);
                if (view == null) {
                    emptyContainer.putView(NoDataEmptyView.class, new NoDataEmptyView(getContext()));
                }

            }else{
                emptyContainer.putView(NoDataEmptyView.class,null);
            }
            notifyEmptyStateChanged();
        }
    }

    public NoDataEmptyView getNoDataEmptyView(){
        return emptyContainer.getView(NoDataEmptyView.class);
    }

    /**
     * A resId of 0 is ignored and the current container background is left in place.
     */
    public void setEmptyBackground(int resId) {
        if (resId != 0) {
            emptyContainer.setBackgroundResource(resId);
        }
    }

    /**
     * The message goes into the default empty view when that view is visible. Otherwise a
     * non-empty message becomes a short toast, and any exception from showing it is swallowed. A
     * null or empty message with no visible empty view has no effect.
     */
    final void setRefreshedMessage(String msg) {
        DefaultEmptyView defaultEmptyView = getDefaultEmptyView();
        if (defaultEmptyView != null && defaultEmptyView.getVisibility() == VISIBLE) {
            defaultEmptyView.setMessage(msg);
        } else {
            if (msg != null && msg.length() > 0) {
                try {
                    ToastUtils.showShort(getContext(), msg);
                }catch (Exception e){

                }
            }
        }
    }

    @Override
    public void setRefreshComplete(boolean success) {
        // Routes through finishRefresh, so the wait-time and network rules below also apply
        // here.
        finishRefresh(success, null);
    }

    /**
     * Shorthand: this overload passes loadMoreSuccess true, and the next one passes hideView
     * false.
     */
    public void finishRefresh(boolean success, String msg) {
        finishRefresh(success, true, msg);
    }

    public void finishRefresh(boolean success, boolean loadMoreSuccess, String msg) {
        finishRefresh(success, loadMoreSuccess, msg, false);
    }

    /**
     * Applies the result at once only when the network is connected and getWaitTime() is negative;
     * otherwise it posts a RefreshTask. The delay is the wait time, or 100 ms when that is
     * negative. Offline with -1 posts after 100 ms, and a wait of 300 posts after 300 ms whatever
     * the network state. Success shows NoDataEmptyView and failure DefaultEmptyView; hideView then
     * turns off showing views during refresh and pull.
     */
    public void finishRefresh(boolean success, boolean loadMoreSuccess, String msg, boolean hideView) {
        long delayed = getWaitTime();
        if (NetworkUtil.isNetworkConnected(getContext()) && delayed < 0) {
            super.setRefreshComplete(success);
            setRefreshedMessage(msg);
            setLoadingComplete(loadMoreSuccess);
            emptyContainer.showView(!success ? DefaultEmptyView.class : NoDataEmptyView.class);
            if (hideView) {
                setShowViewWhileRefreshing(false);
                setShowViewWhilePull(false);
            }
        } else {
            RefreshTask task = new RefreshTask(success, msg, hideView, loadMoreSuccess);
            postDelayed(task, delayed < 0 ? 100 : delayed);
        }
    }

    /**
     * A non-null listener also enables load-more. Passing null clears the listener but leaves
     * load-more enabled.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (listener != null) {
            setLoadMoreEnabled(true);
        }
    }

    /**
     * Acts only on a change: enabling lands in TAP_TO_LOAD and disabling lands in NONE. Every
     * other footer state change is gated on loadMoreEnabled, so the footer is still in NONE when
     * re-enabled, and NONE accepts any next state.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            if (enabled) {
                loadMoreView.setState(LoadMoreView.STATE_TAP_TO_LOAD);
            } else {
                loadMoreView.setState(LoadMoreView.STATE_NONE);
            }
        }
    }

    /**
     * Takes effect only for the first call made while load-more is enabled.
     */
    public void setHasMoreInitially(boolean hasMore) {
        if (loadMoreEnabled && !hasMoreInitiallySet) {
            // Passing through NONE first lets any state reach either target, since the table
            // forbids TAP_TO_LOAD to itself and LAST_DATE to itself. For example, in TAP_TO_LOAD
            // with hasMore true, going to NONE and then TAP_TO_LOAD succeeds where a direct set
            // would be refused.
            loadMoreView.setState(LoadMoreView.STATE_NONE);
            loadMoreView.setState(hasMore ? LoadMoreView.STATE_TAP_TO_LOAD : LoadMoreView.STATE_LAST_DATE);
            hasMoreInitiallySet = true;
        }
    }

    /**
     * Same two-step switch as setHasMoreInitially, without the once-only flag.
     */
    public void setHasMore(boolean hasMore) {
        if (loadMoreEnabled) {
            loadMoreView.setState(LoadMoreView.STATE_NONE);
            loadMoreView.setState(hasMore ? LoadMoreView.STATE_TAP_TO_LOAD : LoadMoreView.STATE_LAST_DATE);
        }
    }

    /**
     * Only hides or shows the footer content and leaves the state unchanged. Any later applyState
     * that lands on a visible state makes the content visible again.
     */
    public void setHasMoreVisible(boolean visible) {
        if (loadMoreEnabled) {
            loadMoreView.setContentVisible(visible);
        }
    }

    /**
     * Enters LOADING only from NONE or TAP_TO_LOAD; in LOADING, PULL_LOADING or LAST_DATE the
     * request is ignored, so repeated taps do not start a second load. A listener may veto through
     * shouldLoadMore, and with no listener the load always starts. onLoadMore is not called here
     * but from finishLoadMore.
     */
    final void setLoadMore(EventSource eventSource) {

        if (loadMoreEnabled && loadMoreView.canSetState(LoadMoreView.STATE_LOADING)) {
            boolean startLoading = true;

            if (loadMoreListener != null) {
                startLoading = loadMoreListener.shouldLoadMore(HPullToRefreshWebView.this, eventSource);
            }

            if (startLoading) {
                // Recorded only when loading actually starts, for finishLoadMore's toast decision.
                lastEventSource = eventSource;
                loadMoreView.setState(LoadMoreView.STATE_LOADING);
            }
        }
    }

    /**
     * 是否需要自动显示加载中画面
     */
    public void setRefreshNeedLoading(boolean refreshNeedLoading){
        this.refreshNeedLoading = refreshNeedLoading;
    }


    public void setLoadMoreComplete(boolean success) {
        finishLoadMore(success, null);
    }

    /**
     * Success returns the footer to TAP_TO_LOAD and failure moves it to LAST_DATE. If that
     * transition is refused nothing happens, including the listener call, so a second success
     * while already in TAP_TO_LOAD is ignored. onLoadMore runs before the state change.
     */
    public void finishLoadMore(boolean success, String message) {
        if (loadMoreEnabled) {
            final int nextState = success ? LoadMoreView.STATE_TAP_TO_LOAD : LoadMoreView.STATE_LAST_DATE;
            if (loadMoreView.canSetState(nextState)) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(HPullToRefreshWebView.this);
                }

                loadMoreView.setState(nextState);
                if (lastEventSource == EventSource.MANUAL) {
                    setLoadMoreMessage(message);
                }
                // Cleared so a finish without a preceding setLoadMore never toasts.
                lastEventSource = null;
            }
        }
    }

    /**
     * Called from onRefreshing when refreshNeedLoading is set; it shows the pull-refresh loading
     * text in the footer. setLoadingComplete, run when the refresh finishes, moves the footer out
     * of this state.
     */
    private void startLoading() {
        if (loadMoreEnabled && loadMoreView.canSetState(LoadMoreView.STATE_PULL_LOADING)) {
            loadMoreView.setState(LoadMoreView.STATE_PULL_LOADING);
        }
    }



    /**
     * Like finishLoadMore but with no listener call and no message.
     */
    final void setLoadingComplete(boolean success) {
        if (loadMoreEnabled) {
            final int nextState = success ? LoadMoreView.STATE_TAP_TO_LOAD : LoadMoreView.STATE_LAST_DATE;
            if (loadMoreView.canSetState(nextState)) {
                loadMoreView.setState(nextState);
            }
        }
    }

    public void setLoadMoreTextLoad(String label) {
        loadMoreView.setLoadLabel(label);
    }

    /**
     * Sets the text for STATE_LOADING, not for STATE_PULL_LOADING. Like the other label setters,
     * it affects only the next state change, not text already on screen.
     */
    public void setLoadMoreTextLoading(String label) {
        loadMoreView.setLoadingLabel(label);
    }

    public void setLoadMoreTextNoMore(String label) {
        loadMoreView.setNoMoreLabel(label);
    }

    private void setLoadMoreMessage(String msg) {

        if (msg != null && msg.length() > 0
                && getContext() != null) {
            ToastUtils.showShort(getContext(), msg);
        }
    }

    /**
     * Footer holding a spinner and a text line, whose content follows one of five states. Every
     * change goes through applyState, which consults isTransitionAllowed. The views are built in
     * the constructor, and the footer starts in NONE with its content hidden.
     */
    class LoadMoreView extends FrameLayout {
        private LinearLayout contentLayout;
        private ProgressBar progressBar;
        private TextView textView;
        private View dividerView;

        private String loadLabel;
        private String loadingLabel;
        private String noMoreLabel;
        private String loadingMoreLabel;

        private Context context;
        /**
         * Outer instance, kept as a package-visible path from the footer back to its owning view.
         */
        final HPullToRefreshWebView webView = HPullToRefreshWebView.this;

        /**
         * -1 means no state has been applied yet.
         */
        private int state = -1;

        /**
         * Order matters: buildView's applyState needs the inflated children, and bindListeners
         * needs contentLayout.
         */
        public LoadMoreView(Context context) {
            super(context);
            this.context = context;
            loadStrings();
            buildView();
            bindListeners();
        }

        public void setLoadLabel(String label) {
            loadLabel = label;
        }

        public void setLoadingLabel(String label) {
            loadingMoreLabel = label;
        }

        public void setNoMoreLabel(String label) {
            noMoreLabel = label;
        }

        public boolean setState(int state) {
            return applyState(state);
        }

        public boolean canSetState(int state) {
            return isTransitionAllowed(this.state, state);
        }

        public void setContentVisible(boolean visible) {
            contentLayout.setVisibility(visible ? VISIBLE : GONE);
        }

        private void loadStrings() {

            loadLabel = getResources().getString(R.string.load_more);
            loadingMoreLabel = getResources().getString(R.string.loading_more);
            noMoreLabel = getResources().getString(R.string.load_more_no_data);
            loadingLabel = getResources().getString(R.string.loading);
        }

        private void buildView() {

            contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.group_widget_pull_load_more, null);

            progressBar = (ProgressBar) contentLayout.findViewById(R.id.progress);
            textView = (TextView) contentLayout.findViewById(R.id.text);
            dividerView = contentLayout.findViewById(R.id.divider);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(contentLayout, params);

            applyState(STATE_NONE);
        }

        /**
         * Click handling on the content row is delegated to WebViewLoadMoreClick, which is built
         * with this footer.
         */
        private void bindListeners() {

            contentLayout.setOnClickListener(new WebViewLoadMoreClick(this));
        }



        /**
         * Returns false and changes nothing when the transition is refused. NONE hides the
         * content. The two loading states show the spinner and the others hide it, and each
         * visible state sets its own label.
         */
        private boolean applyState(int state) {

            boolean applied = false;

            if (isTransitionAllowed(this.state, state)) {
                this.state = state;
                switch (state) {
                    case STATE_NONE:
                        contentLayout.setVisibility(GONE);
                        break;
                    case STATE_TAP_TO_LOAD:
                        progressBar.setVisibility(GONE);
                        textView.setText(loadLabel);
                        contentLayout.setVisibility(VISIBLE);
                        break;
                    case STATE_LOADING:
                        progressBar.setVisibility(VISIBLE);
                        textView.setText(loadingMoreLabel);
                        contentLayout.setVisibility(VISIBLE);
                        break;
                    case STATE_PULL_LOADING:
                        progressBar.setVisibility(VISIBLE);
                        textView.setText(loadingLabel);
                        contentLayout.setVisibility(VISIBLE);
                        break;
                    case STATE_LAST_DATE:
                        progressBar.setVisibility(GONE);
                        textView.setText(noMoreLabel);
                        contentLayout.setVisibility(VISIBLE);
                        break;
                }

                applied = true;
            }

            return applied;
        }

        /**
         * From NONE anything is allowed. TAP_TO_LOAD may go to NONE, LOADING, PULL_LOADING or
         * LAST_DATE. LOADING and PULL_LOADING may go to NONE, TAP_TO_LOAD or LAST_DATE. LAST_DATE
         * may go to NONE, PULL_LOADING or TAP_TO_LOAD. Only NONE may go to itself, and LAST_DATE
         * cannot go straight to LOADING.
         */
        private boolean isTransitionAllowed(int currentState, int nextState) {
            // 尚未设置状态(-1)时允许切换到任意状态
            boolean allowed = currentState < 0;

            if (currentState >= 0) {
                switch (currentState) {
                    case STATE_NONE:
                        allowed = true;
                        break;
                    case STATE_TAP_TO_LOAD:
                        allowed = nextState == STATE_NONE || nextState == STATE_LOADING
                                || nextState == STATE_LAST_DATE ||nextState == STATE_PULL_LOADING;
                        break;
                    case STATE_LOADING:
                        allowed = nextState == STATE_NONE || nextState == STATE_TAP_TO_LOAD
                                || nextState == STATE_LAST_DATE;
                        break;
                    case STATE_PULL_LOADING:
                        allowed = nextState == STATE_NONE || nextState == STATE_TAP_TO_LOAD
                                || nextState == STATE_LAST_DATE;
                        break;
                    case STATE_LAST_DATE:
                        allowed = nextState == STATE_NONE || nextState == STATE_PULL_LOADING
                                || nextState == STATE_TAP_TO_LOAD;
                        break;
                }
            }

            return allowed;
        }

        /**
         * The values only need to be distinct and non-negative, since a negative state means
         * unset.
         */
        private static final int STATE_NONE = 0;
        private static final int STATE_TAP_TO_LOAD = 3;
        private static final int STATE_LOADING = 2;
        private static final int STATE_PULL_LOADING = 1;
        private static final int STATE_LAST_DATE = 4;


    }

    /**
     * Delayed form of finishRefresh's immediate branch, posted by finishRefresh; it runs the same
     * steps in the same order.
     */
    class RefreshTask implements Runnable {

        final boolean refreshComplete;
        final String message;
        final boolean hideView;
        final boolean loadingComplete;

        public RefreshTask(boolean refreshComplete, String message, boolean hideView, boolean loadingComplete) {
            this.refreshComplete = refreshComplete;
            this.message = message;
            this.hideView = hideView;
            this.loadingComplete = loadingComplete;
        }

        public void run() {
            // Calls the library's setRefreshComplete directly, because this class's override
            // routes back into finishRefresh and would post another task.
            HPullToRefreshWebView.super.setRefreshComplete(refreshComplete);
            setRefreshedMessage(message);
            setLoadingComplete(loadingComplete);
            emptyContainer.showView(!refreshComplete ? DefaultEmptyView.class : NoDataEmptyView.class);
            if (hideView) {
                setShowViewWhileRefreshing(false);
                setShowViewWhilePull(false);
            }
        }
    }

    /**
     * Records what started a load-more; finishLoadMore toasts its message only for MANUAL.
     */
    public enum EventSource {
        AUTO,
        MANUAL
    }

    /**
     * shouldLoadMore decides whether setLoadMore may enter LOADING. onLoadMore is called from
     * finishLoadMore just before the footer moves to TAP_TO_LOAD or LAST_DATE.
     */
    public static interface OnLoadMoreListener {
        public boolean shouldLoadMore(HPullToRefreshWebView listView, EventSource eventSource);
        public void onLoadMore(HPullToRefreshWebView listView);
    }
}
