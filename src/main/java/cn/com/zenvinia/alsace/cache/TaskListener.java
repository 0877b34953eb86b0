/*
 * Hooks an UploadTask calls on its owner; ImageUploader acts only on success, error and cancel.
 */
package cn.com.zenvinia.alsace.cache;

public interface TaskListener {
  void onStart(UploadTask uploadTask);

  void onProgress(UploadTask uploadTask, long totalSize, long uploadedSize);

  void onSuccess(UploadTask uploadTask, String url);

  void onCancel(UploadTask uploadTask);

  void onError(UploadTask uploadTask, String error);
}
