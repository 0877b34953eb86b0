/*
 * Progress listener for the update download. onStart builds a notification with a custom layout.
 * onProgress moves its bar and the settings tip text each time the whole percent rises. onFinish
 * passes the result to SettingActivity.showDownloadResult. nm, builder and notification are set in
 * onStart and used by the later callbacks, so onStart must run first.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.widget.RemoteViews;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.download.DownloadInfo;
import cn.com.zenvinia.alsace.download.ProgressListener;

class UpdateDownloadCallback implements ProgressListener {

    NotificationManager nm;
    Notification.Builder builder;
    Notification notification;
    final UpdateConfirmListener owner;
    int lastPercent = 0;

    UpdateDownloadCallback(UpdateConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(int taskID, DownloadInfo downloadInfo) {
        nm = (NotificationManager) owner.ctx.getSystemService(Service.NOTIFICATION_SERVICE);
        builder = new Notification.Builder(owner.ctx);
        builder.setSmallIcon(R.mipmap.ic_launcher)//设置通知栏小图标
                .setContentTitle("app下载")//设置下载通知标题
                .setContent(new RemoteViews(owner.ctx.getPackageName(), R.layout.layout_notification))
                .setWhen(System.currentTimeMillis());
        notification = builder.build();
    }

    @Override
    public void onProgress(int taskID, DownloadInfo downloadInfo, long progress, long totalLength) {
        // Integer percent; for example, 3,500 of 10,000 bytes gives 35.
        long temp = (progress * 100) / totalLength;
        // Updates happen only when the percent increases, so the notification and the tip change
        // once per new whole percent rather than on every chunk.
        if (temp > lastPercent) {
            lastPercent = (int) temp;
            notification.contentView.setProgressBar(R.id.pb, 100, lastPercent, false);
            notification.contentView.setTextViewText(R.id.down_tv, "《优优城管app》下载");
            notification.contentView.setTextViewText(R.id.id_progress_tv, lastPercent + "%");
            nm.notify(taskID, notification);
            // The TextView write is posted to the UI thread. ProgressTextUpdater reads lastPercent
            // when it runs, so it may show a higher value than at posting time.
            owner.ctx.runOnUiThread(new ProgressTextUpdater(this));
        }
    }

    @Override
    public void onFinish(int taskID, DownloadInfo downloadInfo) {
        // Replaces the percent display before showDownloadResult launches the installer or the
        // browser.
        owner.ctx.versionTipText.setText("发现新版本，点击安装");
        owner.ctx.showDownloadResult(taskID, downloadInfo, owner.apkUrl, nm);
    }
}
