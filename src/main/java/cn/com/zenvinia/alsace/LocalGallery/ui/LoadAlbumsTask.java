/*
 * Loads album buckets on a background thread and hands them to the owning fragment on the UI
 * thread. loadBuckets picks the media-store or local listing by the fragment's useMediaStore flag,
 * sorts it, then puts a recent-photos bucket at the top. onBucketsLoaded stores the list in the
 * fragment, attaches or refreshes its adapter and passes the list to the hosting activity.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.database.Cursor;
import android.os.AsyncTask;

import cn.com.zenvinia.alsace.LocalGallery.model.BucketInfo;
import cn.com.zenvinia.alsace.utils.MediaQueryUtil;

import java.util.List;

class LoadAlbumsTask extends AsyncTask {

    final LocalAlbumFragment fragment;

    LoadAlbumsTask(LocalAlbumFragment localalbumfragment) {
        super();
        fragment = localalbumfragment;
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        return loadBuckets(aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        onBucketsLoaded((List) obj);
    }

    protected List<BucketInfo> loadBuckets(Object... aobj) {
        List<BucketInfo> buckets;
        if (fragment.useMediaStore) {
            buckets = MediaQueryUtil
                    .listBuckets(fragment.getActivity());
        } else {
            buckets = MediaQueryUtil
                    .listLocalBuckets(fragment.getActivity());
        }
        // Sorting runs before the recent entry is inserted, so that entry stays at index 0, ahead
        // of the camera bucket.
        if (buckets != null) {
            LocalAlbumFragment.sortBuckets(buckets);
        }
        if (buckets != null && buckets.size() > 0) {
            Cursor cursor = null;
            try {
                cursor = MediaQueryUtil.queryRecentImages(
                        fragment.getActivity(), 1);
                // The query asks for one row, the newest image, and its file path becomes the
                // cover of the "recent_id" bucket, which the adapter checks to hide the count.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToPosition(0);
                    String recent_path = cursor.getString(cursor
                            .getColumnIndex("_data"));
                    BucketInfo bucketInfo = new BucketInfo("recent_id",
                            "最近照片");
                    bucketInfo.setCover(recent_path, 0L);
                    buckets.add(0, bucketInfo);
                }
            } catch (Throwable t) {
                // Any failure during the query returns the sorted list without the recent entry,
                // and finally still closes the cursor.
                return buckets;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return buckets;
    }

    protected void onBucketsLoaded(List<BucketInfo> list) {
        // A null activity means the fragment is detached, so the result is dropped.
        if (fragment.getActivity() != null) {
            fragment.buckets = list;
            // No adapter yet means this is the first load, so the footer is added and the adapter
            // attached; later loads only notify the adapter.
            if (fragment.albumList.getRefreshableView().getAdapter() == null) {
                fragment.albumList.getRefreshableView().addFooterView(fragment.createFooterView());
                fragment.albumList.getRefreshableView().setAdapter(fragment.albumAdapter);
            } else {
                fragment.refreshAdapter();
            }
            LocalAlbumActivity localAlbumActivity = ((LocalAlbumActivity) fragment
                    .getActivity());
            if (localAlbumActivity != null) {
                localAlbumActivity.setAlbumList(list);
            }
        }
    }
}
