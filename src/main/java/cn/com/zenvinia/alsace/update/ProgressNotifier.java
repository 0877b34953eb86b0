/*
 * Shows the progress of a user-confirmed update download in a custom notification and hands the
 * result back to UpdateChecker. onStart builds the notification once; onProgress updates its
 * RemoteViews only when the whole percentage rises; onFinish passes the outcome along with the
 * same NotificationManager so UpdateChecker can replace the progress notification.
 */
package cn.com.zenvinia.alsace.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.download.DownloadInfo;
import cn.com.zenvinia.alsace.download.ProgressListener;
import cn.com.zenvinia.library.util.AppInfoUtils;

class ProgressNotifier implements ProgressListener {
    final DialogClickListener parent;
    int progress;
    NotificationManager notificationManager;
    Notification.Builder builder;
    Notification notification;

    ProgressNotifier(DialogClickListener parent) {
        this.parent = parent;
        this.progress = 0;
    }

    @Override
    public void onStart(int downloadId, DownloadInfo info) {
        // Must run before onProgress, which uses notificationManager and notification without null
        // checks; DownloadTask.run calls onStart first.
        notificationManager = (NotificationManager) DbProvider.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new Notification.Builder(DbProvider.getContext());
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("app下载")
                .setContent(new RemoteViews(DbProvider.getContext().getPackageName(), R.layout.layout_notification))
                .setWhen(System.currentTimeMillis());
        notification = builder.build();
    }

    @Override
    public void onProgress(int downloadId, DownloadInfo info, long start, long totalSize) {
        // Whole percent, rounded down: 1536 of 4096 bytes gives 153600 / 4096 = 37.
        long progress100 = (start * 100) / totalSize;
        // Only a higher value triggers notify, so the notification is updated about once per
        // percent rather than once per 2 KB chunk.
        if (progress100 > progress) {
            progress = (int) progress100;
            notification.contentView.setProgressBar(R.id.pb, 100, progress, false);
            notification.contentView.setTextViewText(R.id.down_tv, "《" + AppInfoUtils.getAppName(DbProvider.getContext()) + "app》下载");
            notification.contentView.setTextViewText(R.id.id_progress_tv, progress + "%");
            // The download ID doubles as the notification ID, so later notifications for this task
            // replace this one.
            notificationManager.notify(downloadId, notification);
        }
    }

    @Override
    public void onFinish(int downloadId, DownloadInfo info) {
        // parent.task supplies the URL and the server answer captured when the dialog was shown.
        parent.task.owner.notifyDownloadState(
                downloadId,
                info,
                parent.task.apkUrl,
                notificationManager,
                parent.task.answer);
    }
}
