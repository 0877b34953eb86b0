/*
 * Runnable run on the UI thread that writes the callback's latest download percent into the
 * SettingActivity version tip text.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

class ProgressTextUpdater implements Runnable {

    final UpdateDownloadCallback owner;

    ProgressTextUpdater(UpdateDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.ctx.versionTipText.setText("发现新版本 (" + owner.lastPercent + "%)");
    }
}
