/*
 * Extends a pull-to-refresh grid with a load-more footer, empty-state views and an optional
 * last-refresh label. A LoadMoreFooter is added as the grid's footer view, and its small state
 * machine decides which load-more text and spinner are shown. Idle scrolls that reach the footer,
 * refresh callbacks and the finish methods all move that footer through its states, and each move
 * must pass the footer's transition check. finishRefresh ends a refresh either at once or through
 * a posted GridRefreshTask, then picks the empty view to show. The last-refresh label is built
 * from a reused per-thread Calendar.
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
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.utils.ToastUtils;
import cn.com.zenvinia.alsace.utils.NetworkUtil;

import com.handmark.pulltorefresh.PullToRefreshGridView;
import com.handmark.pulltorefresh.internal.HeaderAndFootGridView;

import java.util.Calendar;

/**
 * 支持“加载更多”PullToRefreshGridView<br>
 * 1.添加可定制底部加载样式<br/>
 * 2.自定义空数据视图样式<br/>
 */

public class HPullToRefreshGridView extends PullToRefreshGridView {
    /**
     * 加载状态
     */
    class LoadMoreFooter extends FrameLayout {
        // 容器
        private LinearLayout container;
        // 上拉加载样式
        private String loadMoreText;
        // 正在加在样式
        private String loadingMoreText;
        // 无更多数据样式
        private String noMoreText;
        // 动态加载样式
        private String loadingText;
        // 进度条
        private ProgressBar progressBar;
        // 文本显示
        private TextView textView;
        // 分割线
        private View divider;
        // 当前状态0无状态,1:正在加载,2:正在加载更多,3:可以加载更多,4:无更多数据
        private int state = -1;
        /**
         * The initial -1 means no state has been applied yet; isValidTransition lets any target
         * follow a negative state, so the first applyState(0) from createViews always succeeds.
         */
        private Context context;
        final HPullToRefreshGridView gridView = HPullToRefreshGridView.this;

        public LoadMoreFooter(Context context) {
            super(context);
            this.context = context;

            // Texts must be loaded before createViews, because createViews ends with
            // applyState(0), which reads these fields.
            loadTexts();
            createViews();
            bindClick();
        }

        public void setLoadMoreText(String str) {
            loadMoreText = str;
        }

        public void setLoadingMoreText(String str) {
            loadingMoreText = str;
        }

        public void setNoMoreText(String str) {
            noMoreText = str;
        }

        /**
         * Returns false and leaves the views untouched when the move from the current state is not
         * allowed, e.g. 3 to 3.
         */
        public boolean requestState(int targetState) {
            return applyState(targetState);
        }

        public boolean canChangeTo(int targetState) {
            return isValidTransition(state, targetState);
        }

        /**
         * Changes only the container's visibility and leaves state alone, so the next applyState
         * shows or hides the container according to that state.
         */
        public void setContainerVisible(boolean visible) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        private void loadTexts() {
            loadMoreText = getResources().getString(R.string.load_more);
            loadingMoreText = getResources().getString(
                    R.string.loading_more);
            noMoreText = getResources().getString(
                    R.string.load_more_no_data);
            loadingText = getResources()
                    .getString(R.string.loading);
        }

        private void createViews() {
            // Inflated with no parent and then added below with MATCH_PARENT width and
            // WRAP_CONTENT height, so the footer spans the grid's full width.
            container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.group_widget_pull_load_more, null);
            progressBar = (ProgressBar) container.findViewById(R.id.progress);
            textView = (TextView) container.findViewById(R.id.text);
            divider = container.findViewById(R.id.divider);

            LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(container, params);

            applyState(0);
        }

        private void bindClick() {
            // The click handler gets this footer.
            container.setOnClickListener(new GridLoadMoreClick(this));
        }

