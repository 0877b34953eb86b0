package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.view.View;

  /* 底部按钮重置 */
  class ResetMsgBadgeTask implements Runnable {

    /**
     * Run when the badge is dismissed.
     */
    final MainActivity activity;
    ResetMsgBadgeTask(MainActivity activity){
      this.activity = activity;
    }
    @Override
    public void run() {
      activity.msgNumText.setVisibility(View.GONE);
      // The flag is set before the request, so no count can reappear until onBusinessResult clears
      // it.
      activity.msgRequestPending = true;
      activity.userInfoService.markAllRead(activity.loginManager.getUserId(), activity);
    }
  }
