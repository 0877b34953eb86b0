/*
 * Replacement for the Tencent cloud upload SDK's photo task: the bytes to store, the bucket, the
 * signature that authorises the upload and the listener to tell (see UploadManager).
 */
package com.tencent.upload.task.impl;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;

import java.util.concurrent.atomic.AtomicInteger;

public class PhotoUploadTask {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int taskId = NEXT_ID.getAndIncrement();
    private final byte[] data;
    private final IUploadTaskListener listener;
    private String bucket;
    private String auth;

    public PhotoUploadTask(byte[] data, IUploadTaskListener listener) {
        this.data = data;
        this.listener = listener;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public byte[] getData() {
        return data;
    }

    public String getBucket() {
        return bucket;
    }

    public String getAuth() {
        return auth;
    }

    public IUploadTaskListener getListener() {
        return listener;
    }

    /** Tells the listener the task's new state. */
    public void setState(ITask.TaskState state) {
        if (listener != null) {
            listener.onUploadStateChange(state);
        }
    }
}
