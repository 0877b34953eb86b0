/*
 * Single entry point for downloads: getInstance lazily builds one manager that shares one
 * OkHttpClient. enqueue wraps a URL in a DownloadTask, records it in a map keyed by the URL's hash
 * so a second request for the same URL is refused while the first is pending, and submits it to a
 * single-thread executor. The manager is itself each task's DownloadListener, so success or
 * failure removes the entry and lets that URL be downloaded again.
 */
package cn.com.zenvinia.alsace.download;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.com.zenvinia.library.util.LazyValue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class DownloadManager implements DownloadListener {
    private static LazyValue<DownloadManager, Void> instanceHolder = new ManagerFactory();
    private static LazyValue<OkHttpClient, Void> clientHolder = new ClientFactory();
    private OkHttpClient client;
    private final ExecutorService executor;
    private volatile SparseArray<DownloadTask> tasks;

    /**
     * @return 获得DownloadManager单例
     */
    public static DownloadManager getInstance() {
        return instanceHolder.get(null);
    }

    DownloadManager() {
        this.client = clientHolder.get(null);
        // One worker thread is enough because run() only issues OkHttp's asynchronous call; the
        // transfers themselves proceed on OkHttp's threads.
        this.executor = Executors.newSingleThreadExecutor();
        this.tasks = new SparseArray<>();
    }

    /**
     * 下载文件
     * @return 下载任务ID
     */
    public int download(String url, ProgressListener listener) {
        // verifyMode 1 makes the finished file be checked as an APK; a null save path keeps the
        // file in the download cache directory.
        return enqueue(url, null, 1, listener);
    }

    /**
     * 下载文件
     * @param savePath 保存到指定路径
     * @param verifyMode 1 校验APK
     * @return 下载任务ID
     */
    public int enqueue(String url, String savePath, int verifyMode, ProgressListener listener) {
        // -1 signals rejection: an empty URL, a task that could not be created, or a URL already
        // queued.
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        // The ID is the URL's hashCode, so two different URLs with equal hashes share an ID and
        // the later one is rejected as a duplicate.
        int taskID = url.hashCode();
        DownloadTask task = DownloadTask.create(taskID, savePath, url, listener, client, this, verifyMode);
        if (task == null) return -1;
        // The check and the insert share one lock so two callers with the same URL cannot both
        // register.
        synchronized (tasks) {
            // 已经在任务队列里
            if (tasks.get(taskID) != null) {
                return -1;
            }
            tasks.put(taskID, task);
        }
        executor.submit(task);
        return taskID;
    }

    @Override
    public void onTaskSuccess(int taskID, DownloadTask downloadTask, String savePath) {
        if (tasks.get(taskID) != null) {
            synchronized (tasks) {
                tasks.remove(taskID);
            }
        }
    }

    @Override
    public void onTaskFailure(int taskID, DownloadTask downloadTask, String message) {
        if (tasks.get(taskID) != null) {
            synchronized (tasks) {
                tasks.remove(taskID);
            }
        }
    }
}
