/*
 * Handles the buttons of the update prompt shown when not on Wi-Fi. Cancel closes the dialog and
 * either finishes the activity for a forced update or stores the time that pauses non-forced
 * prompts. Confirm sets pendingInstall and starts the APK download with a notification-bar
 * ProgressNotifier.
 */
package cn.com.zenvinia.alsace.update;

import cn.com.zenvinia.alsace.download.DownloadManager;
import cn.com.zenvinia.alsace.utils.PreferenceUtils;
import cn.com.zenvinia.alsace.widgets.dialog.ConfirmDialog;

class DialogClickListener implements ConfirmDialog.ConfirmListener {
    final UpdateDialogTask task;

    DialogClickListener(UpdateDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        if (task.owner.activity != null) {
            task.owner.activity.dismissConfirmDialog();
            if (task.forced) {
                if (task.owner.activity != null) {
                    task.owner.activity.finish();
                }
            } else {
                // UpdateChecker.showUpdateDialog skips non-forced prompts for 120 minutes after
                // this time.
                PreferenceUtils.putLong("SP_VALUE_IGNORE_TIME", System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onConfirm() {
        // 开始下载进度条
        task.owner.pendingInstall = true;
        if (task.owner.activity != null) {
            task.owner.activity.dismissConfirmDialog();
        }
        DownloadManager.getInstance().download(task.apkUrl, new ProgressNotifier(this));
    }
}
