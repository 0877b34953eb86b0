/*
 * Lets UploadTask.notifyResult post a callback and its result to the main thread when an upload
 * finishes on another thread.
 */
package cn.com.zenvinia.alsace.cache;

class UploadResultRunnable implements Runnable {
  final UploadTask task;
  final ResultCallback callback;
  final UploadResult result;

  UploadResultRunnable(UploadTask task, ResultCallback callback,
                               UploadResult result) {
    this.task = task;
    this.callback = callback;
    this.result = result;
  }

  @Override
  public void run() {
    callback.onResult(result);
  }
}