        /**
         * Checks the move first, then sets state and updates the spinner, text and container to
         * match. States 1 and 2 show the spinner, 3 and 4 hide it, and 0 hides the whole
         * container. The text is written only here, so a text changed through a setter appears at
         * the next accepted move. A target outside 0 to 4 that passes the check changes state
         * without touching any view.
         */
        private boolean applyState(int targetState) {
            boolean changed = false;

            if (isValidTransition(state, targetState)) {
                state = targetState;

                switch (state) {
                    case 0:
                        container.setVisibility(View.GONE);
                        break;
                    case 1:
                        progressBar.setVisibility(View.VISIBLE);
                        textView.setText(loadingText);

                        container.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        progressBar.setVisibility(View.VISIBLE);
                        textView.setText(loadingMoreText);

                        container.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        progressBar.setVisibility(View.GONE);
                        textView.setText(loadMoreText);

                        container.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        progressBar.setVisibility(View.GONE);
                        textView.setText(noMoreText);

                        container.setVisibility(View.VISIBLE);
                        break;
                }

                changed = true;
            }

            return changed;
        }

        /**
         * Allowed moves: any move from a negative state or from 0; from 1 or 2 only to 0, 3 or 4;
         * from 3 to anything but 3; from 4 to 0, 1 or 3. A source state above 4 allows nothing.
         * Because 4 to 2 is refused, a grid with no more data cannot start a load-more until it
         * leaves state 4.
         */
        private boolean isValidTransition(int from, int to) {
            boolean valid = true;

            if (from >= 0) {
                switch (from) {
                    case 0:
                        break;
                    case 1: {
                        switch (to) {
                            case 0:
                            case 3:
                            case 4:
                                break;
                            default:
                                valid = false;
                                break;
                        }
                        break;
                    }
                    case 2: {
                        switch (to) {
                            case 0:
                            case 3:
                            case 4:
                                break;
                            default:
                                valid = false;
                                break;
                        }
                        break;
                    }
                    case 3: {
                        switch (to) {
                            case 0:
                            case 1:
                            case 2:
                            case 4:
                                break;
                            default:
                                valid = false;
                                break;
                        }
                        break;
                    }
                    case 4: {
                        switch (to) {
                            case 0:
                            case 1:
                            case 3:
                                break;
                            default:
                                valid = false;
                                break;
                        }
                        break;
                    }
                    default:
                        valid = false;
                        break;
                }
            }

            return valid;
        }
    }

    public static enum EventSource {AUTO, MANUAL}

    public static interface OnLoadMoreListener {
        /**
         * 开始加在更多
         *
         * @return true: 接受并去加载更多数据，false: 拒绝加载更多数据
         */
        boolean onLoadMore(HPullToRefreshGridView pullToRefreshGridView, EventSource source);

        /**
         * 完成加载更多数据事件
         */
        void onLoadMoreComplete(HPullToRefreshGridView pullToRefreshGridView);
    }


    private String lastRefreshLabel;
    private String yearLabel, monthLabel, dayLabel, todayLabel;
    private long lastUpdateTime;
    /**
     * One Calendar per thread, reused by formatLastUpdate instead of creating one on every call.
     */
    private ThreadLocal<Calendar> calendarLocal = new GridCalendarLocal(this);
    /**
     * When true, each refresh also puts the footer into state 1 through beginLoadMore.
     */
    private boolean refreshNeedLoading = true;
    private boolean loadMoreEnabled = false;
    private boolean hasMoreInitialized = false;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Set by setLoadMore and cleared by finishLoadMore; only a MANUAL source makes finishLoadMore
     * show its message.
     */
    private EventSource loadEventSource = null;
    private LoadMoreFooter loadMoreFooter;

    EmptyContainer emptyContainer;
    private boolean defaultEmptyEnabled;
    private boolean noDataEmptyEnabled;


    private boolean showLastUpdate;

    public HPullToRefreshGridView(Context context) {
        super(context);
        init(context, null);
    }

    public HPullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @SuppressLint("NewApi")
    private void init(Context context, AttributeSet attrs) {
        boolean viewWhileRefreshing = false, viewWhilePull = false, showBottomRefreshView = false;
        long minWaitTime = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HPullToRefreshListView);
            viewWhileRefreshing = a.getBoolean(0, false);
            viewWhilePull = a.getBoolean(1, false);
            minWaitTime = a.getInteger(2, 0);
            showBottomRefreshView = a.getBoolean(3, false);
            a.recycle();
        }

        // setOverScrollMode exists from API level 9, so the call is made only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            ((HeaderAndFootGridView) getRefreshableView()).setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        setPullAnimationEnabled(true);

        setShowIndicator(false);

        setPullDividerVisible(true);

        setShowViewWhileRefreshing(viewWhileRefreshing);
        setShowViewWhilePull(viewWhilePull);

        setShowBottomRefreshView(showBottomRefreshView);

        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_pulltorefresh_arrow_up);
        Drawable downArrow = getResources().getDrawable(R.mipmap.ic_pulltorefresh_arrow);
        Drawable loading = getResources().getDrawable(R.mipmap.icon_loading);

        // For pull-down the down arrow shows while pulling and the up arrow once release would
        // refresh; pull-up uses the same two arrows the other way round.
        setReleaseDrawable(upArrow,
                Mode.PULL_DOWN_TO_REFRESH);
        setPullDrawable(downArrow,
                Mode.PULL_DOWN_TO_REFRESH);

        setReleaseDrawable(downArrow,
                Mode.PULL_UP_TO_REFRESH);
        setPullDrawable(upArrow,
                Mode.PULL_UP_TO_REFRESH);

        setLoadingDrawable(loading,
                Mode.BOTH);

        setTextSize((float) getResources().getInteger(R.integer.main_text_size),
                TextType.MAIN);
        setTextColor(R.color.black_gray, TextType.MAIN);
        setTextSize((float) getResources().getInteger(R.integer.sub_text_size),
                TextType.SUB);
        setTextColor(R.color.black_gray, TextType.SUB);

        String pullLabel = getResources().getString(
                R.string.pull_refresh_pull_label);
        String releaseLabel = getResources().getString(
                R.string.pull_refresh_release_label);
        String refreshingLabel = getResources().getString(
                R.string.pull_refresh_refreshing_label);

        setTextColor(getResources().getColor(R.color.black_gray), TextType.SUB);
        setTextColor(getResources().getColor(R.color.black_gray), TextType.MAIN);
        setPullLabel(pullLabel, Mode.PULL_DOWN_TO_REFRESH);
        setReleaseLabel(releaseLabel,
                Mode.PULL_DOWN_TO_REFRESH);
        setRefreshingLabel(refreshingLabel, Mode.PULL_DOWN_TO_REFRESH);

        // Taken from the pull setting, so the last-refresh strings are loaded and the label is
        // written only when the pull view is shown.
        showLastUpdate = getShowViewWhilePull();

        loadStrings();

        // Built only after the base setup, since the footer reads resources and must exist before
        // any load-more call touches it.
        loadMoreFooter = new LoadMoreFooter(getContext());
        ((HeaderAndFootGridView) getRefreshableView())
                .addFooterView(loadMoreFooter);

        // The empty container must exist before setDefaultEmptyViewEnabled, which puts a view into
        // it.
        ensureEmptyContainer();
        setDefaultEmptyViewEnabled(true);
        emptyContainer.showView(DefaultEmptyView.class);

        setMinWaitTime(minWaitTime);
        // Release distance equals the header height, so a pull has to uncover the whole header
        // before release triggers a refresh.
        setReleaseDistance(getHeaderHeight(), Mode.BOTH);
    }

    private void loadStrings() {
        // When the last-update label is off these strings stay null; setLastUpdateText checks the
        // same flag, so they are never read in that case.
        if (!showLastUpdate) return;

        lastRefreshLabel = getResources().getString(R.string.last_refresh_time);
        yearLabel = getResources().getString(R.string.year);
        monthLabel = getResources().getString(R.string.month);
        dayLabel = getResources().getString(R.string.day);
        todayLabel = getResources().getString(R.string.today);
    }

    private void setLastUpdateText(long updateTime) {
        if (!showLastUpdate) return;

        // Zero means stamp with the current time; the value is kept so later pulls and
        // configuration changes can rebuild the label.
        if (updateTime == 0) {
            updateTime = System.currentTimeMillis();
        }
        lastUpdateTime = updateTime;
        setLastUpdatedLabel(lastRefreshLabel + formatLastUpdate(updateTime));
    }

    /**
     * Three forms: same day gives today label plus time, e.g. today 9:05; same year gives month
     * and day, e.g. 3 month-label 7 day-label 9:05; any other year adds the year first. Month is
     * zero-based in Calendar, so 1 is added. The shared Calendar is read for the current time
     * first and then overwritten with updateTime.
     */
    private String formatLastUpdate(long updateTime) {
        String text;
        Calendar now = calendarLocal.get();
        now.setTimeInMillis(System.currentTimeMillis());
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH) + 1;
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        now.setTimeInMillis(updateTime);
        int y = now.get(Calendar.YEAR);
        int m = now.get(Calendar.MONTH) + 1;
        int d = now.get(Calendar.DAY_OF_MONTH);
        int h = now.get(Calendar.HOUR_OF_DAY);
        int mi = now.get(Calendar.MINUTE);
        if (nowYear == y) {
            if (nowMonth == m && nowDay == d) {
                text = String.format("%s %d:%02d",
                        todayLabel,
                        h, mi);
            } else {
                text = String.format("%d%s%d%s %d:%02d", m, monthLabel, d, dayLabel, h, mi);
            }
        } else {
            text = String.format("%d%s%d%s%d%s %d:%02d", y, yearLabel, m, monthLabel, d, dayLabel, h, mi);
        }

        return text;
    }

    @Override
    protected void onPullToRefresh() {
        super.onPullToRefresh();

        // The label is rebuilt on each pull, so the today form becomes the dated form once the day
        // changes.
        if (lastUpdateTime != 0) {
            setLastUpdateText(lastUpdateTime);
        }
    }

    @Override
    protected void onRefreshing() {
        super.onRefreshing();

        // Puts the footer into state 1 with the loading text when the current state allows it.
        if (refreshNeedLoading) {
            beginLoadMore();
        }
    }

    @Override
    protected void onRefreshComplete(boolean forceShowIndicator) {
        super.onRefreshComplete(forceShowIndicator);

        // Only a completion that forces the indicator stamps a new time; zero means now.
        if (forceShowIndicator) {
            setLastUpdateText(0);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Strings are loaded again for the new configuration, and the label is rebuilt with the
        // stored time.
        loadStrings();
        if (lastUpdateTime != 0) {
            setLastUpdateText(lastUpdateTime);
        }
    }

    private void ensureEmptyContainer() {
        if (emptyContainer == null) {
            emptyContainer = EmptyContainer.wrap(this, false);
            // The container takes the grid's background, so the empty state looks the same as the
            // grid behind it.
            emptyContainer.setBackgroundDrawable(((HeaderAndFootGridView) getRefreshableView()).getBackground());
            setEmptyView(emptyContainer);
        }
    }

    /**
     * The container stays the empty view only while at least one of the two empty views is
     * enabled; when both are off the empty view is cleared.
     */
    private void updateEmptyView() {
        if (defaultEmptyEnabled || noDataEmptyEnabled) {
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
     * Acts only on a real change. Enabling creates a DefaultEmptyView only if none is stored, so a
     * repeat enable keeps the existing one; disabling stores null under that class.
     */
    public void setDefaultEmptyViewEnabled(boolean enabled) {
        if (this.defaultEmptyEnabled != enabled) {
            this.defaultEmptyEnabled = enabled;

            if (this.defaultEmptyEnabled) {
                if (emptyContainer.getView(DefaultEmptyView.class) == null) {
                    emptyContainer.putView(DefaultEmptyView.class, new DefaultEmptyView(getContext()));
                }
            } else {
                emptyContainer.putView(DefaultEmptyView.class, null);
            }

            updateEmptyView();
        }
    }

    public DefaultEmptyView getDefaultEmptyView() {
            return emptyContainer.getView(DefaultEmptyView.class);
    }

    public void setNoDataEmptyViewEnabled(boolean enabled) {
        if (this.noDataEmptyEnabled != enabled) {
            this.noDataEmptyEnabled = enabled;

            if (noDataEmptyEnabled) {
                if (emptyContainer.getView(NoDataEmptyView.class) == null) {
                    emptyContainer.putView(NoDataEmptyView.class, new NoDataEmptyView(getContext()));
                }
            } else {
                emptyContainer.putView(NoDataEmptyView.class, null);
            }
            updateEmptyView();
        }
    }

    public NoDataEmptyView getNoDataEmptyView() {
            return emptyContainer.getView(NoDataEmptyView.class);
    }

    /**
     * A zero resource id is ignored, so the current background stays.
     */
    public void setEmptyBackground(int resid) {
        if (resid != 0) {
            emptyContainer.setBackgroundResource(resid);
        }
    }

    /**
     * The message goes into the default empty view while it is visible; otherwise a non-empty
     * message is shown as a short toast, and any exception from the toast is dropped.
     */
    final void setRefreshedMessage(String msg) {
        DefaultEmptyView defaultEmptyView = getDefaultEmptyView();
        if (defaultEmptyView != null
                && defaultEmptyView.getVisibility() == View.VISIBLE) {
            defaultEmptyView.setMessage(msg);
        } else if (msg != null && msg.length() > 0) {
            try {
                ToastUtils.showShort(getContext(),msg);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setRefreshComplete(boolean result) {
        finishRefresh(result, (String) null);
    }

    public void finishRefresh(boolean result, String msg) {
        finishRefresh(result, true, msg);
    }

    /** The base class's completion, for the deferred GridRefreshTask. */
    final void completeRefreshNow(boolean result) {
        super.setRefreshComplete(result);
    }

    /**
     * Completion is posted when the network is down or the wait time is zero or more. The delay is
     * the wait time, or 100 ms when the wait is negative, which happens only in the offline case.
     * Otherwise completion runs at once: base completion, message, footer state 3 or 4, then
     * NoDataEmptyView on success and DefaultEmptyView on failure.
     */
    public void finishRefresh(boolean result, boolean loadResult, String msg) {
        long wait = getWaitTime();
        if (!NetworkUtil.isNetworkConnected(getContext()) || wait >= 0) {
            postDelayed(new GridRefreshTask(this, result, msg, loadResult),
                    wait < 0 ? 100 : wait);
        } else {
            super.setRefreshComplete(result);
            setRefreshedMessage(msg);
            setLoadingComplete(loadResult);
            emptyContainer.showView(result ? NoDataEmptyView.class : DefaultEmptyView.class);
        }
    }

    /**
     * A non-null listener also turns load-more on; passing null clears the listener but leaves
     * load-more enabled.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;

        if (listener != null) {
            setLoadMoreEnabled(true);
        }
    }

    /**
     * Enabling shows the load-more prompt (state 3); disabling moves to state 0, which hides the
     * footer container.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;

            if (loadMoreEnabled) {
                loadMoreFooter.requestState(3);
            } else {
                loadMoreFooter.requestState(0);
            }
        }
    }

    /**
     * Works only once while load-more is enabled; later calls do nothing, and setHasMore is the
     * repeatable form.
     */
    public void setHasMoreInitially(boolean hasMore) {
        if (loadMoreEnabled && !hasMoreInitialized) {
            loadMoreFooter.requestState(0);
            loadMoreFooter.requestState(hasMore ? 3 : 4);

            hasMoreInitialized = true;
        }
    }

    /**
     * Goes through state 0 first, because a direct move such as 4 to 4 or 3 to 3 is refused, while
     * 0 can move to any state. E.g. from 4 with hasMore false: 4 to 0, then 0 to 4.
     */
    public void setHasMore(boolean hasMore) {
        if (loadMoreEnabled) {
            loadMoreFooter.requestState(0);
            loadMoreFooter.requestState(hasMore ? 3 : 4);
        }
    }

    public void setHasMoreVisible(boolean visible) {
        if (loadMoreEnabled) {
            loadMoreFooter.setContainerVisible(visible);
        }
    }

    @Override
    protected void onScrollStateChanged(AbsListView view, int scrollState) {
        if (loadMoreEnabled) {
            HeaderAndFootGridView listView = (HeaderAndFootGridView) getRefreshableView();
            if (listView != null) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Only an idle scroll is checked. The first pass finds the last child that
                        // is visible and has a positive height, and auto loading starts when that
                        // child is a HeaderAndFootGridView.FullWidthFixedViewFrame.
                        int count = listView.getChildCount();
                        View lastvisiblechild = null;
                        for (int i = count - 1; i >= 0; --i) {
                            View child = listView.getChildAt(i);
                            if (child != null && child.getVisibility() == View.VISIBLE && child.getHeight() > 0) {
                                lastvisiblechild = child;
                                break;
                            }
                        }
                        if (lastvisiblechild != null && lastvisiblechild instanceof HeaderAndFootGridView.FullWidthFixedViewFrame) {
                            setLoadMore(EventSource.AUTO);
                            break;
                        }

                        // The second pass starts one child earlier and skips the last child, so
                        // the footer also triggers a load when it is the next-to-last visible
                        // child.
                        lastvisiblechild = null;
                        for (int i = count - 2; i >= 0; --i) {
                            View child = listView.getChildAt(i);
                            if (child != null && child.getVisibility() == View.VISIBLE && child.getHeight() > 0) {
                                lastvisiblechild = child;
                                break;
                            }
                        }
                        if (lastvisiblechild != null && lastvisiblechild instanceof HeaderAndFootGridView.FullWidthFixedViewFrame) {
                            setLoadMore(EventSource.AUTO);
                            break;
                        }

                        break;
                }
            }
        }
    }

    /**
     * State 2 can only be entered from 0 or 3 once the footer is set up, which blocks a second
     * load while one is running and any load after no-more-data. With no listener the load is
     * accepted; a listener returning false leaves the footer as it was.
     */
    final void setLoadMore(EventSource source) {
        if (loadMoreEnabled && loadMoreFooter.canChangeTo(2)) {
            boolean accept = true;
            if (loadMoreListener != null) {
                accept = loadMoreListener.onLoadMore(this, source);
            }

            if (accept) {

                loadEventSource = source;
                loadMoreFooter.requestState(2);
            }
        }
    }

    public void setRefreshNeedLoading(boolean loading) {
        refreshNeedLoading = loading;
    }

    public void setLoadMoreComplete(boolean result) {
        finishLoadMore(result, null);
    }

    /**
     * Outcome true goes to state 3 and false to state 4; if that move is refused, e.g. from 3 to
     * 3, the listener is not called and the message is not shown. The listener is called before
     * the footer changes.
     */
    public void finishLoadMore(boolean result, String msg) {
        if (loadMoreEnabled) {
            int targetState = result ? 3 : 4;
            if (loadMoreFooter.canChangeTo(targetState)) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMoreComplete(this);
                }

                loadMoreFooter.requestState(targetState);

                if (loadEventSource == EventSource.MANUAL) {
                    setLoadMoreMessage(msg);
                }

                loadEventSource = null;
            }
        }
    }

    /**
     * Moves to state 1 only from states where that is allowed, i.e. 0, 3 or 4.
     */
    private void beginLoadMore() {
        if (loadMoreEnabled && loadMoreFooter.canChangeTo(1)) {
            loadMoreFooter.requestState(1);
        }
    }

    /**
     * Same footer move as finishLoadMore, but it calls no listener, shows no message and leaves
     * the event source alone; used when a refresh ends.
     */
    final void setLoadingComplete(boolean result) {
        if (loadMoreEnabled) {
            int targetState = result ? 3 : 4;
            if (loadMoreFooter.canChangeTo(targetState)) {
                loadMoreFooter.requestState(targetState);
            }
        }
    }

    /**
     * The new text shows only after the next accepted state change, because applyState is the only
     * place that writes the footer text.
     */
    public void setLoadMoreTextLoad(String str) {
        loadMoreFooter.setLoadMoreText(str);
    }

    public void setLoadMoreTextLoading(String str) {
        loadMoreFooter.setLoadingMoreText(str);
    }

    public void setLoadMoreTextNoMore(String str) {
        loadMoreFooter.setNoMoreText(str);
    }

    /**
     * Shown only for a non-empty message while a context is present.
     */
    private void setLoadMoreMessage(String msg) {
        if (msg != null && msg.length() > 0 && getContext() != null) {
            ToastUtils.showShort(getContext(),msg);
        }
    }
}
