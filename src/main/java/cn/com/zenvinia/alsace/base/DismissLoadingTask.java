/*
 * Runnable posted by hideLoading from background threads; it goes through the package-level
 * accessor because dismissLoadingDialog is private.
 */
package cn.com.zenvinia.alsace.base;

class DismissLoadingTask implements Runnable {
    final AppBaseActivity activity;

    DismissLoadingTask(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppBaseActivity.accessDismissLoadingDialog(activity);
    }
}
