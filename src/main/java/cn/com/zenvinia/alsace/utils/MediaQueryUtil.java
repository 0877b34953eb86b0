/*
 * Queries Android's MediaStore for external images: by bucket, by recency, within a time window,
 * and as a list of folders (buckets) with cover and count. Methods that return a cursor swallow
 * query errors and return null, and the caller must close any cursor it receives.
 * queryImagesByBucket turns a cursor into LocalImageInfo objects with optional GPS data.
 * listBuckets groups rows inside the SQL, while listLocalBuckets builds buckets from
 * GalleryScanner's folder list instead of the media store.
 */
package cn.com.zenvinia.alsace.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import cn.com.zenvinia.alsace.LocalGallery.manager.GalleryScanner;
import cn.com.zenvinia.alsace.LocalGallery.model.BucketInfo;
import cn.com.zenvinia.alsace.LocalGallery.model.FileInfo;
import cn.com.zenvinia.alsace.LocalGallery.model.GpsInfo;
import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;
import cn.com.zenvinia.alsace.widgets.pictureflow.BucketNames;
import cn.com.zenvinia.library.utils.CursorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供对android本地媒体库的查询操作的接口
 */
public class MediaQueryUtil {

	/**
	 * 多媒体库查询投影
	 */
	private static final String[] mediaProjection = new String[]{
		"DISTINCT " + MediaStore.Images.Media.DATA,
		MediaStore.Images.Media.DATE_MODIFIED,
		MediaStore.Images.Media.LATITUDE,
		MediaStore.Images.Media.LONGITUDE
	};

	/**
	 * 本地资源目录查询投影
	 */
	private static final String[] bucketProjection = new String[] {
			MediaStore.Images.Media.BUCKET_ID,
			MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
			MediaStore.Images.Media.DATE_MODIFIED,
			MediaStore.Images.Media.DATA,
	};

	/**
	 * 相册图片数量查询投影
	 */
	private static final String[] thumbnailProjection = new String[]{
			"DISTINCT " + MediaStore.Images.Media.DATA,
	};

	/**
	 * 本地相册信息
	 * @param context
	 */
	public static ArrayList<LocalImageInfo> getImagesInBucket(Context context,BucketInfo bucketInfo) {
		// A null bucket selects recent images; otherwise the bucket's id is used.
		return queryImagesByBucket(context, bucketInfo == null ? null : bucketInfo.getId());
	}

