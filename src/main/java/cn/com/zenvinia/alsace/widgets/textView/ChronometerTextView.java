/*
 * TextView showing a running day/hour/minute/second count that a ChronometerTicker advances by
 * interval milliseconds per tick. setTime seeds the count and restarts ticking; stop cancels any
 * pending tick and sets the flag the ticker checks.
 */
package cn.com.zenvinia.alsace.widgets.textView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

public class ChronometerTextView extends TextView {

	private Boolean stopped = false;

	public ChronometerTextView(Context context) {
		this(context, null);
	}



	public ChronometerTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChronometerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Count in milliseconds; negative values count up toward zero.
	 */
	long startTime;
	long interval = 1000;
	boolean isStopped = false;

	private Runnable ticker = new ChronometerTicker(this);

	/**
	 * Captured at construction, before formatTime can set red, so the normal color can be restored
	 * later.
	 */
	private ColorStateList defaultTextColors = getTextColors();


	public void stop(){
		isStopped = true;
		removeCallbacks(ticker);
	}

	public void setTime(long startTime) {
		this.startTime = startTime;
		// Drops any queued tick first, so two tick chains never run at once.
		removeCallbacks(ticker);
		runTicker();
	}

	/**
	 * The first tick runs synchronously and already adds one interval, e.g. setTime(-5000) at once
	 * shows 0天0时0分4秒.
	 */
	private void runTicker() {
		ticker.run();
	}

	// 时间非负时表示超时，文字标红
	final String formatTime(long d){
		StringBuffer sb = new StringBuffer();
		if(d>=0){
			sb.append("超时");
			setTextColor(0xFFFF0000);
		} else {
			setTextColor(defaultTextColors);
		}
		// From here only the magnitude matters; the sign has already chosen the prefix and color.
		d = d < 0?Math.abs(d):d;
 		// For example, 90061000 ms is 90061 s: 1 day, 25 - 24 = 1 hour, 1 minute, 1 second.
 		long day = (d/1000/60/60/24);
		long hour =(d/1000/60/60 - d/1000/60/60/24*24);
		long min = (d/1000/60%60);
		long sec =(d/1000%60);

		sb.append(day).append("天")
			 .append(hour).append("时")
			 .append(min).append("分")
			 .append(sec).append("秒");
		return sb.toString();

	}
}
