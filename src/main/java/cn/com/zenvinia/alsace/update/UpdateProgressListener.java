/*
 * Listener for the silent Wi-Fi download: it ignores start and progress, and on finish hands the
 * result, with the system NotificationManager, to UpdateChecker.notifyDownloadState. Because this
 * flow leaves pendingInstall false, a failure shows nothing, while a success posts the install
 * notification and prompt.
 */
package cn.com.zenvinia.alsace.update;

import android.app.NotificationManager;
import android.content.Context;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.download.DownloadInfo;
import cn.com.zenvinia.alsace.download.ProgressListener;
import cn.com.zenvinia.protocol.CloudMine;

class UpdateProgressListener implements ProgressListener {
    final UpdateChecker owner;
    final String apkUrl;
    final CloudMine.CheckUpdateAns answer;

    UpdateProgressListener(UpdateChecker owner, String apkUrl, CloudMine.CheckUpdateAns answer) {
        this.owner = owner;
        this.apkUrl = apkUrl;
        this.answer = answer;
    }

    @Override
    public void onStart(int downloadId, DownloadInfo info) {
    }

    @Override
    public void onProgress(int downloadId, DownloadInfo info, long start, long totalSize) {
    }

    @Override
    public void onFinish(int downloadId, DownloadInfo info) {
        // The NotificationManager is fetched here because this flow creates no progress
        // notification.
        owner.notifyDownloadState(
                downloadId,
                info,
                apkUrl,
                (NotificationManager) DbProvider.getContext().getSystemService(Context.NOTIFICATION_SERVICE),
                answer);
    }
}
