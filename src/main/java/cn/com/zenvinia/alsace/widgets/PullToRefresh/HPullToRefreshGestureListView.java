/*
 * Extends a pull-to-refresh gesture list with three add-ons on top of the base refresh cycle: a
 * last-refreshed label worded relative to today, an empty-state container that switches between a
 * default (error) view and a no-data view, and a load-more footer run by a small state machine.
 * Refresh completion goes through finishRefresh, which either completes at once or posts a
 * deferred GestureListRefreshTask, depending on the network and the wait time. Load-more starts
 * when a scroll settles with the footer as the last or second-last visible child. finishLoadMore
 * then calls onLoadMore and moves the footer to idle or no-more. Every constructor runs initView,
 * which creates the footer and empty container that most public methods dereference.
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
import cn.com.zenvinia.alsace.widgets.pictureflow.GestureListView;
import cn.com.zenvinia.alsace.widgets.pictureflow.PullToRefreshGestureListView;
import cn.com.zenvinia.alsace.utils.NetworkUtil;

import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.Calendar;

/**
 * 下拉ListView
 */
public class HPullToRefreshGestureListView extends PullToRefreshGestureListView {
	/**
	 * Millisecond timestamp of the last shown refresh; 0 means none yet, and onPullToRefresh and
	 * onConfigurationChanged skip re-labelling in that case.
	 */
	private long mLastUpdateTime;
	
	/**
	 * Localized pieces of the last-refresh label, loaded only while mShowLastUpdateTime is true
	 * and null otherwise.
	 */
	private String mLastRefreshLabel, mYearLabel, mMonthLabel, mDayLabel, mTodayLabel;
	
	private boolean mShowLastUpdateTime;
	
	// empty container
	EmptyContainer mEmptyContainer;
	
	/**
	 * updateEmptyView attaches the container as the list's empty view while either flag is true.
	 */
	private boolean mDefaultEmptyEnabled, mNoDataEmptyEnabled;
	
	private LoadMoreFooter mLoadMoreFooter;
	
	private LoadMoreListener mLoadMoreListener;
	
	/**
	 * mRefreshNeedLoading lets onRefreshing show the footer's loading state; load-more stays off
	 * until a listener is set or setLoadMoreEnabled(true) is called.
	 */
	private boolean mRefreshNeedLoading = true, mLoadMoreEnabled = false;
	
	// 只初始化一次
	private boolean mHasMoreInited = false;
	
	/**
	 * Records what started the current load-more; only MANUAL makes finishLoadMore toast its
	 * message, and the field is cleared after each finish.
	 */
	private EventSource mLoadMoreSource = null;
	
	/**
	 * Per-thread Calendar reused by formatLastUpdate, which overwrites its time on every call.
	 */
	private ThreadLocal<Calendar> mCalendar = new GestureListCalendarLocal(this);
	
	public HPullToRefreshGestureListView(Context context) {
		super(context);
		initView(context, null);
	}
	
