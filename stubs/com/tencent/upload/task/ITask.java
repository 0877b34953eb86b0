/*
 * Replacement for the Tencent cloud upload SDK's task states (see UploadManager).
 */
package com.tencent.upload.task;

public interface ITask {
    enum TaskState {
        WAITING, SENDING, SUCCEED, FAILED, CANCEL
    }
}
