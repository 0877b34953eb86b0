/*
 * Carries a callback and its result to the main thread for ImageUploader.notifyResult, which
 * delivers it there when run.
 */
package cn.com.zenvinia.alsace.cache;

class ManagerResultRunnable implements Runnable {
  final ImageUploader manager;
  final ResultCallback callback;
  final UploadResult result;

  ManagerResultRunnable(ImageUploader manager, ResultCallback callback,
                                  UploadResult result) {
    this.manager = manager;
    this.callback = callback;
    this.result = result;
  }

  @Override
  public void run() {
    callback.onResult(result);
  }
}