	public HPullToRefreshGestureListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}
	
	public HPullToRefreshGestureListView(Context context, Mode mode) {
		super(context, mode);
		initView(context, null);
	}
	
	@SuppressLint("NewApi")
	private void initView(Context context, AttributeSet attrs) {
		// These defaults apply when no XML attributes are given, as in the two code-only
		// constructors.
		boolean showViewWhileRefreshing = false, showViewWhilePull = false, showBottomRefreshView = false;
		long minWaitTime = 0;
		
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.HPullToRefreshListView);
			
			// Attributes are read by raw index into the styleable array, so each index must match
			// the position of the intended attribute.
			showViewWhileRefreshing = a.getBoolean(0, false);
			
			showViewWhilePull = a.getBoolean(1, false);
			
			minWaitTime = a.getInteger(2, 0);
			
			showBottomRefreshView = a.getBoolean(3, false);
			
			a.recycle();
		}
		
		// setOverScrollMode exists from API level 9, hence the guard; over-scroll is switched off
		// on the inner list.
		if (Build.VERSION.SDK_INT >= 9) {
			((GestureListView) getRefreshableView()).setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		
		setPullAnimationEnabled(true);
		setShowIndicator(false);
		setPullDividerVisible(true);
		
		setShowViewWhileRefreshing(showViewWhileRefreshing);
		setShowViewWhilePull(showViewWhilePull);
		setShowBottomRefreshView(showBottomRefreshView);
		
		// 设置下拉刷新提示动画
		Drawable numd = getResources().getDrawable(R.mipmap.ic_pulltorefresh_arrow_up);
		Drawable pld = getResources().getDrawable(R.mipmap.ic_pulltorefresh_arrow);
		Drawable rld = getResources().getDrawable(R.mipmap.icon_loading);
		
		// The two arrow drawables are crossed between modes: pull-down uses pld while pulling and
		// numd at release, pull-up the opposite; one loading drawable serves both.
		setReleaseDrawable(numd, Mode.PULL_DOWN_TO_REFRESH);
		setPullDrawable(pld, Mode.PULL_DOWN_TO_REFRESH);
		setReleaseDrawable(pld, Mode.PULL_UP_TO_REFRESH);
		setPullDrawable(numd, Mode.PULL_UP_TO_REFRESH);
		setLoadingDrawable(rld, Mode.BOTH);
		
		
		// 字体大小
		setTextSize((float) getResources().getInteger(R.integer.main_text_size), PullToRefreshBase.TextType.MAIN);
		setTextColor(R.color.black_gray, PullToRefreshBase.TextType.MAIN);
		setTextSize((float) getResources().getInteger(R.integer.sub_text_size), PullToRefreshBase.TextType.SUB);
		setTextColor(R.color.black_gray, PullToRefreshBase.TextType.SUB);
		
		// 设置下拉刷新文字
		String pullLabel = getResources().getString(R.string.pull_refresh_pull_label);
		String releaseLabel = getResources().getString(R.string.pull_refresh_release_label);
		String refreshingLabel = getResources().getString(R.string.pull_refresh_refreshing_label);
		
		setTextColor(getResources().getColor(R.color.black_gray), TextType.SUB);
		setTextColor(getResources().getColor(R.color.black_gray), TextType.MAIN);
		
		setPullLabel(pullLabel, Mode.PULL_DOWN_TO_REFRESH);
		setReleaseLabel(releaseLabel, Mode.PULL_DOWN_TO_REFRESH);
		setRefreshingLabel(refreshingLabel, Mode.PULL_DOWN_TO_REFRESH);
		
		// Whether the last-update label is supported follows the show-while-pull attribute, fixed
		// here and not re-read later.
		mShowLastUpdateTime = getShowViewWhilePull();
		
		// loadStrings checks mShowLastUpdateTime, so it must run after the flag is set.
		loadStrings();
		
		// 加载更多模块
		mLoadMoreFooter = new LoadMoreFooter(getContext());
		((GestureListView) getRefreshableView()).addFooterView(mLoadMoreFooter);
		
		// empty
		ensureEmptyContainer();
		setDefaultEmptyViewEnabled(true);
		mEmptyContainer.showView(DefaultEmptyView.class);
				
		// 设置刷新方式
		setMinWaitTime(minWaitTime);
		// In both modes the release threshold is one full header height of pull.
		setReleaseDistance(getHeaderHeight(), Mode.BOTH);
	}
	
	/**
	 * Called again from onConfigurationChanged so the labels follow changed resources.
	 */
	private void loadStrings() {
		if (mShowLastUpdateTime){
			mLastRefreshLabel = getResources().getString(R.string.last_refresh_time);
			mYearLabel = getResources().getString(R.string.year);
			mMonthLabel = getResources().getString(R.string.month);
			mDayLabel = getResources().getString(R.string.day);
			mTodayLabel = getResources().getString(R.string.today);
		}
	}
	
	/**
	 * A zero argument means now: onRefreshComplete passes 0 to stamp the current time, while other
	 * callers pass the stored mLastUpdateTime to re-render it with fresh wording.
	 */
	private void setLastUpdateText(long lastRefresh) {
		if (mShowLastUpdateTime) {
			// 获取下拉头部重新设置最后刷新时间
			if (lastRefresh==0){
				lastRefresh = System.currentTimeMillis();
			}
			
			mLastUpdateTime = lastRefresh;
			
			String timeDesc = formatLastUpdate(lastRefresh);
			setLastUpdatedLabel(mLastRefreshLabel + timeDesc);
		}
	}
	
	/**
	 * 显示刷新时间
	 * 
	 * @param lastUpdateTime
	 *            lastupdate的时间(时间戳)
	 * @return 格式化后的时间描述
	 */
	private String formatLastUpdate(long lastUpdateTime) {
		// The reused Calendar is first set to now to capture today's date, then reset to the
		// update time to read its parts.
		Calendar c = mCalendar.get();
		c.setTimeInMillis(System.currentTimeMillis());
		
		// 当前时间数据
		int yearnow = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to match the displayed month number.
		int monthnow = c.get(Calendar.MONTH) + 1;
		int datenow = c.get(Calendar.DAY_OF_MONTH);
		
		// 开始展示时间
		c.setTimeInMillis(lastUpdateTime);
		
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int date = c.get(Calendar.DAY_OF_MONTH);
		
		// 时间
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		
		// Example: now is March 5; an update on March 5 at 9:07 gives "<today> 9:07", March 4 at
		// 21:30 gives "3<month>4<day> 21:30", and an update from the year before adds the year in
		// front.
		if (yearnow == year) {
			// 是否是当天的数据
			if ((monthnow == month) && (datenow == date)) {
				return String.format("%s %d:%02d", mTodayLabel, hour, minute);
			} else {
				return String.format("%d%s%d%s %d:%02d", month, mMonthLabel, date, mDayLabel, hour, minute);
			}
		} else {
			return String.format("%d%s%d%s%d%s %d:%02d", year, mYearLabel, month, mMonthLabel, date, mDayLabel, hour, minute);
		}
	}
	
	@Override
	protected void onPullToRefresh() {
		super.onPullToRefresh();
		
		// A new pull re-renders the stored time, so "today" wording stays correct after midnight;
		// nothing is shown before the first stamped refresh.
		if (mLastUpdateTime != 0){
			setLastUpdateText(mLastUpdateTime);
		}
	}
	
	@Override
	protected void onRefreshing() {
		super.onRefreshing();
		
		// With load-more on, the footer enters STATE_LOAD with the generic loading text;
		// finishRefresh later moves it to idle or no-more through setLoadingComplete.
		if (mRefreshNeedLoading){
			showLoadingFooter();
		}
	}

	@Override
	protected void onRefreshComplete(boolean isRotate) {
		super.onRefreshComplete(isRotate);
		
		// 旋转头部的时候设置最后刷新时间
		if (isRotate){
			setLastUpdateText(0);
		}
	}
	
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Strings are reloaded before re-rendering, so the label uses the new resources.
		loadStrings();
		if (mLastUpdateTime != 0){
			setLastUpdateText(mLastUpdateTime);
		}
	}
	
	private void ensureEmptyContainer() {
		// Created once; the container takes the inner list's background drawable and becomes the
		// empty view.
		if (mEmptyContainer == null) {
			mEmptyContainer = EmptyContainer.wrap(this, false);
			mEmptyContainer.setBackgroundDrawable(((GestureListView) getRefreshableView()).getBackground());
			setEmptyView(mEmptyContainer);
		}
	}
	
	private void updateEmptyView() {
		// Attaches the container while at least one child view is enabled, and detaches it only if
		// it is still the current empty view, so an empty view set elsewhere is left alone.
		if (mDefaultEmptyEnabled || mNoDataEmptyEnabled) {
			if (getEmptyView() != mEmptyContainer) {
				setEmptyView(mEmptyContainer);
			}
		} else {
			if (getEmptyView() == mEmptyContainer) {
				setEmptyView(null);
			}
		}
	}
	
	public void setDefaultEmptyViewEnabled(boolean enabled) {
		// Does nothing when the flag is unchanged. Enabling creates a DefaultEmptyView only if the
		// container holds none for that class; disabling stores null under the class.
		if (mDefaultEmptyEnabled != enabled) {
			mDefaultEmptyEnabled = enabled;
			if (enabled) {
				if (mEmptyContainer.getView(DefaultEmptyView.class) == null) {
					mEmptyContainer.putView(DefaultEmptyView.class,
							new DefaultEmptyView(getContext()));
				}
			} else {
				mEmptyContainer.putView(DefaultEmptyView.class, null);
			}
			updateEmptyView();
		}
	}
	
	public DefaultEmptyView getDefaultEmptyView() {
		return (DefaultEmptyView) mEmptyContainer.getView(DefaultEmptyView.class);
	}
	
	public void setNoDataEmptyViewEnabled(boolean enabled) {
		if (mNoDataEmptyEnabled != enabled) {
			mNoDataEmptyEnabled = enabled;
			if (enabled) {
				if (mEmptyContainer.getView(NoDataEmptyView.class) == null) {
					mEmptyContainer.putView(NoDataEmptyView.class,
							new NoDataEmptyView(getContext()));
				}
			} else {
				mEmptyContainer.putView(NoDataEmptyView.class, null);
			}
			updateEmptyView();
		}
	}
	
	public NoDataEmptyView getNoDataEmptyView() {
		return (NoDataEmptyView) mEmptyContainer.getView(NoDataEmptyView.class);
	}
	
	/**
	 * A resid of 0 is ignored, keeping the background copied from the list.
	 */
	public void setEmptyBackground(int resid) {
		if (resid != 0) {
			mEmptyContainer.setBackgroundResource(resid);
		}
	}
	
	final void setRefreshedMessage(String message) {
		DefaultEmptyView emptyView = getDefaultEmptyView();
		// A visible default empty view takes the message, even a null one; otherwise only a
		// non-empty message is toasted, and any toast exception is swallowed so completion goes
		// on.
		if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
			// 如果有提示View(暂时认为是错误页)
			emptyView.setMessage(message);
		} else if (message != null && message.length() > 0) {
			// Toast
			try {
				ToastUtils.showShort(getContext(), message);
			} catch (Exception e) {
				
			}
		}
	}
	
	@Override
	public void setRefreshComplete(boolean success) {
		// Plain completions also go through finishRefresh's wait-time and network rules, with
		// load-more treated as successful and no message.
		finishRefresh(success, null);
	}
	
	
	/** The base class's completion, for the deferred GestureListRefreshTask. */
	final void completeRefreshNow(boolean success) {
		// Calls the base method directly, skipping this class's override, which would re-enter
		// finishRefresh and post again.
		super.setRefreshComplete(success);
	}
	
	public void finishRefresh(boolean success, String message) {
		finishRefresh(success, true, message);
	}
	
	
	/**
	 * 
	 * @param success
	 *            刷新是否成功
	 * @param loadMoreSuccess
	 *            加载更多是否成功
	 * @param message
	 *            提示信息
	 */
	public void finishRefresh(boolean success, boolean loadMoreSuccess, String message) {

		long interval = getWaitTime();

		// Completes at once only when connected and getWaitTime() is negative. Otherwise it posts
		// after the interval, or after 100 ms when the interval is negative. Example: connected
		// with -1 runs now, offline with -1 waits 100 ms, and 300 waits 300 ms either way.
		if (NetworkUtil.isNetworkConnected(getContext()) && interval < 0) {
			super.setRefreshComplete(success);
			setRefreshedMessage(message);
			setLoadingComplete(loadMoreSuccess);
			// Success selects the no-data view for an empty list, failure the default view; the
			// casts give both branches the common type Class<? extends View>.
			mEmptyContainer.showView(success ? (Class<? extends View>) NoDataEmptyView.class
					: (Class<? extends View>) DefaultEmptyView.class);
		} else {
			postDelayed(new GestureListRefreshTask(this, success,message, loadMoreSuccess), interval < 0 ? 100 : interval);
		}
	}
	
	
	public interface LoadMoreListener {
		/**
		 * shouldLoadMore can veto a trigger from either source; onLoadMore is called from
		 * finishLoadMore when a load-more finishes, not when it starts.
		 */
		public boolean shouldLoadMore(HPullToRefreshGestureListView listView, EventSource by);
		public void onLoadMore(HPullToRefreshGestureListView listView);
	}
	
	public void setOnLoadMoreListener(LoadMoreListener listener) {
		mLoadMoreListener = listener;
		// A null listener leaves load-more enabled; setLoadMore then proceeds without asking
		// anyone.
		if (listener != null) {
			setLoadMoreEnabled(true);
		}
	}
	
	public void setLoadMoreEnabled(boolean enabled) {
		if (mLoadMoreEnabled != enabled) {
			mLoadMoreEnabled = enabled;
			if (enabled) {
				// From OFF the footer may enter any state, and every state may return to OFF.
				mLoadMoreFooter.setState(LoadMoreFooter.STATE_IDLE);
			} else {
				mLoadMoreFooter.setState(LoadMoreFooter.STATE_OFF);
			}
		}
	}
	
	public void setHasMoreInitially(boolean hasMore) {
		// 只有打开了更多，而且没有初始化过hasmore（只初始化一次）
		if (mLoadMoreEnabled && !mHasMoreInited) {
			mLoadMoreFooter.setState(LoadMoreFooter.STATE_OFF);
			mLoadMoreFooter.setState(hasMore ? LoadMoreFooter.STATE_IDLE
					: LoadMoreFooter.STATE_NOMORE);
			mHasMoreInited = true;
		}
	}
	
	public void setHasMore(boolean hasMore) {
		if (mLoadMoreEnabled) {
			// Same OFF detour as setHasMoreInitially, applied on every call.
			mLoadMoreFooter.setState(LoadMoreFooter.STATE_OFF);
			mLoadMoreFooter.setState(hasMore ? LoadMoreFooter.STATE_IDLE
					: LoadMoreFooter.STATE_NOMORE);
		}
	}
	
	public void setHasMoreVisible(boolean visibility) {
		if (mLoadMoreEnabled) {
			// Hides only the inner layout; the footer's state is kept, and the next visible state
			// sets the layout visible again.
			mLoadMoreFooter.setFooterVisible(visibility);
		}
	}
	
	@Override
	protected void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mLoadMoreEnabled) {
			ListView listView = (ListView) getRefreshableView();
			if (listView != null) {
				switch (scrollState) {
				// Once scrolling settles, the scan finds the last child that is visible and has
				// height; if it is the footer, an AUTO load-more starts.
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					View lastChild = null;
					final int childCount = listView.getChildCount();
					for (int i = childCount - 1; i >= 0; i--) {
						View child = listView.getChildAt(i);
						if (child != null && child.getVisibility() == View.VISIBLE &&
								child.getHeight() > 0) {
							lastChild = child;
							break;
						}
					}
					
					// 如果位于底部
					if (lastChild == mLoadMoreFooter) {
						setLoadMore(EventSource.AUTO);
					} else {
						// this is for padding, if view below footer, just slide up footer to reach the edge
						// of ListView.
						View secondLastChild = null;
						// Example: children [item, item, footer, spacer] put the spacer last, so
						// the second-last visible child, the footer, still triggers loading.
						for (int i = childCount - 2; i >= 0; i--) {
							View child = listView.getChildAt(i);
							
							if (child != null && child.getVisibility() == View.VISIBLE &&
									child.getHeight() > 0) {
								secondLastChild = child;
								break;
							}
						}
						// 倒数第二个可见的是加载更多
						if (secondLastChild == mLoadMoreFooter) {
							setLoadMore(EventSource.AUTO);
						}
					}
					
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					break;
				default:
					break;
				}
			}
		}
	}

	final void setLoadMore(EventSource source) {
		if (!mLoadMoreEnabled) {
			return;
		}
		// LOADING is reachable only from IDLE or OFF, which blocks re-triggering during LOAD or
		// LOADING and after NOMORE.
		if (!mLoadMoreFooter.canEnterState(LoadMoreFooter.STATE_LOADING)) {
			return;
		}
		
		boolean shouldLoadMore = true;
		LoadMoreListener listener = mLoadMoreListener;
		if (listener != null) {
			shouldLoadMore = listener.shouldLoadMore(this, source);
		}
		
		if (shouldLoadMore) {
			// The source is recorded before the state change so finishLoadMore can decide whether
			// to toast.
			mLoadMoreSource = source;
			mLoadMoreFooter.setState(LoadMoreFooter.STATE_LOADING);
		}
	}
	
	public void setRefreshNeedLoading(boolean refreshNeedLoading) {
		mRefreshNeedLoading = refreshNeedLoading;
	}
	
	public void setLoadMoreComplete(boolean success) {
		finishLoadMore(success, null);
	}
	
	public void finishLoadMore(boolean success, String message) {
		if (mLoadMoreEnabled) {
			// Success returns to IDLE and failure maps to NOMORE. If that transition is refused,
			// for example NOMORE to NOMORE, nothing happens: no callback, and the source is kept.
			int targetState = success ? LoadMoreFooter.STATE_IDLE
					: LoadMoreFooter.STATE_NOMORE;
			if (mLoadMoreFooter.canEnterState(targetState)) {
				LoadMoreListener listener = mLoadMoreListener;
				if (listener != null) {
					// The listener is called before the footer changes state.
					listener.onLoadMore(this);
				}
				mLoadMoreFooter.setState(targetState);
				if (mLoadMoreSource == EventSource.MANUAL) {
					setLoadMoreMessage(message);
				}
				mLoadMoreSource = null;
			}
		}
	}
	
	private void showLoadingFooter() {
		if (mLoadMoreEnabled) {
			// LOAD is refused while LOADING, so a refresh doesn't replace a running load-more.
			if (mLoadMoreFooter.canEnterState(LoadMoreFooter.STATE_LOAD)) {
				mLoadMoreFooter.setState(LoadMoreFooter.STATE_LOAD);
			}
		}
	}
	
	final void setLoadingComplete(boolean success) {
		if (mLoadMoreEnabled) {
			// Same mapping as finishLoadMore, but without the listener callback or message.
			int targetState = success ? LoadMoreFooter.STATE_IDLE
					: LoadMoreFooter.STATE_NOMORE;
			if (mLoadMoreFooter.canEnterState(targetState)) {
				mLoadMoreFooter.setState(targetState);
			}
		}
	}
	
	public void setLoadMoreTextLoad(String text) {
		mLoadMoreFooter.setLoadText(text);
	}
	
	public void setLoadMoreTextLoading(String text) {
		mLoadMoreFooter.setLoadingText(text);
	}
	
	public void setLoadMoreTextNoMore(String text) {
		mLoadMoreFooter.setNoMoreText(text);
	}
	
	private void setLoadMoreMessage(String message) {
		if (message != null && message.length() > 0 && getContext() != null) {
			ToastUtils.showShort(getContext(), message);
		}
	}
	
	/**
	 * The list keeps this FrameLayout as its footer, while every visibility change applies to the
	 * inner inflated layout.
	 */
	class LoadMoreFooter extends FrameLayout {
		
		private LinearLayout footer;
		
		private ProgressBar progress;
		
		private TextView message;
		
		/**
		 * State -1 means not yet set, and isTransitionAllowed accepts any target from it.
		 */
		static final int STATE_OFF = 0, STATE_LOAD = 1, STATE_LOADING = 2,
				STATE_IDLE = 3, STATE_NOMORE = 4;
		
		private int state = -1;
		
		/**
		 * loadingText labels STATE_LOAD and loadingMoreText labels STATE_LOADING; setLoadingText
		 * changes loadingMoreText. New texts show only on the next applyState.
		 */
		private String loadText, loadingMoreText, noMoreText, loadingText;
		
		private Context context;
		
		final HPullToRefreshGestureListView gestureListView = HPullToRefreshGestureListView.this;
		
		private View divider;
		
		public LoadMoreFooter(Context context) {
			super(context);
			this.context = context;
			loadLabels();
			// initViews must come before bindClick, which attaches its listener to the inflated
			// footer.
			initViews();
			bindClick();
		}
		
		public void setLoadText(String loadText) {
			this.loadText = loadText;
		}
		
		public void setLoadingText(String loadingText) {
			loadingMoreText = loadingText;
		}
		
		public void setNoMoreText(String noMoreText) {
			this.noMoreText = noMoreText;
		}
		
		public boolean setState(int targetState) {
			return applyState(targetState);
		}
		
		public boolean canEnterState(int state) {
			return isTransitionAllowed(this.state, state);
		}
		
		public void setFooterVisible(boolean visibility) {
			footer.setVisibility(visibility ? View.VISIBLE : View.GONE);
		}

		private void loadLabels(){
			loadText = getResources().getString(R.string.load_more);
			loadingMoreText = getResources().getString(R.string.loading_more);
			noMoreText = getResources().getString(R.string.load_more_no_data);
			loadingText = getResources().getString(R.string.loading);
		}
		
		private void initViews() {
			
			footer = (LinearLayout) (LayoutInflater.from(context)
					.inflate(R.layout.group_widget_pull_load_more, null));
			
			progress = (ProgressBar) (footer.findViewById(R.id.progress));
			message = (TextView) (footer.findViewById(R.id.text));
			divider = footer.findViewById(R.id.divider);

			// 底部加载更多
			FrameLayout.LayoutParams fLp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			addView(footer, fLp);
			
			// The state is still -1 here, so OFF is accepted and the footer starts hidden.
			applyState(STATE_OFF);
		}
		
		private void bindClick() {
			footer.setOnClickListener(new GestureListLoadMoreClick(this));
		}
		
		private boolean applyState(int targetState) {
			boolean applied = false;
			// The state is committed before the views change; a target outside 0..4 is stored with
			// no view change.
			if (isTransitionAllowed(state, targetState)) {
				state = targetState;
				switch (state) {
				case STATE_OFF:
					footer.setVisibility(View.GONE);
					applied = true;
					break;
				case STATE_LOAD:
					progress.setVisibility(View.VISIBLE);
					message.setText(loadingText);
					footer.setVisibility(View.VISIBLE);
					applied = true;
					break;
				case STATE_LOADING:
					progress.setVisibility(View.VISIBLE);
					message.setText(loadingMoreText);
					footer.setVisibility(View.VISIBLE);
					applied = true;
					break;
				case STATE_IDLE:
					progress.setVisibility(View.GONE);
					message.setText(loadText);
					footer.setVisibility(View.VISIBLE);
					applied = true;
					break;
				case STATE_NOMORE:
					progress.setVisibility(View.GONE);
					message.setText(noMoreText);
					footer.setVisibility(View.VISIBLE);
					applied = true;
					break;
				default:
					applied = true;
					break;
				}
			}
			return applied;
		}
		
		private boolean isTransitionAllowed(int currentState, int targetState) {
			boolean allowed = false;
			// Allowed moves: from -1 or OFF to anything; from LOAD and LOADING to OFF, IDLE or
			// NOMORE; from IDLE to anything but IDLE; from NOMORE to OFF, LOAD or IDLE. Only OFF
			// may re-enter itself, and a current state outside this table allows nothing.
			if (currentState < 0) {
				allowed = true;
			} else {
				switch (currentState) {
				case STATE_OFF:

					allowed = true;
					break;
				case STATE_LOAD:

					allowed = targetState == STATE_OFF || targetState == STATE_IDLE
							|| targetState == STATE_NOMORE;
					break;
				case STATE_LOADING:
					allowed = targetState == STATE_OFF || targetState == STATE_IDLE
							|| targetState == STATE_NOMORE;
					break;
				case STATE_IDLE:
					allowed = targetState == STATE_OFF || targetState == STATE_LOAD
							|| targetState == STATE_LOADING || targetState == STATE_NOMORE;
					break;
				case STATE_NOMORE:
					allowed = targetState == STATE_OFF || targetState == STATE_LOAD
							|| targetState == STATE_IDLE;
					break;
				}
			}
			return allowed;
		}
	}
	
	/**
	 * onScrollStateChanged produces AUTO; only a MANUAL source gets its message toasted in
	 * finishLoadMore.
	 */
	public enum EventSource {
		AUTO, MANUAL
	}
	
}
