/*
 * Receiver of a task's lifecycle: onStart and onProgress come from worker threads, while onFinish
 * is delivered on the main thread.
 */
package cn.com.zenvinia.alsace.download;

public interface ProgressListener {

    /**
     * 开始传输
     */
    void onStart(int downloadId, DownloadInfo info);

    /**
     * 下载中
     */
    void onProgress(int downloadId, DownloadInfo info, long start, long totalSize);

    /**
     * 下载结束(成功或失败)
     */
    void onFinish(int downloadId, DownloadInfo info);
}
