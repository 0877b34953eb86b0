/*
 * run executes on ImageUploader's pool once app id, bucket and sign are set. It first builds one
 * UploadManager if none exists, then converts the file and starts a PhotoUploadTask. Failures
 * before the upload starts are reported here, first to the TaskListener and then to the caller
 * with code -1. Later outcomes arrive through UploadTaskListener, which shares the UploadResult
 * created in run.
 */
package cn.com.zenvinia.alsace.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.library.util.Logger;
import cn.com.zenvinia.library.util.NetworkState;

import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.impl.PhotoUploadTask;

import java.io.ByteArrayOutputStream;

/**
 * One upload of one file. It decodes the image, re-encodes it as JPEG and hands the bytes to the
 * shared UploadManager. The task holds the caller's callback until it has reported, so a callback
 * passed inline still hears the outcome.
 */
public class UploadTask implements Runnable {

  private static final String TAG = UploadTask.class.getSimpleName();
  /**
   * Equals filePath.hashCode(), matching the key ImageUploader uses in its task map.
   */
  int key;
  TaskListener listener;
  private ResultCallback callback;
  private String appId;
  private String bucket;
  private String sign;
  /**
   * Assigned only inside run, so cancel has no effect before the upload is handed to the manager.
   */
  private PhotoUploadTask uploadTask;
  /**
   * Static and shared by all tasks, so it is built with the app id of whichever task runs first.
   */
  private static volatile UploadManager uploadManager;
  private String filePath;
  private int mode;
  /**
   * A value of 1 downsamples to roughly 800 pixels on the first decode; 0 decodes at full size
   * first.
   */
  private int quality = 0;

  private UploadTask(int mode, String filePath, ResultCallback callback, TaskListener listener) {
    this.mode = mode;
    this.key = filePath.hashCode();
    this.filePath = filePath;
    this.callback = callback;
    this.listener = listener;
  }

  public static UploadTask create(int mode, String filePath, ResultCallback callback,
      TaskListener listener) {
    // The empty check also covers null, which the constructor's hashCode call could not take.
    return !TextUtils.isEmpty(filePath) ? new UploadTask(mode, filePath, callback, listener) : null;
  }

  /**
   * onCancel fires only when the manager confirms the cancel, so a finished or unstarted task
   * stays unreported.
   */
  public void cancel() {
    if (uploadManager != null && uploadTask != null) {
      if (uploadManager.cancel(uploadTask.getTaskId()) && listener != null) {
        listener.onCancel(this);
      }
    }
  }

  public String getFilePath() {
    return this.filePath;
  }

  public ResultCallback getCallback() {
    return this.callback;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setBucket(String bucket) {
    this.bucket = bucket;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }

  public void setQuality(int quality) {
    this.quality = quality;
  }

  @Override
  public void run() {

    if (listener != null) {
      listener.onStart(this);
    }

    // Double-checked locking on the class with a volatile field means pool threads build one
    // shared manager between them.
    if (uploadManager == null) {
      synchronized (UploadTask.class) {
        if (uploadManager == null) {
          uploadManager =
              new UploadManager(DbProvider.getContext(), appId,
                  Const.FileType.Photo, "persistenceId");
        }
      }
    }

    ResultCallback callback = this.callback;
    UploadResult result = new UploadResult();
    result.setTask(this);
    String filePath = this.filePath;
    Bitmap bitmap;
    byte[] data;
    try {
      bitmap = decodeBitmap(filePath, quality);
      // A null bitmap means the file could not be decoded, or both decode attempts ran out of
      // memory.
      if (bitmap == null) {
        String error = "decode file error filepath=" + filePath;
        Logger.logError(TAG, error);
        if (listener != null) {
          listener.onError(this, error);
        }

        if (callback != null) {
          result.setSuccess(false).setCode(-1).setMessage("上传失败!").setKey(key);
          notifyResult(callback, result);
        }

        return;
      }
      data = compressBitmap(bitmap);
      // The same result object goes to the listener, which fills it when the cloud upload succeeds
      // or fails.
      uploadTask = new PhotoUploadTask(data, new UploadTaskListener(this, callback, result));
      uploadTask.setBucket(bucket);
      uploadTask.setAuth(sign);
      uploadManager.upload(uploadTask);
    } catch (Throwable e) {
      e.printStackTrace();
      if (listener != null) {
        listener.onError(this, e.getMessage());
      }

      if (callback != null) {
        result.setSuccess(false).setCode(-1).setMessage("上传失败!").setKey(key);
        notifyResult(callback, result);
      }
    }
  }

  /**
   * Package-visible so UploadTaskListener can deliver the final result through the same
   * main-thread path.
   */
  void notifyResult(ResultCallback callback, UploadResult result) {
    if (callback != null && result != null) {
      if (NetworkState.isMainThread()) {
        callback.onResult(result);
      } else {
        NetworkState.runOnMainThread(new UploadResultRunnable(this, callback,
            result));
      }
    }
  }

  private Bitmap decodeBitmap(String filePath, int quality) {
    BitmapFactory.Options opt = new BitmapFactory.Options();
    // The bounds-only pass fills outWidth and outHeight without allocating pixels;
    // calculateSampleSize needs those values.
    opt.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(filePath, opt);
    opt.inJustDecodeBounds = false;
    opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
    opt.inPurgeable = true;
    opt.inInputShareable = true;
    if (quality == 1) {
      opt.inSampleSize = calculateSampleSize(opt, 800, 800);
    }
    Bitmap bitmap = null;
    try {
      bitmap = BitmapFactory.decodeFile(filePath, opt);
    } catch (OutOfMemoryError e) {
      Logger.logError(TAG, "outof memory error " + e.getMessage() + " quality:"
          + quality + " size:" + opt.outWidth + " " + opt.outHeight);
      // retry with a smaller sample size
      if (quality == 0) {
        opt.inSampleSize = calculateSampleSize(opt, 800, 800);
      } else {
        opt.inSampleSize = calculateSampleSize(opt, 640, 640);
      }
      try {
        bitmap = BitmapFactory.decodeFile(filePath, opt);
      } catch (OutOfMemoryError e2) {
        Logger.logError(TAG, "outof memory error " + e2.getMessage() + " quality:"
            + quality + " size:" + opt.outWidth + " " + opt.outHeight);
      }
    }
    return bitmap;
  }

  /**
   * Divides each dimension by its target and keeps the larger rounded ratio. For 3000x2000 against
   * 800x800, the width gives round(3.75)=4 and the height round(2.5)=3, so the result is 4.
   * Rounding to nearest means 1100x700 gives round(1.375)=1, leaving the image at full size.
   */
  private int calculateSampleSize(BitmapFactory.Options opt, int reqWidth, int reqHeight) {
    int width = opt.outWidth;
    int height = opt.outHeight;
    int inSampleSize = 1;
    if (width > reqWidth || height > reqHeight) {
      int widthRatio = Math.round(width * 1.0f / reqWidth);
      int heightRatio = Math.round(height * 1.0f / reqHeight);
      inSampleSize = Math.max(widthRatio, heightRatio);
    }
    return inSampleSize;
  }

  private byte[] compressBitmap(Bitmap bitmap) {
    byte[] bytes = null;
    if (bitmap != null) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      try {
        // JPEG at quality 75; if compress throws, whatever was written so far, possibly nothing,
        // is returned.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
      } catch (Exception e) {
        Logger.logError(TAG, "bitmap2 byte error " + e.getMessage());
      }
      bytes = stream.toByteArray();
    }
    return bytes;
  }
}
