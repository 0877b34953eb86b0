/*
 * A pull-to-refresh list with swipe menus that styles its header from XML attributes, adds a "load
 * more" footer, and switches an empty-state container between a default view and a no-data view.
 * Construction runs initAttributes, which creates the footer and the empty container, so every
 * public method can assume both exist. Loading more runs as a cycle: an idle scroll that shows the
 * footer calls setLoadMore, which asks the listener and puts the footer into its loading state.
 * The caller then reports back through finishLoadMore. Refresh completion goes through
 * finishRefresh, which either applies the result at once or posts a RefreshCompleteTask.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.utils.ToastUtils;
import cn.com.zenvinia.alsace.utils.NetworkUtil;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.handmark.pulltorefresh.PullToRefreshSwipeListView;

import java.util.Calendar;

public class HPullToRefreshSwipeListView extends
		PullToRefreshSwipeListView {
	
	/**
     * An interface to get callbacks when the underlying AbsListView loads more
     * data.
     */
    public interface OnLoadMoreListener {
        /**
         * Called when loading more has finished, before the footer switches
         * to its new state.
         */
        void onLoadMore(HPullToRefreshSwipeListView refreshListView);


        /**
         * Called before the footer switches to the loading state.
         * @return Whether to start loading more
         */
        boolean shouldLoadMore(HPullToRefreshSwipeListView refreshListView, EventSource event);

    }

	
/**
 * Deferred form of the immediate branch in finishRefresh(boolean, boolean, String): it captures
 * the arguments when posted and applies them on the view's message queue after the delay.
 */
