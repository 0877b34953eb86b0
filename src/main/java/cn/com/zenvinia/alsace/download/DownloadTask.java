/*
 * One download job: create checks inputs and fills a task, and run, called on the manager's
 * executor, reports onStart and hands an asynchronous OkHttp request to ResponseCallback. That
 * callback writes the file, then calls resolveCachePath to place it at the requested save path and
 * handleSuccess or handleError to finish. Both end points first tell the DownloadListener, which
 * drops the task, and then deliver onFinish to the ProgressListener on the main thread, directly
 * or through SuccessNotifier or FailureNotifier.
 */
package cn.com.zenvinia.alsace.download;

import android.text.TextUtils;
import android.util.Log;

import cn.com.zenvinia.library.util.AppInfoUtils;
import cn.com.zenvinia.library.util.FileUtil;
import cn.com.zenvinia.library.util.FileUtils;
import cn.com.zenvinia.library.util.NetworkState;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DownloadTask implements Runnable {
    private static final String TAG = DownloadTask.class.getSimpleName();
    /**
     * 下载任务ID
     */
    int taskId;
    /**
     * 保存路径
     */
    private String saveDir;

    String url;
    private OkHttpClient client;
    private Call call;
    private DownloadListener callback;
    /**
     * Held strongly until the task ends: callers pass listeners that nothing else keeps, so a weak
     * reference could be collected in the middle of a download.
     */
    AtomicReference<ProgressListener> listenerRef;
    /**
     * 1 requires the result to pass AppInfoUtils.isValidApk; any other value skips the check.
     */
    private int verifyMode = 0;

    public static DownloadTask create(
            int taskID,
            String savePath,
            String url,
            ProgressListener listener,
            OkHttpClient client,
            DownloadListener callback,
            int verifyMode) {
        DownloadTask task = null;
        // Returns null without a client or URL; DownloadManager turns that into -1.
        if (client != null && !TextUtils.isEmpty(url)) {
            task = new DownloadTask();
            task.taskId = taskID;
            task.saveDir = savePath;
            task.url = url;
            task.listenerRef = new AtomicReference<>(listener);
            task.client = client;
            task.callback = callback;
            task.verifyMode = verifyMode;
        }
        return task;
    }

    @Override
    public void run() {
        final DownloadInfo info = new DownloadInfo();
        info.setTask(this);
        // onStart runs on the executor thread, before any network work.
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onStart(taskId, info);
        }
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            call = client.newCall(request);
            call.enqueue(new ResponseCallback(this, info));
        } catch (Exception e) {
            e.printStackTrace();
            handleError(info, e);
        }
    }

    /**
     * Returns saveDir when the file there already has the same checksum or copying into it
     * succeeds, and otherwise the cache file's own path; with no saveDir the cache path comes back
     * unchanged.
     */
    final String resolveCachePath(File file) {
        String path = file.getAbsolutePath();
        if (!TextUtils.isEmpty(saveDir)) {
            File aim = new File(saveDir);
            boolean move = false;
            if (aim.exists()) {
                // 比较指定保存文件是否相同
                String aimMD5 = FileUtils.checksum(aim);
                String sourceMD5 = FileUtils.checksum(file);
                // An empty checksum counts as different, so the target is deleted and written
                // again.
                if (TextUtils.isEmpty(aimMD5) || !aimMD5.equals(sourceMD5)) {
                    FileUtil.deleteFile(aim);
                    move = true;
                } else {
                    path = saveDir;
                }
            } else {
                // mkdirs creates saveDir as a directory; because it then exists and is not a file,
                // the next block deletes it again before the copy, and move stays true.
                aim.mkdirs();
                move = true;
            }
            if (aim.exists() && !aim.isFile()) {
                FileUtil.deleteFile(aim);
                move = true;
            }
            // If the copy fails, path remains the cache file, and success is still reported with
            // that path.
            if (move && FileUtil.copyFile(file, aim)) {
                path = saveDir;
            }
        }
        return path;
    }

    /**
     * Marks failure, tells the manager to drop the task, then delivers onFinish to the listener on
     * the main thread.
     */
    void handleError(DownloadInfo info, Throwable throwable) {
        // State 0 marks a failure for the listener, also when an invalid APK had reached state 1/2.
        info.setState(0);
        info.setMessage("下载失败[" + throwable.getMessage() + "]!");
        if (callback != null) {
            callback.onTaskFailure(taskId, this, throwable.getMessage());
        }
        if (listenerRef != null) {
            // Called directly when already on the main thread; otherwise a FailureNotifier is
            // posted so listeners may touch UI.
            if (NetworkState.isMainThread()) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onFinish(taskId, info);
                }
            } else {
                NetworkState.runOnMainThread(new FailureNotifier(this, info));
            }
        }
    }

    /**
     * With verifyMode 1 an invalid file is deleted and routed to handleError, which resets the
     * state to 0; otherwise path and message are set, followed by the same two-step notification
     * as in handleError.
     */
    void handleSuccess(DownloadInfo info, String path) {
        boolean isValid = true;
        if (verifyMode == 1) {
            isValid = AppInfoUtils.isValidApk(path);
        }
        if (isValid) {
            info.setPath(path);
            info.setMessage("下载成功!");
            Log.d(TAG, "onSuccess listener is null ?" + (listenerRef == null) + " in task " + taskId);
            if (callback != null) {
                callback.onTaskSuccess(taskId, this, path);
            }
            if (NetworkState.isMainThread()) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onFinish(taskId, info);
                }
            } else {
                NetworkState.runOnMainThread(new SuccessNotifier(this, info));
            }
        } else {
            // 下载到非法的Apk文件,删除
            FileUtil.deleteFile(new File(path));
            handleError(info, new Exception("APK is legal!"));
        }
    }
}
