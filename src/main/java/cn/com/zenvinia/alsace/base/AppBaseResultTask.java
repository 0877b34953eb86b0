/*
 * Runnable that onBusinessResult posts so a background-thread result reaches handleResult2 on the
 * UI thread; it holds the activity and the response until it runs.
 */
package cn.com.zenvinia.alsace.base;

import cn.com.zenvinia.library.base.ResponseInfo;

class AppBaseResultTask implements Runnable {
    final AppBaseActivity activity;
    final ResponseInfo info;

    AppBaseResultTask(AppBaseActivity activity, ResponseInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        activity.handleResult2(info);
    }
}
