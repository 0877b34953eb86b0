/*
 * A single shared uploader sends local images to cloud photo storage and remembers the returned
 * URL for each file path. uploadFile and uploadImage lead to startUpload, which registers an
 * UploadTask under the path's hash. The task then either goes to a two-thread pool or waits in a
 * queue until the credential reply in onBusinessResult supplies app id, bucket and sign. Tasks
 * report back through the TaskListener methods, which drop them from the in-flight map and, on
 * success, cache the URL so a later request for that path is answered at once.
 */
package cn.com.zenvinia.alsace.cache;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.com.zenvinia.alsace.module.mainFrame.service.MainFrameService;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;
import cn.com.zenvinia.library.base.BusinessCallback;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.library.util.FileUtils;
import cn.com.zenvinia.library.util.LazyValue;
import cn.com.zenvinia.library.util.NetworkState;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageUploader implements TaskListener, BusinessCallback {

  /**
   * getInstance passes null to the holder because its parameter type is Void; the holder's create
   * method builds the ImageUploader.
   */
  private static LazyValue<ImageUploader, Void> holder = new ImageUploaderHolder();
  private final ExecutorService executor;
  private String appId;
  /**
   * Keyed by filePath.hashCode(), the same key UploadTask computes, while urlCache is keyed by the
   * full path.
   */
  private volatile SparseArray<UploadTask> tasks;
  private volatile android.support.v4.util.ArrayMap<String, String> urlCache;
  /**
   * Besides holding tasks that wait for credentials, this list is the lock shared by startUpload
   * and onBusinessResult.
   */
  private volatile ArrayList<UploadTask> pendingTasks;
  private String bucket;
  private String sign;
  private final LoginDataManager loginManager;

  /**
   * Package-private, so instances come from ImageUploaderHolder.
   */
  ImageUploader() {
    loginManager = LoginDataManager.getInstance();
    // Used only through submit, so the two threads simply bound how many tasks decode and start
    // uploads at once.
    executor = Executors.newScheduledThreadPool(2);
    tasks = new SparseArray<UploadTask>();
    urlCache = new android.support.v4.util.ArrayMap<String, String>();
    pendingTasks = new ArrayList<UploadTask>();
    // request the upload credentials ahead of the first upload
    MainFrameService.getInstance().requestQCloud(loginManager.getUserId(), this);
  }

  public static ImageUploader getInstance() {
    return holder.get(null);
  }

  /**
   * Quality 0 makes UploadTask decode at full size first, downsampling only after an out-of-memory
   * error.
   */
  public void uploadFile(String filePath, ResultCallback callback) {
    this.startUpload(1, filePath, 0, callback);
  }

  public void uploadImage(LocalImageInfo imageInfo, ResultCallback callback) {
    this.startUpload(1, imageInfo.getPath(), imageInfo.quality, callback);
  }

  /**
   * Tasks are keyed by filePath.hashCode(). A path already in flight returns with no callback
   * here. A path with a cached URL gets a success with code 1 and that URL instead of a new upload.
   * An empty path gets code -1.
   */
  private void startUpload(int imageKey, String filePath, int quality, ResultCallback callback) {
    UploadResult result = null;
    if (TextUtils.isEmpty(filePath)) {
      if (callback != null) {
        result = new UploadResult();
        result.setCode(-1).setMessage("找不到本地文件！");
      }
    } else {
      int key = filePath.hashCode();
      if (tasks.get(key) == null) {
        String url = urlCache.get(filePath);
        // A cached value that fails FileUtils.isUrl is ignored and the file is uploaded again.
        if (!TextUtils.isEmpty(url) && FileUtils.isUrl(url)) {
          if (callback != null) {
            result = new UploadResult();
            result.setSuccess(true).setKey(key).setData(url).setCode(1).setMessage("已经上传过了！");
          }
        } else {
          UploadTask task = UploadTask.create(imageKey, filePath, callback, this);
          if (task != null) {
            // Registered before queuing, so isUploading is true and repeat calls for the path are
            // ignored even while the task waits for credentials.
            tasks.put(task.key, task);
            boolean queued = false;
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(bucket) || TextUtils
                .isEmpty(sign)) {
              // credentials not known yet: queue the task until they arrive
              synchronized (pendingTasks) {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(bucket) || TextUtils
                    .isEmpty(sign)) {
                  // Only the first queued task sends a new credential request; later ones wait for
                  // the same reply.
                  if (pendingTasks.size() == 0) {
                    MainFrameService.getInstance().requestQCloud(loginManager.getUserId(), this);
                  }
                  // Quality is set before queuing because onBusinessResult later supplies only the
                  // credentials.
                  task.setQuality(quality);
                  pendingTasks.add(task);
                  queued = true;
                }
              }
            }
            // Credentials known, or they arrived between the two checks above: submit now.
            if (!queued) {
              task.setAppId(appId);
              task.setBucket(bucket);
              task.setSign(sign);
              task.setQuality(quality);
              executor.submit(task);
            }
          }
        }
      }
    }
    // On the upload path result stays null, so nothing is reported here and the task reports on
    // its own later.
    notifyResult(callback, result);
  }

  /**
   * Calls the callback directly on the main thread; from any other thread it posts a
   * ManagerResultRunnable instead.
   */
  private void notifyResult(ResultCallback callback, UploadResult result) {
    if (callback != null && result != null) {
      if (NetworkState.isMainThread()) {
        callback.onResult(result);
      } else {
        NetworkState.runOnMainThread(new ManagerResultRunnable(this, callback, result));
      }
    }
  }

  /**
   * Returns a URL only after onSuccess stored one for exactly this path string.
   */
  public String getCachedUrl(String filePath) {
    return !TextUtils.isEmpty(filePath) ? urlCache.get(filePath) : null;
  }

  public boolean isUploading(String filePath) {
    return !TextUtils.isEmpty(filePath) && tasks.get(filePath.hashCode()) != null;
  }

  /**
   * Only tasks whose UploadManager upload has started can be cancelled; the final clear also drops
   * queued or not-yet-run entries from the map.
   */
  public void cancelAll() {
    if (tasks.size() > 0) {
      synchronized (tasks) {
        int size = tasks.size();
        if (size > 0) {
          // Backwards: a confirmed cancel removes its task from the map (onCancel).
          for (int i = size - 1; i >= 0; i--) {
            int key = tasks.keyAt(i);
            tasks.get(key).cancel();
          }
        }
      }
      tasks.clear();
    }
  }

  @Override
  public void onStart(UploadTask task) {

  }

  @Override
  public void onSuccess(UploadTask task, String url) {
    if (task != null) {
      String filePath = task.getFilePath();
      if (!TextUtils.isEmpty(filePath)) {
        tasks.remove(filePath.hashCode());
        urlCache.put(filePath, url);
      }
    }
  }

  @Override
  public void onError(UploadTask task, String error) {
    if (task != null) {
      String filePath = task.getFilePath();
      if (!TextUtils.isEmpty(filePath)) {
        tasks.remove(filePath.hashCode());
      }
    }
  }

  @Override
  public void onCancel(UploadTask task) {
    if (task != null) {
      String filePath = task.getFilePath();
      if (!TextUtils.isEmpty(filePath)) {
        tasks.remove(filePath.hashCode());
      }
    }
  }

  @Override
  public void onProgress(UploadTask task, long totalSize, long uploadedSize) {

  }

  @Override
  public void onBusinessResult(ResponseInfo info) {
    if (info != null) {
      // Only taskID 201, the credential reply, is handled; other replies are ignored.
      switch (info.taskID) {
        // upload credentials (app id, bucket, sign)
        case 201:
          // A non-zero code leaves any earlier credentials in place, so the queue is judged
          // against them.
          if (info.getCode() == 0) {
            MessageLite body = info.getData();
            if (body != null && body instanceof CloudMine.QCloudAns) {
              CloudMine.QCloudAns cloudAns = (CloudMine.QCloudAns) body;
              this.appId = cloudAns.getAppId();
              this.bucket = cloudAns.getBucket();
              this.sign = cloudAns.getSign();
            }
          }
          // The queue is drained on every credential reply, whether it succeeded or not. If all
          // three values are set, the tasks are submitted; otherwise each waiting task frees its
          // path, its caller gets code -1 and the queue is emptied.
          if (pendingTasks.size() > 0) {
            // Checked once before the loop, so every queued task gets the same decision.
            boolean canUpload = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(bucket) && !TextUtils
                .isEmpty(sign);
            synchronized (pendingTasks) {
              for (UploadTask t : pendingTasks) {
                if (canUpload) {
                  t.setAppId(appId);
                  t.setBucket(bucket);
                  t.setSign(sign);
                  executor.submit(t);
                } else {
                  // onError frees the path in tasks before the caller hears of the failure.
                  onError(t, info.getMsg());
                  UploadResult ret = new UploadResult();
                  ret.setCode(-1).setMessage("服务器信息初始化失败！");
                  notifyResult(t.getCallback(), ret);
                }
              }
              pendingTasks.clear();
            }
          }
          break;
        default:
          break;
      }
    }
  }
}
