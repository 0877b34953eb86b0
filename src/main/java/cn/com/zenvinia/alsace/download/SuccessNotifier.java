/*
 * Main-thread runnable that hands a successful task's DownloadInfo to its ProgressListener's
 * onFinish when a listener is present.
 */
package cn.com.zenvinia.alsace.download;

class SuccessNotifier implements Runnable {
    final DownloadTask task;
    final DownloadInfo info;

    SuccessNotifier(DownloadTask task, DownloadInfo info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public void run() {
        if (task.listenerRef != null && task.listenerRef.get() != null) {
            task.listenerRef.get().onFinish(task.taskId, info);
        }
    }
}