private class RefreshCompleteTask implements Runnable
	{
		private boolean complete;
		private String message;
		private boolean hasMore;
		
		public RefreshCompleteTask(boolean complete, String message, boolean hasMore)
		{
			this.complete = complete;
            this.message = message;
            this.hasMore = hasMore;
			
		}
		
		@Override
		public void run()
		{
			// The qualified super call skips this class's setRefreshComplete override. That
			// override routes back into finishRefresh and would post yet another task.
			HPullToRefreshSwipeListView.super.setRefreshComplete(complete);
			
			setRefreshedMessage(message);
			
			setLoadingComplete(hasMore);
			
			// A failed refresh (complete false) shows DefaultEmptyView and a successful one shows
			// NoDataEmptyView. The container only shows when the list has no items.
			emptyContainer.showView(!complete ? DefaultEmptyView.class : NoDataEmptyView.class);
		}
	}
    
	/**
     * Per-thread Calendar used to format the last update time.
     */
    private class CalendarThreadLocal extends ThreadLocal<Calendar>
    {
        @Override
        protected Calendar initialValue()
        {
            return Calendar.getInstance();
        }
    }

	// 标识事件来源
	public enum EventSource {
		/**
		 * onScrollStateChanged raises loads with AUTO. finishLoadMore shows its message as a toast
		 * only when the pending load came from MANUAL.
		 */
		AUTO, MANUAL
	}
	
	/**
	 * Footer added to the list, wrapping one inflated layout. Its integer state changes only
	 * through applyState, which rejects moves that isTransitionAllowed forbids and then updates
	 * the progress bar, label and visibility.
	 */
	class LoadMoreFooter extends FrameLayout
    {
        private static final int STATE_INVALID = -1;
        private static final int STATE_HIDDEN = 0;
        private static final int STATE_SHOW_LOAD = 3;
        private static final int STATE_SHOW_LOADING = 2;
        private static final int STATE_SHOW_LOADING_INITIAL = 1;
        private static final int STATE_SHOW_NO_MORE = 4;
        
        private Context hostContext;
        final HPullToRefreshSwipeListView listView = HPullToRefreshSwipeListView.this;
        /**
         * 底部layout
         */
        private LinearLayout footerLayout;
        /**
         * 进度
         */
        private ProgressBar progressBar;
        /**
         * 文字
         */
        private TextView loadMoreText;
        private View divider;

        /**
         * Starts as STATE_INVALID so the first applyState(STATE_HIDDEN) in createViews is
         * accepted.
         */
        private int state = STATE_INVALID;

        private String labelLoad;
        private String labelLoading;
        private String labelNoMore;
        private String labelLoadingFirst;

        public LoadMoreFooter(Context context)
        {
            super(context);
            hostContext = context;
            loadStrings();
            // createViews must run before bindClick, because bindClick dereferences footerLayout,
            // which createViews assigns.
            createViews();
            bindClick();
        }
        /**
         * The label setters only store text. A shown label changes the next time its state is
         * entered through applyState.
         */
        public void setLoadText(String text){
        	labelLoad = text;
        }
        public void setLoadingText(String text){
        	labelLoading = text;
        }
        public void setNoMoreText(String text){
        	labelNoMore = text;
        }

        /**
         * Returns false and leaves state and views untouched when the transition is rejected.
         */
        public boolean requestState(int state) {
            return applyState(state);
        }
        
        /**
         * Asks whether the transition is allowed without changing anything, so callers can check
         * before running side effects.
         */
        public boolean canEnterState(int state) {
            return isTransitionAllowed(this.state, state);
        }

        /**
         * Changes visibility only, not state. The next applyState sets visibility again and
         * overrides this.
         */
        public void setFooterVisible(boolean visible) {
            footerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        private void loadStrings() {
            labelLoad = getResources().getString(R.string.load_more);
            
            labelLoading = getResources().getString(R.string.loading_more);
            
            labelNoMore = getResources().getString(R.string.load_more_no_data);
            
            labelLoadingFirst = getResources().getString(R.string.loading);
        }

        private void createViews() {
        	// Inflated with no parent; the layout params are supplied when it is added below.
        	footerLayout = (LinearLayout) LayoutInflater.from(hostContext).inflate(R.layout.group_widget_pull_load_more, null);
            progressBar = (ProgressBar)footerLayout.findViewById(R.id.progress);
            loadMoreText = (TextView)footerLayout.findViewById(R.id.text);
            divider = footerLayout.findViewById(R.id.divider);
            

            // Setup footer
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(footerLayout, params);

            // Default state
            applyState(STATE_HIDDEN);
        }

        private void bindClick() {
        	footerLayout.setOnClickListener(new LoadMoreClick(this));
        }

        /**
         * A move to the current state is rejected for every state except STATE_HIDDEN. For
         * example, STATE_SHOW_LOAD to STATE_SHOW_LOAD returns false, which is why setHasMore
         * passes through STATE_HIDDEN first.
         */
        private boolean applyState(int newState) {
            if (isTransitionAllowed(state, newState)) {
                state = newState;
            } else {
                return false;
            }

            switch (newState) {
            case STATE_HIDDEN:
            	footerLayout.setVisibility(View.GONE);
                break;

            case STATE_SHOW_LOAD:
                progressBar.setVisibility(View.GONE);
                loadMoreText.setText(labelLoad);
                footerLayout.setVisibility(View.VISIBLE);
                break;

            case STATE_SHOW_LOADING_INITIAL:
                progressBar.setVisibility(View.VISIBLE);
                loadMoreText.setText(labelLoadingFirst);
                footerLayout.setVisibility(View.VISIBLE);
                break;

            case STATE_SHOW_LOADING:
                progressBar.setVisibility(View.VISIBLE);
                loadMoreText.setText(labelLoading);
                footerLayout.setVisibility(View.VISIBLE);
                break;

            case STATE_SHOW_NO_MORE:
                progressBar.setVisibility(View.GONE);
                loadMoreText.setText(labelNoMore);
                footerLayout.setVisibility(View.VISIBLE);
                break;

            }

            return true;
        }

        /**
         * Transition table. STATE_INVALID and STATE_HIDDEN may go anywhere. STATE_SHOW_LOADING and
         * STATE_SHOW_LOADING_INITIAL can never reach STATE_SHOW_LOADING, so an idle scroll during
         * a load or refresh cannot start another load. STATE_SHOW_NO_MORE cannot go to
         * STATE_SHOW_LOADING, so automatic loading stops once no more data is reported.
         */
        private boolean isTransitionAllowed(int oldState, int newState) {
            switch (oldState) {
            case STATE_INVALID:
                return true;


            case STATE_HIDDEN:
                return true;

            case STATE_SHOW_LOAD:
                return (newState == STATE_HIDDEN
                        || newState == STATE_SHOW_LOADING_INITIAL
                        || newState == STATE_SHOW_LOADING
                        || newState == STATE_SHOW_NO_MORE)
                        ? true
                        : false;

            case STATE_SHOW_LOADING_INITIAL:
                return (newState == STATE_HIDDEN
                        || newState == STATE_SHOW_LOAD
                        || newState == STATE_SHOW_NO_MORE)
                        ? true
                        : false;

            case STATE_SHOW_LOADING:
                return (newState == STATE_HIDDEN
                        || newState == STATE_SHOW_LOAD
                        || newState == STATE_SHOW_NO_MORE)
                        ? true
                        : false;

            case STATE_SHOW_NO_MORE:
                return (newState == STATE_HIDDEN
                        || newState == STATE_SHOW_LOAD
                        || newState == STATE_SHOW_LOADING_INITIAL)
                        ? true
                        : false;

            // Any value outside the defined constants cannot be left by a transition.
            default:
                return false;
            }
        }
    }
	
	/**
	 * Copied from getShowViewWhilePull; it gates label loading and every last-update text change.
	 */
	private boolean showLastUpdate;
    private String lastRefreshLabel;
    private String yearLabel;
    private String monthLabel;
    private String dayLabel;
    private String todayLabel;
    /**
     * Zero means no refresh has completed yet. onPullToRefresh and onConfigurationChanged skip
     * relabelling until it is set.
     */
    private long lastUpdateTime;
    /**
     * When true, onRefreshing puts the footer into its initial-loading state.
     */
    private boolean refreshNeedLoading = true;

    private boolean defaultEmptyEnabled;
    private boolean noDataEmptyEnabled;

    private ThreadLocal<Calendar> calendarHolder  = new CalendarThreadLocal();
    private LoadMoreFooter loadMoreFooter;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = false;
    /**
     * One-shot flag for setHasMoreInitially.
     */
    private boolean hasMoreInitiallySet = false;
    /**
     * Source of the load in flight, set by setLoadMore and cleared by finishLoadMore.
     */
    private EventSource loadMoreSource = null;
    
    EmptyContainer emptyContainer;


	/**
	 * Both constructors delegate to initAttributes. With null attrs all four XML options keep
	 * their false or zero defaults.
	 */
	public HPullToRefreshSwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}
	public HPullToRefreshSwipeListView(Context context) {
		super(context);
		initAttributes(context, null);
	}
	
	
	@SuppressLint("NewApi")
	private void initAttributes(Context context, AttributeSet attrs) {
		boolean showViewWhileRefreshing = false;
        boolean showViewWhilePull = false;
        boolean showBottomRefreshView = false;
        long minWaitTime = 0;
        
        if (attrs != null) {
        	TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HPullToRefreshListView);
            // Values are read by position 0 to 3 in the HPullToRefreshListView styleable, so they
            // depend on the attribute order declared there.
            showViewWhileRefreshing = a.getBoolean(0, false);
            showViewWhilePull = a.getBoolean(1, false);
            minWaitTime = a.getInteger(2, 0);
            showBottomRefreshView = a.getBoolean(3, false);
            a.recycle();
        }
        
        // setOverScrollMode is only called on API level 9 (Gingerbread) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Disable over-scrolling
        	SwipeMenuListView view = (SwipeMenuListView) getRefreshableView();
			view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        setPullAnimationEnabled(true);
        setShowIndicator(false);
        setPullDividerVisible(true); 
        setShowViewWhileRefreshing(showViewWhileRefreshing);
        setShowViewWhilePull(showViewWhilePull);
        setShowBottomRefreshView(showBottomRefreshView);
        
        
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_pulltorefresh_arrow_up);
        Drawable downArrow = getResources().getDrawable(R.mipmap.ic_pulltorefresh_arrow);
        Drawable loadingDrawable = getResources().getDrawable(R.mipmap.icon_loading);
        setReleaseDrawable(upArrow, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        setPullDrawable(downArrow, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        
        // For pull-up the arrows are swapped: the pull arrow points up and the release arrow
        // points down, mirroring the pull-down setup.
        setReleaseDrawable(downArrow, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        setPullDrawable(upArrow, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        
        setLoadingDrawable(loadingDrawable, PullToRefreshBase.Mode.BOTH);
        // The text size comes from an integer resource and is converted to float before use.
        float textSize = (float) getResources().getInteger(R.integer.main_text_size);
        setTextSize(textSize, PullToRefreshBase.TextType.MAIN);
        setTextColor(R.color.black_gray, PullToRefreshBase.TextType.MAIN);
        textSize = (float) getResources().getInteger(R.integer.sub_text_size);
        setTextSize(textSize, PullToRefreshBase.TextType.SUB);
        setTextColor(R.color.black_gray, PullToRefreshBase.TextType.SUB);
        
        String pullLabel = getResources().getString(R.string.pull_refresh_pull_label);
        String releaseLabel = getResources().getString(R.string.pull_refresh_release_label);
        String refreshingLabel = getResources().getString(R.string.pull_refresh_refreshing_label);
        setTextColor(getResources().getColor(R.color.black_gray), PullToRefreshBase.TextType.SUB);
        setTextColor(getResources().getColor(R.color.black_gray), PullToRefreshBase.TextType.MAIN);
        setPullLabel(pullLabel, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        setReleaseLabel(releaseLabel, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        setRefreshingLabel(refreshingLabel, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        
        // The last-update text is tied to the same attribute that controls showing the view while
        // pulling.
        showLastUpdate = getShowViewWhilePull();
        loadLabels();
        loadMoreFooter = new LoadMoreFooter(getContext());
        
        ((SwipeMenuListView)getRefreshableView()).addFooterView(loadMoreFooter);
        ensureEmptyContainer();
        // defaultEmptyEnabled starts false, so this call creates the DefaultEmptyView and attaches
        // the container as the empty view.
        setDefaultEmptyViewEnabled(true);
        emptyContainer.showView(DefaultEmptyView.class);
        setMinWaitTime(minWaitTime);
        // The release distance for both modes equals the current header height.
        setReleaseDistance(getHeaderHeight(), PullToRefreshBase.Mode.BOTH);
        
        
	}
	/**
	 * Label fields stay null when showLastUpdate is false. They are never read in that case
	 * because setLastUpdateText is gated the same way. It is re-run on configuration changes to
	 * pick up resources for the new configuration.
	 */
	private void loadLabels(){
		if (showLastUpdate)
        {
            lastRefreshLabel = getResources().getString(R.string.last_refresh_time);
            yearLabel = getResources().getString(R.string.year);
            monthLabel = getResources().getString(R.string.month);
            dayLabel = getResources().getString(R.string.day);
            todayLabel = getResources().getString(R.string.today);
        }
	}
	/**
	 * A value of 0 means "now". The chosen time is stored so later pulls and configuration changes
	 * can reformat it.
	 */
	private void setLastUpdateText(long lastUpdate)
    {
        if (showLastUpdate)
        {
            if (lastUpdate == 0)
            {
                lastUpdate = System.currentTimeMillis();
            }
            lastUpdateTime = lastUpdate;
            setLastUpdatedLabel(lastRefreshLabel + formatLastUpdate(lastUpdate));
        }
    }
	/**
	 * Three formats by distance from now: same date gives "<today> 14:05", same year gives
	 * "3<month>7<day> 9:05", and another year also prefixes the year. The hour is not padded; the
	 * minute is padded to two digits.
	 */
	private String formatLastUpdate(long lastUpdate)
    {
        Calendar now = calendarHolder.get();
        now.setTimeInMillis(System.currentTimeMillis());
        int currentYear = now.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12.
        int currentMonth = now.get(Calendar.MONTH) + 1;
        int currentDay = now.get(Calendar.DATE);
        
        // Returns the same Calendar instance as now. This works because the current date fields
        // were already copied into ints before it is overwritten.
        Calendar time = calendarHolder.get();
        time.setTimeInMillis(lastUpdate);
        int year = time.get(Calendar.YEAR);
        int month = time.get(Calendar.MONTH) + 1;
        int day = time.get(Calendar.DATE);
        
        int hour = time.get(Calendar.HOUR_OF_DAY);
        int minute = time.get(Calendar.MINUTE);
        
        String str;
        if (currentYear == year)
        {
            // Both month and day are compared, because a matching day number alone could fall in a
            // different month of the same year.
            if ((currentMonth == month) && (currentDay == day))
            {
                str = String.format("%s %d:%02d", todayLabel, hour, minute);
            }
            else
            {
                str = String.format("%d%s%d%s %d:%02d", month, monthLabel, day, dayLabel, hour, minute);
            }
        }
        else
        {
            str = String.format("%d%s%d%s%d%s %d:%02d", year, yearLabel, month, monthLabel, day, dayLabel, hour, minute);
        }
        return str;
    }
	/**
	 * Reformats the stored time on every pull so the "today" wording is recomputed against the
	 * current date.
	 */
	@Override
    protected void onPullToRefresh()
    {
        super.onPullToRefresh();
        if (lastUpdateTime != 0)
        {
            setLastUpdateText(lastUpdateTime);
        }   
    }
	/**
	 * During a refresh the footer shows the initial-loading label if load more is enabled and the
	 * current state allows it.
	 */
	@Override
    protected void onRefreshing()
    {
        super.onRefreshing();

        if (refreshNeedLoading) {
            showLoadingFooter();
        }    
    }
	
	/**
	 * Only a refresh that reports isRefresh true stamps the current time as the last update.
	 */
	@Override
    protected void onRefreshComplete(boolean isRefresh)
    {
        super.onRefreshComplete(isRefresh);
        if (isRefresh)
        {
            setLastUpdateText(0);
        }
    }
	@Override
    protected void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        loadLabels();
        if (lastUpdateTime != 0)
        {
            setLastUpdateText(lastUpdateTime);
        }
    }
	 /////////////////////////////////////////////////////
    // Empty Containers

    private void ensureEmptyContainer()
    {
        if (emptyContainer == null) {
            emptyContainer = EmptyContainer.wrap(this, false);
            emptyContainer.setBackgroundDrawable(((SwipeMenuListView)getRefreshableView()).getBackground());
            setEmptyView(emptyContainer);
        }
    }

    /**
     * Attaches the container when either empty view is enabled. It detaches only if the container
     * is the current empty view, so an empty view set elsewhere is left alone.
     */
    private void refreshEmptyView()
    {
        if (defaultEmptyEnabled || noDataEmptyEnabled)
        {
            if (getEmptyView() != emptyContainer)
            {
                setEmptyView(emptyContainer);
            }
        }
        else
        {
            if (getEmptyView() == emptyContainer)
            {
                setEmptyView(null);
            }
        }
    }

    /**
     * No-op when the flag is unchanged. Disabling stores null for the DefaultEmptyView entry, and
     * enabling creates the view only if none is stored.
     */
    public void setDefaultEmptyViewEnabled(boolean enabled)
    {
        if (defaultEmptyEnabled != enabled)
        {
            defaultEmptyEnabled = enabled;
            if (defaultEmptyEnabled)
            {
                if (emptyContainer.getView(DefaultEmptyView.class) == null)
                {
                    emptyContainer.putView(DefaultEmptyView.class, new DefaultEmptyView(getContext()));
                }
            }
            else
            {
                emptyContainer.putView(DefaultEmptyView.class, null);
            }
            refreshEmptyView();
        }
    }

    public DefaultEmptyView getDefaultEmptyView()
    {
        return emptyContainer.getView(DefaultEmptyView.class);
    }

    /**
     * Mirrors setDefaultEmptyViewEnabled for the NoDataEmptyView entry.
     */
    public void setNoDataEmptyViewEnabled(boolean enabled)
    {
        if (noDataEmptyEnabled != enabled)
        {
            noDataEmptyEnabled = enabled;
            if (noDataEmptyEnabled)
            {
                if (emptyContainer.getView(NoDataEmptyView.class) == null)
                {
                    emptyContainer.putView(NoDataEmptyView.class, new NoDataEmptyView(getContext()));
                }
            }
            else
            {
                emptyContainer.putView(NoDataEmptyView.class, null);
            }
            refreshEmptyView();
        }
    }

    public NoDataEmptyView getNoDataEmptyView()
    {
        return emptyContainer.getView(NoDataEmptyView.class);
    }
    
    public void setEmptyBackground(int resId)
    {
        // A resource ID of 0 is ignored and the current background is kept.
        if (resId != 0) emptyContainer.setBackgroundResource(resId);
    }
    
    /**
     * The message goes into the default empty view when it is visible. Otherwise a non-empty
     * message is shown as a toast, and any exception from showing it is swallowed.
     */
    final void setRefreshedMessage(String message)
    {
        DefaultEmptyView defaultEmptyView = getDefaultEmptyView();
        if ((defaultEmptyView != null) && (defaultEmptyView.getVisibility() == View.VISIBLE))
        {
            defaultEmptyView.setMessage(message);
        }
        else if ((message != null) && (message.length() > 0))
        {
            try{
            	ToastUtils.showShort(getContext(), message);  
            }
            catch (Exception e)
            {
            	
            }
        }
    }
	/**
	 * Plain completion is routed through finishRefresh, with hasMore true and no message, so it
	 * gets the same delay handling.
	 */
	@Override
    public void setRefreshComplete(boolean complete)
    {
        finishRefresh(complete, (String) null);
    }
	public void finishRefresh(boolean complete,String message)
	{
		finishRefresh(complete,true,message);
	}
	/**
	 * The result is applied at once only when the network is connected and getWaitTime() is
	 * negative; otherwise it is posted. For example, connected with delay -1 applies now, offline
	 * with delay -1 posts after 100 ms, and connected with delay 300 posts after 300 ms.
	 */
	public void finishRefresh(boolean complete,boolean hasMore, String message){
		long delay = getWaitTime();
		
		if (NetworkUtil.isNetworkConnected(getContext()) && delay < 0)
        {
			super.setRefreshComplete(complete);
	        
	        setRefreshedMessage(message);
	                
	        setLoadingComplete(hasMore);
	        
	        emptyContainer.showView(!complete ? DefaultEmptyView.class : NoDataEmptyView.class);
        }
		
		else{
			postDelayed(new RefreshCompleteTask(complete,message,hasMore), delay < 0 ? 100 : delay);
		}
		
	}
	////////////////////////////////////////// Load More /////////////////////////
    public void setOnLoadMoreListener(OnLoadMoreListener listener)
    {
        loadMoreListener = listener;
        if (listener != null)
        {
            // If we're setting a load more listener make sure we enable load more.
            setLoadMoreEnabled(true);
        }
    }
    
    /**
     * Acts only on a change. Enabling requests STATE_SHOW_LOAD and disabling requests
     * STATE_HIDDEN, and either request may be rejected by the transition table.
     */
    public void setLoadMoreEnabled(boolean enabled)
    {
        if (loadMoreEnabled != enabled)
        {
            loadMoreEnabled = enabled;
            if (loadMoreEnabled)
            {
                loadMoreFooter.requestState(LoadMoreFooter.STATE_SHOW_LOAD);
            }
            else
            {
            	loadMoreFooter.requestState(LoadMoreFooter.STATE_HIDDEN);
            }
        }
    }
    
    /**
     * Is consumed only while load more is enabled, so a call made before enabling has no effect
     * and does not use up the one-shot.
     */
    public void setHasMoreInitially(boolean hasMore)
    {
        // Only applied once.
        if (loadMoreEnabled && !hasMoreInitiallySet)
        {
        	loadMoreFooter.requestState(LoadMoreFooter.STATE_HIDDEN);
        	// Passing through STATE_HIDDEN first makes the target reachable from any state. A
        	// direct STATE_SHOW_LOAD to STATE_SHOW_LOAD move would be rejected.
        	loadMoreFooter.requestState(hasMore ? LoadMoreFooter.STATE_SHOW_LOAD : LoadMoreFooter.STATE_SHOW_NO_MORE);
            hasMoreInitiallySet = true;
        }
    }
    
    /**
     * Like setHasMoreInitially but repeatable. Going through STATE_HIDDEN also overrides a loading
     * state without calling the listener.
     */
    public void setHasMore(boolean hasMore)
    {
        // Only valid when load more is available.
        if (loadMoreEnabled)
        {
        	loadMoreFooter.requestState(LoadMoreFooter.STATE_HIDDEN);
        	loadMoreFooter.requestState(hasMore ? LoadMoreFooter.STATE_SHOW_LOAD : LoadMoreFooter.STATE_SHOW_NO_MORE);
        }
    }
    
    public void setHasMoreVisible(boolean visible)
    {
        if (loadMoreEnabled)
        {
        	loadMoreFooter.setFooterVisible(visible);
        }
    }
    
	/**
	 * On SCROLL_STATE_IDLE it looks for the last child that is visible and has non-zero height. A
	 * hidden footer has its inner layout GONE, so its height is 0 and it is skipped.
	 */
	@Override
protected void onScrollStateChanged(AbsListView view, int state) 
	{
	    
        if (loadMoreEnabled)
        {
            ListView lv = (ListView) getRefreshableView();
            // Raise the load more if we are enabled and scrolling has stopped
            if (lv != null)
            {
                switch (state)
                {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    int items = lv.getChildCount();
                    View lastView = null;
                    for(int i = items - 1; i >= 0; i--)
                    {
                        View child = lv.getChildAt(i);
                        if (child != null && child.getVisibility() == VISIBLE && child.getHeight() > 0)
                        {
                            lastView = child;
                            break;
                        }
                    }
                	//如果最后一条显示的是 loadMoreFooter， 则加载更多。
                	if(lastView == loadMoreFooter){
                		// The footer is the last drawn row, so loading starts as AUTO.
                		setLoadMore(EventSource.AUTO);
                	}
                	else{
                		lastView = null;
                		
                		// The second scan ignores the last child and searches backward from index
                		// items-2. It triggers when the footer is the nearest qualifying child
                		// there, for example when one row follows the footer.
                		for(int i = items - 2; i >= 0; i--)
                        {
                            View child = lv.getChildAt(i);
                            if (child != null && child.getVisibility() == VISIBLE && child.getHeight() > 0)
                            {
                                lastView = child;
                                break;
                            }
                        }
                		
                		if(lastView == loadMoreFooter)
                    		setLoadMore(EventSource.AUTO);
                		
                	}
                    
                    break;

                default:
                    break;
                }
            }
        }
    }
    
    /**
     * Proceeds only when load more is enabled and the footer may enter STATE_SHOW_LOADING, that is
     * from STATE_SHOW_LOAD or STATE_HIDDEN. The listener can veto with shouldLoadMore, and without
     * a listener the load always starts.
     */
    final void setLoadMore(EventSource event)
    {
        if (loadMoreEnabled && loadMoreFooter.canEnterState(LoadMoreFooter.STATE_SHOW_LOADING))
        {
            boolean result = true;
            if (loadMoreListener != null)
            {
                result = loadMoreListener.shouldLoadMore(this, event);
            }
            
            if (result)
            {
                loadMoreSource = event;
                loadMoreFooter.requestState(LoadMoreFooter.STATE_SHOW_LOADING);
            }
        }
    }
    
    public void setRefreshNeedLoading(boolean needLoading) 
    {
        refreshNeedLoading = needLoading;
    }
    
    public void setLoadMoreComplete(boolean hasMore)
    {
        finishLoadMore(hasMore, (String) null);
    }
    
    /**
     * The listener's onLoadMore runs before the footer switches, and only if the switch is
     * allowed. For example, from STATE_SHOW_LOADING with hasMore false the footer moves to
     * STATE_SHOW_NO_MORE. If the footer already shows STATE_SHOW_LOAD and hasMore is true, the
     * move is rejected and onLoadMore is not called.
     */
    public void finishLoadMore(boolean hasMore, String message)
    {
        if (loadMoreEnabled)
        {
        	int newState = hasMore ? LoadMoreFooter.STATE_SHOW_LOAD : LoadMoreFooter.STATE_SHOW_NO_MORE;
            if (loadMoreFooter.canEnterState(newState))
            {
                if (loadMoreListener != null)
                {
                    loadMoreListener.onLoadMore(this);
                }
                
                loadMoreFooter.requestState(newState);
                
                if (loadMoreSource == EventSource.MANUAL) {
                    setLoadMoreMessage(message);
                }
                
                // Cleared so that a later completion without a new setLoadMore does not show a
                // message.
                loadMoreSource = null;
            }
        }
    }
    
    /**
     * Called from onRefreshing. The check keeps a refresh from overriding STATE_SHOW_LOADING,
     * which cannot move to STATE_SHOW_LOADING_INITIAL.
     */
    private void showLoadingFooter()
    {
        if (loadMoreEnabled && loadMoreFooter.canEnterState(LoadMoreFooter.STATE_SHOW_LOADING_INITIAL))
        {
        	loadMoreFooter.requestState(LoadMoreFooter.STATE_SHOW_LOADING_INITIAL);
        }
    }
    
    /**
     * Refresh-side counterpart of finishLoadMore. It switches the footer without notifying the
     * listener or showing a message.
     */
    final void setLoadingComplete(boolean hasMore)
    {
        if (loadMoreEnabled)
        {
        	int newState = hasMore ? LoadMoreFooter.STATE_SHOW_LOAD : LoadMoreFooter.STATE_SHOW_NO_MORE;
            if (loadMoreFooter.canEnterState(newState))
            {
            	loadMoreFooter.requestState(newState);
            }
        }
    }
    
    /**
     * These forward to the footer, and the new text appears the next time the matching state is
     * entered.
     */
    public void setLoadMoreTextLoad(String text){
    	loadMoreFooter.setLoadText(text);
    }
    
    
    public void setLoadMoreTextLoading(String text){
    	loadMoreFooter.setLoadingText(text);
    }
    
    public void setLoadMoreTextNoMore(String text){
    	loadMoreFooter.setNoMoreText(text);
    }
    
    
    /**
     * Shows a non-empty message as a short toast when a context is available. Null or empty
     * messages are ignored.
     */
    private void setLoadMoreMessage(String message)
    {
        if ((message != null) && (message.length() > 0))
        {
            Context activity = getContext();
            if (activity != null)
            {
                ToastUtils.showShort(getContext(), message); 
            }
        }
    }
    
    
}