	/**
	 * 根据相册id查询相册里面的照片
	 * @param context 上下文关联对象
	 * @param bucketId 相册id
	 * @return 本地照片结果集
	 */
	public static ArrayList<LocalImageInfo> queryImagesByBucket(Context context, String bucketId) {
		// Stays null when the query fails or finds no rows, so callers get null rather than an
		// empty list.
		ArrayList<LocalImageInfo> bucketImageList = null;
		Cursor cursor = null;
		try {
			// Only null takes the recent branch. An empty id reaches queryBucketCursor, which then
			// matches every image of nonzero size.
			if (bucketId == null) {
				// 最近照片
				cursor = queryRecentImages(context, 1500);
			} else {
				cursor = queryBucketCursor(context, bucketId);
			}
			if (cursor != null && cursor.getCount() > 0) {
				int count = cursor.getCount();
				bucketImageList = new ArrayList<LocalImageInfo>(count);
				// 列索引
				int column_path = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				int latitude_column_path = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.LATITUDE);
				int longitude_column_path = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.LONGITUDE);
				while (cursor.moveToNext()) {
					String dataPath = cursor.getString(column_path);
					float latitude = cursor.getFloat(latitude_column_path);
					float longitude = cursor.getFloat(longitude_column_path);
					LocalImageInfo imageInfo = LocalImageInfo.fromPath(dataPath);

					// GPS is attached only when both values are nonzero and strictly between -181
					// and 181. A point with latitude 31.2 and longitude 0 therefore gets no
					// location.
					if(imageInfo != null && latitude!=0 && longitude!=0&&latitude<181&&latitude>-181&&longitude<181&&longitude>-181){
						imageInfo.setGpsInfo(new GpsInfo(latitude,longitude));
					}
					// Paths for which LocalImageInfo.fromPath returns null are skipped, so the
					// list can be shorter than the row count.
					if (imageInfo != null) {
						bucketImageList.add(imageInfo);
					}
				}
			}
		} catch (Throwable e) {
			// An error midway keeps the images already added. The result is null if the error came
			// before the list was created.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return bucketImageList;
	}

	/**
	 * query images cursor of bucket </br>
	 */
	public static Cursor queryBucketCursor(Context context, String bucketId) {
		String selection = null;
		String[] selectionArgs = null;
		// A null or empty id selects all images of nonzero size; otherwise the id is bound as a
		// selection argument.
		if (isEmptyString(bucketId)) {
			selection = MediaStore.Images.Media.SIZE + ">0";
		} else {
			selection = MediaStore.Images.Media.BUCKET_ID + "=? and "
					+ MediaStore.Images.Media.SIZE + ">0";
			selectionArgs = new String[]{bucketId};
		}
		Cursor cursor = null;
		try {
			// Rows come newest first by modification time. The "DISTINCT " prefix on the first
			// projected column turns the query into SELECT DISTINCT, so duplicate rows are
			// dropped.
			cursor = context.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					mediaProjection, selection, selectionArgs,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		} catch (Throwable e) {
		}
		return cursor;
	}

	/**
	 * 根据指定参数查询最近图片游标
	 */
	public static Cursor queryRecentImages(Context context, int limit) {
		// Returns up to limit images of at least 20480 bytes, newest first, with no time bound.
		return queryImagesCursor(context, limit, 20480, false);
	}




	/**
	 * 查询指定时间范围内的图片
	 */
	public static Cursor queryImagesBetween(Context context, int size,
											long start, long stop) {
		// start and stop are in milliseconds and are divided by 1000 because DATE_MODIFIED is in
		// seconds; 5,999 ms becomes 5. Both bounds are inclusive after truncation.
		StringBuilder sb = new StringBuilder();
		sb.append(MediaStore.Images.Media.SIZE);
		sb.append(">=");
		sb.append(size);
		sb.append(" and ");
		sb.append(MediaStore.Images.Media.DATE_MODIFIED);
		sb.append(" >= ");
		sb.append(start / 1000);
		sb.append(" and ");
		sb.append(MediaStore.Images.Media.DATE_MODIFIED);
		sb.append(" <= ");
		sb.append(stop / 1000);
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					mediaProjection, sb.toString(), null,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		} catch (Throwable e) {
		}
		return cursor;
	}

	/**
	 * 更具指定参数查询图片游标
	 */
	public static Cursor queryImagesCursor(Context context, int limit,
										   int size, boolean untilNow) {
		// size is a minimum byte count.
		StringBuilder sb = new StringBuilder();
		sb.append(MediaStore.Images.Media.SIZE);
		sb.append(">=");
		sb.append(size);
		// With untilNow, images whose modification time is later than the current second are
		// excluded.
		if (untilNow) {
			sb.append(" and ");
			sb.append(MediaStore.Images.Media.DATE_MODIFIED);
			sb.append("<=");
			sb.append(System.currentTimeMillis() / 1000);
		}
		Cursor cursor = null;
		try {
			// The limit rides on the sort order string, which follows ORDER BY, e.g.
			// "date_modified DESC limit 1500".
			cursor = context.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					mediaProjection,
					sb.toString(),
					null,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC limit "
							+ limit);
		} catch (Throwable e) {
		}
		return cursor;
	}

	/**
	 * 列出本机上的桶
	 */
	public static List<BucketInfo> listBuckets(Context context) {
		List<BucketInfo> buckets = null;
		Cursor cursor = null;
		try {
			// The ")" and "(" in the selection rely on the provider wrapping it in parentheses.
			// The query becomes grouped by the first projected column, the bucket id, so each
			// bucket yields one row.
			cursor = context.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					bucketProjection, MediaStore.Images.Media.SIZE + ">0) GROUP BY (1",
					null, "MAX(" + MediaStore.Images.Media.DATE_MODIFIED
							+ ") DESC");
			// Sorting by MAX of the modification time puts the bucket with the newest image first.
			if (cursor != null && cursor.getCount() > 0) {

				buckets = new ArrayList<BucketInfo>();
				while (cursor.moveToNext()) {
					String id = cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
					String name = cursor
							.getString(cursor
									.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
					// Rows that lack an id or a name are dropped.
					if (isEmptyString(id) || isEmptyString(name)) {
						continue;
					}
					BucketInfo bucket = new BucketInfo(id, name);
					// contains relies on BucketInfo's equality, so a repeated bucket keeps the
					// cover from its first row.
					if (!buckets.contains(bucket)) {
						bucket.setCover(cursor.getString(cursor
								.getColumnIndex(MediaStore.Images.Media.DATA)),
								cursor.getLong(cursor
										.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)));
						buckets.add(bucket);
					}
				}
				for(BucketInfo bucket : buckets){
					// Runs one extra count query per bucket. The id is quoted into the selection
					// string rather than bound as an argument.
					String selection = MediaStore.Images.Media.BUCKET_ID + "='" + bucket.getId() + "' and "
							+ MediaStore.Images.Media.SIZE + ">0";
					int imageCount = CursorUtil.queryCount(context,MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									thumbnailProjection,
									selection
							);
					bucket.setImageCount(imageCount);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return buckets;
	}

	/**
	 * null or empty string </br>
	 */
	private static boolean isEmptyString(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 列出本机桶
	 */
	public static List<BucketInfo> listLocalBuckets(Context context) {
        List<BucketInfo> buckets = null;
		// Returns null when storage is not mounted, which differs from the empty list returned
		// when the scanner found no folders.
		if (!Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			return null;
		}
		GalleryScanner galleryScanner = GalleryScanner.getInstance(context);
        buckets = new ArrayList<BucketInfo>();
        ArrayList<FileInfo> fileDirs = galleryScanner.getFiles();
        for(int i=0;i<fileDirs.size();i++){
            FileInfo fileDir = fileDirs.get(i);
            String path = fileDir.getFilePath();
            // The bucket id is hashBucketId of the folder path, not a MediaStore bucket id.
            BucketInfo bucket = new BucketInfo(hashBucketId(path), BucketNames.getDisplayName(path));
            bucket.setCover(fileDir.getThumbPath(), fileDir.getLastModTime());
            bucket.setImageCount(fileDir.getImageCount());
            buckets.add(bucket);
        }
		return buckets;
	}

    public static String hashBucketId(String realPath) {
        // Lowercasing first gives paths that differ only in case the same id. The id is a decimal
        // hash, may begin with "-", and two folders can collide.
        return String.valueOf(realPath.toLowerCase().hashCode());
    }

}
