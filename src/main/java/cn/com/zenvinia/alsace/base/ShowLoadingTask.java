package cn.com.zenvinia.alsace.base;

/**
 * Runs openLoadingDialog on the UI thread for loading requests made from background threads.
 */
class ShowLoadingTask implements Runnable {
    final AppBaseActivity activity;
    final String message;

    ShowLoadingTask(AppBaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        AppBaseActivity.accessShowLoadingDialog(activity, message);
    }
}
