/*
 * Mutable outcome handed to ResultCallback and filled through chained setters that return this.
 * Code -1 marks failure, 1 a URL served from cache and 2 a fresh upload. On success, data holds
 * the URL and key holds the path's hash.
 */
package cn.com.zenvinia.alsace.cache;

public class UploadResult {

  private int key;
  private Object data;
  private int code;
  private String message;
  private UploadTask task;
  /**
   * Defaults to false, so only results explicitly marked true count as success.
   */
  private boolean success;

  public UploadResult setTask(UploadTask task) {
    this.task = task;
    return this;
  }

  public UploadResult setKey(int key) {
    this.key = key;
    return this;
  }

  public UploadResult setData(Object data) {
    this.data = data;
    return this;
  }

  public UploadResult setCode(int code) {
    this.code = code;
    return this;
  }

  public UploadResult setMessage(String message) {
    this.message = message;
    return this;
  }

  public int getKey() {
    return key;
  }

  public Object getData() {
    return data;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public boolean isSuccess() {
    return success;
  }

  public UploadResult setSuccess(boolean success) {
    this.success = success;
    return this;
  }
}
