/*
 * Shows the photo albums as a list, each row with a square cover, title, image count and a badge
 * with the selected count for that album. Setup follows the lifecycle: onCreate sizes the covers
 * and creates the inflater and adapter, onCreateView binds the list, and onResume either starts
 * LoadAlbumsTask when no buckets are set or attaches the adapter to buckets given through
 * setBuckets. AlbumAdapter reads the buckets field directly, so refreshAdapter must follow any
 * change to that list. A footer row opens the system picker, and a click on a row opens that album
 * through LocalAlbumActivity.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zenvinia.alsace.LocalGallery.model.BucketInfo;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.library.image.ImageLoader;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LocalAlbumFragment extends LocalClusterPhotoListFragment {

    private static String cameraDirPath = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
    /**
     * The id is the decimal string of the hash of the lowercased camera folder path;
     * BucketDateComparator compares bucket ids with it to keep the camera bucket first.
     */
    static String cameraDirId = String.valueOf(cameraDirPath.toLowerCase()
            .hashCode());
    private LayoutInflater inflater2;
    AlbumAdapter albumAdapter;
    HPullToRefreshListView albumList;
    /**
     * Null means not loaded yet, and onResume uses that to decide whether to run the load task.
     */
    List<BucketInfo> buckets = null;
    private ImageLoader imageLoader2 = ImageLoader.getInstance();
    private int coverWidth;
    private int coverHeight;
    /**
     * LoadAlbumsTask reads this to choose between the media-store listing and the local listing.
     */
    boolean useMediaStore = true;
    private static Comparator<BucketInfo> bucketComparator = new BucketDateComparator();

    public LocalAlbumFragment() {}

    public void setBuckets(List<BucketInfo> list) {
        this.buckets = list;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(getLayoutResId(), viewGroup, false);
        bindViews(inflate);
        return inflate;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.qz_fragment_local_album;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both steps read from the attached activity, its resources and its inflater; the adapter
        // and inflater they create are later used by onResume, the load task and footer creation.
        initFromActivity();
        buildSectionOffsets();
    }

    @Override
    public void onResume() {
        super.onResume();
        buildPlaceholderUri();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void bindViews(View view) {
        albumList = (HPullToRefreshListView) view.findViewById(R.id.album_list);
        albumList.getRefreshableView().setOnItemClickListener(new AlbumItemClickListener());
    }

    private void initFromActivity() {
        coverWidth = getResources().getDimensionPixelSize(R.dimen.network_album_cover_width);
        // Height equals width, so album covers and the footer's image area are square.
        coverHeight = coverWidth;
    }

    private void buildSectionOffsets() {
        inflater2 = getActivity().getLayoutInflater();
        albumAdapter = new AlbumAdapter();
    }

    @Override
    public void refreshAdapter() {
        if (albumAdapter != null) {
            albumAdapter.notifyDataSetChanged();
        }
    }

    private void buildPlaceholderUri() {
        // Buckets already supplied through setBuckets skip loading, and the adapter is only
        // attached while the list has none.
        if (buckets == null) {
            loadAlbums();
        } else if (albumList.getRefreshableView().getAdapter() == null) {
            albumList.getRefreshableView().setAdapter(albumAdapter);
            albumList.getRefreshableView().addFooterView(createFooterView());
        }
    }

    private void loadAlbums() {
        new LoadAlbumsTask(this).execute();
    }

    final View createFooterView() {
        // inflater2 is only set in onCreate, so this must not run before then; the footer image
        // gets the same size and margins as the album covers.
        LinearLayout inflate = (LinearLayout) inflater2
                .inflate(R.layout.qz_item_listpage_photo_select_item, null);
        View findViewById = inflate.findViewById(R.id.id_select_photo_from_system);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                coverWidth, coverHeight);
        layoutParams.setMargins(5, 5, 0, 5);
        findViewById.setLayoutParams(layoutParams);
        inflate.setOnClickListener(new SystemPickClickListener(this));
        return inflate;
    }

    class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // buckets can still be null before the first load finishes, so the count falls back to
            // 0.
            return buckets == null ? 0 : buckets.size();
        }

        @Override
        public Object getItem(int i) {
            return getBucket(i);
        }

        public BucketInfo getBucket(int i) {
            // Positions outside the list give null rather than throwing, and callers treat null as
            // nothing to show.
            return (buckets == null || i < 0 || i >= buckets.size()) ? null : (BucketInfo) buckets.get(i);
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            AlbumViewHolder viewHolder;
            // A recycled row keeps its AlbumViewHolder in the tag, so view lookups and cover
            // sizing happen only when a row is first inflated.
            if (view == null) {
                view = inflater2.inflate(R.layout.qz_item_listpage_photo_albumitem, null);
                viewHolder = new AlbumViewHolder();
                viewHolder.coverView = (ImageView) view.findViewById(R.id.album_item_cover);
                viewHolder.titleView = (TextView) view.findViewById(R.id.album_item_title);
                viewHolder.countView = (TextView) view.findViewById(R.id.album_item_count);
                viewHolder.selectedCountView = (TextView) view.findViewById(R.id.album_selected_item_count);
                viewHolder.selectedLayout = (LinearLayout) view.findViewById(R.id.album_select_count);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        coverWidth, coverHeight);
                layoutParams.setMargins(5, 5, 0, 5);
                viewHolder.coverView.setLayoutParams(layoutParams);
                view.setTag(viewHolder);
            } else {
                viewHolder = (AlbumViewHolder) view.getTag();
            }
            BucketInfo bucket = getBucket(i);
            if (bucket != null) {
                viewHolder.titleView.setText(bucket.getName());
                // The "recent_id" bucket added by LoadAlbumsTask hides its count; INVISIBLE keeps
                // the view's space in the layout.
                if (bucket.getId().equals("recent_id")) {
                    viewHolder.countView.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.countView.setVisibility(View.VISIBLE);
                    viewHolder.countView.setText(String.format(
                            " (%d)", bucket.getImageCount()));
                }
                viewHolder.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader2.displayImage(viewHolder.coverView,
                        bucket.getCover());
                // The activity supplies a count for each bucket; zero or less removes the badge
                // with GONE, otherwise the badge shows the number.
                int bucketCount = ((LocalAlbumActivity) getActivity())
                        .getBucketCount(bucket);
                if (bucketCount <= 0) {
                    viewHolder.selectedLayout
                            .setVisibility(View.GONE);
                } else {
                    viewHolder.selectedLayout
                            .setVisibility(View.VISIBLE);
                    viewHolder.selectedCountView.setText(Integer
                            .toString(bucketCount));
                }
            }
            return view;
        }
    }

    static class AlbumViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView countView;
        TextView selectedCountView;
        LinearLayout selectedLayout;
    }

    private class AlbumItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            // The activity can be null after detaching, in which case the click is ignored.
            LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
            if (activity != null) {
                BucketInfo bucket = albumAdapter
                        .getBucket(i);
                // A missing bucket, a zero image count or an empty name shows an empty-album toast
                // instead of opening the album.
                if (bucket == null || bucket.getImageCount() <= 0 || bucket.getName() == null || bucket.getName().length() == 0) {
                    showToast("该分类为空！");
                } else {
                    activity.openAlbum(bucket);
                }
            }
        }
    }

    /**
     * Sorts in place with the shared comparator and leaves a null list alone; LoadAlbumsTask calls
     * it before inserting the recent entry.
     */
    public static void sortBuckets(List<BucketInfo> list) {
        if (list != null) {
            Collections.sort(list, bucketComparator);
        }
    }
}
