/*
 * Callback through which a task reports its end: success with the saved path, or failure with a
 * message.
 */
package cn.com.zenvinia.alsace.download;

public interface DownloadListener {

    void onTaskSuccess(int taskID, DownloadTask downloadTask, String savePath);

    void onTaskFailure(int taskID, DownloadTask downloadTask, String message);

}
