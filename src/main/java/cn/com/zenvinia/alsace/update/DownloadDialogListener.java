/*
 * Handles the prompt shown once the APK is on disk: confirm closes it and launches the installer
 * for apkPath, and cancel closes it and records the ignore time that suppresses non-forced prompts
 * for two hours.
 */
package cn.com.zenvinia.alsace.update;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.utils.PreferenceUtils;
import cn.com.zenvinia.alsace.widgets.dialog.ConfirmDialog;
import cn.com.zenvinia.library.util.AppInfoUtils;

class DownloadDialogListener implements ConfirmDialog.ConfirmListener {
    final UpdateChecker owner;
    final String apkPath;

    DownloadDialogListener(UpdateChecker owner, String apkPath) {
        this.owner = owner;
        this.apkPath = apkPath;
    }

    @Override
    public void onCancel() {
        if (owner.activity != null) {
            owner.activity.dismissConfirmDialog();
        }
        // Stored even when no activity is attached, unlike in DialogClickListener.
        PreferenceUtils.putLong("SP_VALUE_IGNORE_TIME", System.currentTimeMillis());
    }

    @Override
    public void onConfirm() {
        if (owner.activity != null) {
            owner.activity.dismissConfirmDialog();
        }
        // 开始安装apk
        AppInfoUtils.installApk(DbProvider.getContext(), apkPath);
    }
}
