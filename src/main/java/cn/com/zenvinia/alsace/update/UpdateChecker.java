/*
 * Asks the server whether a newer app version exists and drives the update from prompt to install.
 * attach stores the activity and requests checkUpdate at most once a minute; the reply arrives in
 * onBusinessResult, which calls showUpdateDialog for a valid answer. That method filters by the
 * properties flag and the ignore time, then either downloads silently on Wi-Fi with
 * UpdateProgressListener or posts an UpdateDialogTask to the UI thread. Both download listeners
 * end in notifyDownloadState, and the activity, pendingInstall and the ignore time in preferences
 * are shared with the dialog listeners.
 */
package cn.com.zenvinia.alsace.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.download.DownloadInfo;
import cn.com.zenvinia.alsace.download.DownloadManager;
import cn.com.zenvinia.alsace.module.mine.service.MineService;
import cn.com.zenvinia.alsace.utils.NetworkUtil;
import cn.com.zenvinia.alsace.utils.PreferenceUtils;
import cn.com.zenvinia.library.base.BusinessCallback;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.util.AppInfoUtils;
import cn.com.zenvinia.library.util.Logger;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.MessageLite;

import java.io.File;

/**
 * app 更新检测
 */
public class UpdateChecker implements BusinessCallback {
    private static final String TAG = UpdateChecker.class.getSimpleName();

    /**
     * Null while detached; the shown code checks it before each use because callbacks can arrive
     * after detach.
     */
    AppBaseActivity activity;
    private MineService updateApi;
    /**
     * Starts at 0, so the first attach always sends a check.
     */
    private long lastPromptTime = 0;
    /**
     * 设置好了下载任务
     */
    boolean pendingInstall = false;

    public UpdateChecker() {
        updateApi = MineService.getInstance();
    }

    /**
     * 版本检测
     */
    public void attach(AppBaseActivity activity) {
        this.activity = activity;
        // Example: attach at 0 s checks; attach at 30 s only swaps the activity; attach at 61 s
        // checks again.
        if (System.currentTimeMillis() - lastPromptTime > 60000) {
            lastPromptTime = System.currentTimeMillis();
            updateApi.checkUpdate(1, this);
        }
    }

    public void detach() {
        this.activity = null;
    }

    @Override
    public void onBusinessResult(ResponseInfo info) {
        if (info != null) {
            switch (info.taskID) {
                case 4:
                    // Reset on every handled reply, even a failed one, before a new prompt can set
                    // it.
                    pendingInstall = false;
                    if (info.getCode() == 0) {
                        MessageLite result = info.getData();
                        if (result != null && result instanceof CloudMine.CheckUpdateAns) {
                            CloudMine.CheckUpdateAns resData = (CloudMine.CheckUpdateAns) result;
                            final String apkUrl = resData.getAppUrl();
                            if (resData.getHasUpdate() && !TextUtils.isEmpty(apkUrl)) {
                                showUpdateDialog(resData, apkUrl);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 显示更新的Dialog
     */
    private void showUpdateDialog(CloudMine.CheckUpdateAns answer, String apkUrl) {
        String properties = answer.getProperties();
        // Only "1" (non-forced) and "2" (forced) continue; empty or other values show nothing.
        if (TextUtils.isEmpty(properties) || (!properties.equals("1") && !properties.equals("2"))) {
            return;
        }
        boolean forceUpdate = "2".equals(properties);
        // Non-forced prompts are skipped within 120 minutes (7,200,000 ms) of the stored ignore
        // time; the abs also skips them when that time lies up to two hours ahead.
        if (!forceUpdate && Math.abs(System.currentTimeMillis() - PreferenceUtils.getLong("SP_VALUE_IGNORE_TIME")) < 1000 * 60 * 120) {
            return;
        }
        // 在wifi情况下直接下载apk并安装
        if (NetworkUtil.isWifiConnected()) {
            // Silent path: no dialog, and pendingInstall stays false.
            DownloadManager.getInstance().download(apkUrl, new UpdateProgressListener(this, apkUrl, answer));
            return;
        }
        String version = "发现新版本(" + answer.getVersion() + ")";
        String message = forceUpdate ? "退出" : "稍后提醒";
        if (activity != null) {
            // runOnUiThread makes sure the dialog is built on the UI thread, whatever thread
            // delivered the reply.
            activity.runOnUiThread(new UpdateDialogTask(this, version, answer, message, forceUpdate, apkUrl));
        }
    }

    /**
     * 通知下载状态
     */
    final void notifyDownloadState(
            int downloadID,
            DownloadInfo info,
            String apkUrl,
            NotificationManager notificationManager,
            CloudMine.CheckUpdateAns answer) {
        Notification.Builder builder = new Notification.Builder(DbProvider.getContext());
        // State 0 is failure: only a user-started download (pendingInstall) reacts, with a retry
        // notification that opens the URL plus a direct attempt to open it; a failed silent
        // download shows nothing.
        if (info.getState() == 0) {
            if (pendingInstall) {
                if (notificationManager != null) {
                    notificationManager.cancelAll();
                    final Uri uri = Uri.parse(apkUrl);
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    final PendingIntent pendingIntent = PendingIntent.getActivity(DbProvider.getContext(), 0, intent, 0);
                    // 点击通知栏通过下载地址重新下载
                    builder.setSmallIcon(R.mipmap.ic_launcher)
                            .setAutoCancel(true)
                            .setContentTitle("优优城管")
                            .setContentText("下载失败,点击重试")
                            .setContentIntent(pendingIntent)
                            .setWhen(System.currentTimeMillis());
                    notificationManager.notify(downloadID, builder.build());
                }
                try {
                    final Uri uri = Uri.parse(apkUrl);
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Any failure to open the URL is logged and otherwise ignored.
                    DbProvider.getContext().startActivity(intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                    Logger.logError(TAG, "跳转失败");
                }
            }
            // 下载完毕后，点击通知栏安装
        } else {
            // State 1 (fresh download) gets a toast; state 2 (reused cached file) does not.
            if (info.getState() == 1) {
                if (activity != null)
                    activity.showToast("下载成功!");
            }
            String path = info.getPath();
            // Skipped when no NotificationManager was passed in.
            if (notificationManager != null) {
                notificationManager.cancelAll();
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // The Android package MIME type lets the installer handle a tap on the
                // notification.
                intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
                final PendingIntent pendingIntent = PendingIntent.getActivity(DbProvider.getContext(), 0, intent, 0);
                builder.setSmallIcon(R.mipmap.ic_launcher)
                        .setAutoCancel(true)
                        .setContentTitle("优优城管")
                        .setContentText("下载完成,点击安装")
                        .setContentIntent(pendingIntent)
                        .setWhen(System.currentTimeMillis());
                notificationManager.notify(downloadID, builder.build());
            }
            // With an attached activity the user gets a prompt whose title depends on
            // pendingInstall; without one, installation starts at once.
            if (activity != null) {
                String title = pendingInstall ? "新版本(" + answer.getVersion() + ")已下载\n快安装体验吧!" : "发现新版本(" + answer.getVersion() + ")";
                activity.showConfirmDialog(title,
                        answer.getContent(),
                        "稍后提示",
                        "立即更新",
                        new DownloadDialogListener(this, path),
                        false);
            } else {
                AppInfoUtils.installApk(DbProvider.getContext(), path);
            }
        }
    }
}
