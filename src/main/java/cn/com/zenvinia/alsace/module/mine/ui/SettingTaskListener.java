package cn.com.zenvinia.alsace.module.mine.ui;

import android.app.NotificationManager;
import android.content.Context;

import cn.com.zenvinia.alsace.download.DownloadInfo;
import cn.com.zenvinia.alsace.download.ProgressListener;

/**
 * Download listener for the settings screen that ignores start and progress events. On finish, it
 * gets the system notification manager and passes it, with the result and its tag, to the
 * activity.
 */
class SettingTaskListener implements ProgressListener {
    final SettingActivity activity;
    final String tag;

    SettingTaskListener(SettingActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onStart(int id, DownloadInfo info) {

    }

    @Override
    public void onProgress(int id, DownloadInfo info, long readBytes, long totalBytes) {

    }

    /**
     * The tag given at construction is passed unchanged with every finished download.
     */
    @Override
    public void onFinish(int id, DownloadInfo info) {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        activity.showDownloadResult(id, info, tag, notificationManager);
    }

}
