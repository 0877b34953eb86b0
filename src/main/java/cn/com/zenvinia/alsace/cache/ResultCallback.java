/*
 * Receives an UploadResult for an upload request, always on the main thread.
 */
package cn.com.zenvinia.alsace.cache;

public interface ResultCallback {

  void onResult(UploadResult result);

}
