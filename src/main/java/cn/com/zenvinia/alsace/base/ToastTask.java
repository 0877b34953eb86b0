/*
 * Runnable that showToast posts from background threads to show a short toast with the application
 * context; the on-top check is made only before posting.
 */
package cn.com.zenvinia.alsace.base;

import cn.com.zenvinia.alsace.utils.ToastUtils;

class ToastTask implements Runnable {
    final AppBaseActivity activity;
    final CharSequence message;

    ToastTask(AppBaseActivity activity, CharSequence message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.showShort(activity.getApplicationContext(), message);
    }
}
