/*
 * Passes the upload library's callbacks on to an UploadTask. Progress and outcomes go first to the
 * task's TaskListener. Success or failure is then written into the shared UploadResult and
 * delivered to the caller on the main thread.
 */
package cn.com.zenvinia.alsace.cache;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;

class UploadTaskListener implements IUploadTaskListener {
  final UploadTask task;
  final ResultCallback callback;
  final UploadResult result;

  UploadTaskListener(UploadTask task, ResultCallback callback,
                               UploadResult result) {
    this.task = task;
    this.callback = callback;
    this.result = result;
  }

  @Override
  public void onUploadProgress(long totalSize, long uploadedSize) {
    if (task.listener != null) {
      task.listener.onProgress(task, totalSize, uploadedSize);
    }
  }

  @Override
  public void onUploadSucceed(FileInfo fileInfo) {
    if (task.listener != null) {
      task.listener.onSuccess(task, fileInfo.url);
    }

    if (callback != null) {
      // Code 2 separates a fresh upload from code 1 for a cached URL; the URL also went to
      // onSuccess above for caching.
      result.setSuccess(true).setCode(2).setMessage("上传成功!").setData(fileInfo.url)
              .setKey(task.key);
      task.notifyResult(callback, result);
    }
  }

  @Override
  public void onUploadStateChange(ITask.TaskState taskState) {

  }

  @Override
  public void onUploadFailed(int errorCode, String errorMsg) {
    if (task.listener != null) {
      task.listener.onError(task, errorMsg);
    }

    if (callback != null) {
      // The library's error code is dropped here; only errorMsg reaches the TaskListener.
      result.setSuccess(false).setCode(-1).setMessage("上传失败!").setKey(task.key);
      task.notifyResult(callback, result);
    }
  }
}
