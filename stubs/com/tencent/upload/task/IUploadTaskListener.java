/*
 * Replacement for the Tencent cloud upload SDK's task listener; UploadManager calls it from its
 * upload thread.
 */
package com.tencent.upload.task;

import com.tencent.upload.task.data.FileInfo;

public interface IUploadTaskListener {
    void onUploadProgress(long totalSize, long uploadedSize);

    void onUploadSucceed(FileInfo fileInfo);

    void onUploadStateChange(ITask.TaskState taskState);

    void onUploadFailed(int errorCode, String errorMsg);
}
