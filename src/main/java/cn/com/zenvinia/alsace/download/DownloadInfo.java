/*
 * Mutable result record passed to ProgressListener callbacks; the download code fills in state,
 * message and saved path as a task moves on.
 */
package cn.com.zenvinia.alsace.download;

public class DownloadInfo {
    private DownloadTask task;
    /**
     * 0 means failure and is also the start value; ResponseCallback sets 1 after a fresh transfer
     * and 2 when a cached file of matching length is reused.
     */
    private int state = 0;
    private String message;
    private String path;

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
