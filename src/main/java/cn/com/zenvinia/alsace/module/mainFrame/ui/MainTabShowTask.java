/*
 * A Runnable that makes the activity's message-count text visible when it runs.
 */
package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.view.View;

class MainTabShowTask implements Runnable {
	final MainActivity activity;

	MainTabShowTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.msgNumText.setVisibility(View.VISIBLE);
	}
}
