/*
 * Starts system activities that capture, pick and crop photos, then turns their results back into
 * file paths. Two static fields carry state from a start call to its later result:
 * startCameraCapture sets currentPhotoPath for getCapturedPath, and cropImage sets pendingCropPath
 * for consumeCropResult. Each start must therefore come before its reader, and a second start
 * overwrites the first. When the camera wrote no file at the expected path, resolvePhotoFromIntent
 * recovers one from the returned Intent. openAlbum chooses between the app's LocalAlbumActivity
 * and the system picker, and getSelectedImages reads that album's result.
 */
package cn.com.zenvinia.alsace.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.LocalGallery.ui.LocalAlbumActivity;
import cn.com.zenvinia.alsace.config.AppDirs;
import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public final class CameraUtil {

	/**
	 * Shared and static, so only one capture can be outstanding at a time. getCapturedPath reads
	 * it but never clears it.
	 */
	private static String currentPhotoPath = null;

	/**
	 * Set by cropImage and cleared by every consumeCropResult call.
	 */
	private static String pendingCropPath = null;

	public static String startCameraCapture(Activity activity, String photoDir,
			String photoName, int requestCode) {
		// The two parts are joined without a separator, so photoDir must end with one, e.g.
		// "/sdcard/pics/" plus "a.jpg". The path is stored before the directory check, so it stays
		// set even when null is returned.
		currentPhotoPath = photoDir + photoName;
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		File photoDirFile = new File(photoDir);
		// A missing directory is not created here; the method returns null and starts no activity.
		if (photoDirFile.exists() == false) {
			return null;
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(currentPhotoPath)));
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			// No installed app handles the capture intent, so null tells the caller that nothing
			// was launched.
			return null;

		}
		return currentPhotoPath;
	}

	public static String getCapturedPath(Context context, Intent data,
			String photoDir) {
		Log.e("CameraUtil", "filePath = " + currentPhotoPath);
		// A file at the recorded path wins. Otherwise the Intent is parsed, and photoDir is used
		// only in the inline bitmap case.
		return currentPhotoPath != null && new File(currentPhotoPath).exists() ? currentPhotoPath
				: resolvePhotoFromIntent(context, data, photoDir);
	}

	/**
	 * 从Camera获取图片成功后会在Intent中获取到图片路径 此方法尝试解析该URI来获取图片路径，并解析bitmap将其写入文件
	 *
	 * @param context
	 * @param data
	 * @param photoDir
	 * @return 拍照图片路径 如果失败返回null
	 */
	public static String resolvePhotoFromIntent(Context context, Intent data,
			String photoDir) {
		if (context == null || data == null || photoDir == null) {
			Log.e("CameraUtil", "resolvePhotoFromIntent fail, invalid argument");
			return null;
		}
		String photoPath = null;
		// The whole Intent is turned into a URI string and queried as content. When that gives no
		// rows, the branches below try the Intent's data URI first, then an inline bitmap.
		Uri imageUri = Uri.parse(data.toURI());
		Cursor cursor = context.getContentResolver().query(imageUri, null,
				null, null, null);
		if (cursor == null || cursor.getCount() <= 0) {
			if (data.getData() != null) {
				// The URI path is taken directly as a file path; photoPath stays null when no file
				// exists there.
				String file_path = data.getData().getPath();
				File file = new File(file_path);
				if (file.exists()) {
					photoPath = file_path;
				}
				Log.d("CameraUtil", "photo file from data, path:" + photoPath);

			}
			else if (data.getAction() != null
					&& data.getAction().equals("inline-data")) {
				BufferedOutputStream bos = null;
				try {
					// As in startCameraCapture, photoDir needs a trailing separator. The file name
					// is the current time in milliseconds.
					photoPath = photoDir + System.currentTimeMillis() + ".jpg";

					Bitmap bm = (Bitmap) data.getExtras().get("data");
					File myCaptureFile = new File(photoPath);
					if (!myCaptureFile.exists()) {
						myCaptureFile.createNewFile();
					}

					bos = new BufferedOutputStream(
							new FileOutputStream(myCaptureFile));

					boolean compressed = bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
					// The stream is closed before the result is checked. If compress returns
					// false, the method returns null even though the file was created.
					bos.close();
					if (!compressed) {
						photoPath = null;
					}
					Log.d("CameraUtil", "photo image from data, path:"
							+ photoPath);
				} catch (Exception e) {
					// Any failure, including a missing "data" extra, gives null. The stream is
					// closed here because the normal close was skipped.
					e.printStackTrace();
					photoPath = null;
					if (bos != null) {
						try {
							bos.close();
						} catch (Exception ignored) {
						}
					}
				}
			} else {
				Log.e("CameraUtil", "resolve photo from intent failed");
			}
		} else {
			try {
				// Only the first row is read, and the ORIENTATION column is only logged, never
				// returned.
				cursor.moveToFirst();
				int imageFilePathIndex = cursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				int columnIndex = cursor
						.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
				if (columnIndex >= 0) {
					Log.e("CameraUtil", "orition: " + cursor.getString(columnIndex));
				}
				// If the DATA column is absent its index is -1, so getString throws; the catch
				// prints the error and photoPath stays null.
				photoPath = cursor.getString(imageFilePathIndex);
				Log.d("CameraUtil", "photo from resolver, path:" + photoPath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The cursor is closed on every path, including branches that never read it.
		if (cursor != null) {
			cursor.close();
		}

		return photoPath;
	}

	/**
	 * 打开本地相册选择图片
	 */
	public static void openAlbum(Activity activity, int requestCode,
			int maxSelection,
			ArrayList<LocalImageInfo> alreadySeletedImageList) {
		openAlbum(activity, requestCode, maxSelection,
				alreadySeletedImageList, false);
	}

	public static void openAlbum(Activity activity, int requestCode,
			int maxSelection,
			ArrayList<LocalImageInfo> alreadySeletedImageList,
			boolean needCropPicture) {
		// 如果没有图片就默认去单选页面跳转图库
		boolean hasImage = hasNoImages(activity);
		// hasNoImages is true only when the media query returned no cursor. In that case the
		// system single-image picker is used and maxSelection, the selected list and the crop flag
		// are ignored.
		if (hasImage) {
			CameraUtil.pickImageFromGallery(activity, requestCode);
			return;
		}

		Intent localAlbumIntent = new Intent(activity, LocalAlbumActivity.class);
		// These extras are handed to LocalAlbumActivity; the already-selected list is added only
		// when it is non-null.
		localAlbumIntent.putExtra("CameraUtil_INPUT_MAX", maxSelection);

		if (alreadySeletedImageList != null) {
			localAlbumIntent.putParcelableArrayListExtra(
					"CameraUtil_SELECT_IMG_LIST",
					alreadySeletedImageList);
		}
		localAlbumIntent.putExtra("CameraUtilSELECT_IMG_NEED_CROP",
				needCropPicture);
		// CLEAR_TOP finishes activities above an existing LocalAlbumActivity in the task instead
		// of stacking a new one on top.
		localAlbumIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivityForResult(localAlbumIntent, requestCode);

	}

	/**
	 * 从系统相册单选图片
	 *
	 * @param activity
	 * @param requestCode
	 */
	public static void pickImageFromGallery(Activity activity, int requestCode) {
		final Intent intent = new Intent();
		// ACTION_PICK on the external images URI returns a single image, which arrives as the data
		// of the result Intent.
		intent.setAction(Intent.ACTION_PICK);
		intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 获取相册返回的数据
	 *
	 * @param intent
	 */
	public static ArrayList<LocalImageInfo> getSelectedImages(Intent intent) {
		ArrayList<LocalImageInfo> selImgs = null;
		if (intent != null) {
			// A null Intent or a missing "select_photo_list" extra gives an empty list, so callers
			// never receive null.
			selImgs = intent
					.getParcelableArrayListExtra("select_photo_list");
		}

		if (selImgs == null) {
			selImgs = new ArrayList<LocalImageInfo>();
		}
		return selImgs;
	}

	/**
	 * 图片查询游标为空时返回true
	 */
	private static boolean hasNoImages(Context context) {
		// Queries all images of nonzero size. The cursor is only tested for null and then closed,
		// never read, so an empty cursor still counts as having images.
		Cursor c = MediaQueryUtil.queryBucketCursor(context, null);
		if (c == null) {
			return true;
		}
		c.close();
		return false;
	}


	public static void scanMediaFile(String filePath) {
		// Uses the context from DbProvider, so no caller context is needed. Null MIME types let
		// the scanner infer the type from the file, and a null callback means there is no
		// completion notice.
		MediaScannerConnection.scanFile(DbProvider.getContext(),
				new String[]{filePath}, null, null);
	}

	/**
	 * 裁剪
	 *
	 * @param activity
	 * @param filePath
	 * @param requestCode
	 */
	public static void cropImage(Activity activity, String filePath,
								 int requestCode) {
		Uri uri = Uri.fromFile(new File(filePath));
		// Asks a crop activity for a 1:1 square, 250 by 250 pixels, written as JPEG to a new file,
		// with face detection off.
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setDataAndType(uri, "image/*");
		cropIntent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		cropIntent.putExtra("aspectX", 1);
		cropIntent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		cropIntent.putExtra("outputX", 250);
		cropIntent.putExtra("outputY", 250);
		cropIntent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		cropIntent.putExtra("noFaceDetection", true);
		cropIntent.putExtra("return-data", false);
		// return-data = true 时直接返回 Bitmap 类型数据。 为 false 时，需要将 uri 传入
		File localScanPathDir = new File(AppDirs.imagePhotoDir());
		// mkdir creates only the last folder, so the parent of imagePhotoDir must already exist.
		if (localScanPathDir.exists() == false) {
			localScanPathDir.mkdir();
		}
		File file = new File(AppDirs.imagePhotoDir(), System.currentTimeMillis() + ".jpg");
		// Stored before launching so that consumeCropResult can find the output once the crop
		// activity returns.
		pendingCropPath = file.getAbsolutePath();
		cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(cropIntent, requestCode);
	}

	public static String consumeCropResult() {
		// Reading clears the stored path, so a second call returns null. A path whose file was
		// never written also gives null.
		String filePath = pendingCropPath;
		pendingCropPath = null;
		File file = null;
		if (!TextUtils.isEmpty(filePath)) {
			file = new File(filePath);
		}
		if (file == null || !file.exists()) {
			return null;
		}
		return filePath;
	}

}
