/*
 * Handles the mobile-data warning dialog from SettingActivity. Cancel only dismisses the dialog;
 * confirm dismisses it and starts downloading apkUrl with an UpdateDownloadCallback that reaches
 * the activity through this listener.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import cn.com.zenvinia.alsace.download.DownloadManager;
import cn.com.zenvinia.alsace.widgets.dialog.ConfirmDialog;

class UpdateConfirmListener implements ConfirmDialog.ConfirmListener {

    final SettingActivity ctx;
    final String apkUrl;

    UpdateConfirmListener(SettingActivity ctx, String apkUrl) {
        this.ctx = ctx;
        this.apkUrl = apkUrl;
    }

    @Override
    public void onCancel() {
        ctx.dismissConfirmDialog();
    }

    @Override
    public void onConfirm() {
        ctx.dismissConfirmDialog();
        DownloadManager.getInstance().download(apkUrl, new UpdateDownloadCallback(this));
    }
}
