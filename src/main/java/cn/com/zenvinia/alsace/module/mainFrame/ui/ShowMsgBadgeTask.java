package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.view.View;

  /* 底部按钮显示 */
  class ShowMsgBadgeTask implements Runnable {
    /**
     * Run when the badge is shown. It changes only the visibility, not the count text.
     */
    final MainActivity activity;
    ShowMsgBadgeTask(MainActivity activity) {
      this.activity = activity;
    }
    @Override
    public void run() {
      activity.msgNumText.setVisibility(View.VISIBLE);
    }
  }
