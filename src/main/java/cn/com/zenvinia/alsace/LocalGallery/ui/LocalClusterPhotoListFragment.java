/*
 * Loads local images on a background AsyncTask and groups them with ImageGrouper, using time and
 * distance thresholds copied from the host LocalAlbumActivity. The result is shown in a
 * pull-to-refresh gesture list. View type 0 shows clustered sections, and any other type shows a
 * flat grid; each list row holds up to columnCount square photos. Calls must come in order:
 * onCreate sizes the columns, onCreateView binds the list and then reads the activity settings and
 * starts the load, and applyResult on the main thread stores the groups, builds the row offsets
 * and installs an adapter. Sectioned rows are mapped to clusters through sectionOffsets with a
 * binary search. Selection state and number badges are read from the activity on every bind.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.LocalGallery.manager.ImageGroup;
import cn.com.zenvinia.alsace.LocalGallery.manager.ImageGrouper;
import cn.com.zenvinia.alsace.LocalGallery.model.BucketInfo;
import cn.com.zenvinia.alsace.LocalGallery.model.GpsInfo;
import cn.com.zenvinia.alsace.LocalGallery.model.GpsInfoObj;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseFragment;
import cn.com.zenvinia.alsace.utils.MediaQueryUtil;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshGestureListView;
import cn.com.zenvinia.alsace.widgets.guide.GuideConfig;
import cn.com.zenvinia.alsace.widgets.guide.GuideDialog;
import cn.com.zenvinia.alsace.widgets.guide.OutsideTouchDialog;
import cn.com.zenvinia.alsace.widgets.imageviewer.AsyncMarkImageView;
import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;
import cn.com.zenvinia.alsace.widgets.pictureflow.GestureListView;
import cn.com.zenvinia.alsace.widgets.pictureflow.QZoneEmptyView;
import cn.com.zenvinia.library.image.ImageLoader;
import cn.com.zenvinia.library.util.DateUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 管理按分类展示的照片列表
 */
public class LocalClusterPhotoListFragment extends AppBaseFragment {
    /**
     * Used when viewType is 0; its row count is totalRows.
     */
    private SectionListAdapter sectionAdapter;
    /**
     * Used for any viewType other than 0; it lays out allImages row by row.
     */
    private PhotoGridAdapter gridAdapter;
    private BucketInfo bucket;
    /**
     * Package-private, so helper classes in this package can reach the list.
     */
    HPullToRefreshGestureListView photoList;
    private LayoutInflater inflater;
    private ImageGrouper photoClusters;
    private ArrayList<ImageGroup> clusters;
    /**
     * Set once in computeColumnSize; columnHeight equals it, so every photo cell is square.
     */
    private int columnWidth;
    private int columnHeight;
    /**
     * First flat row of each cluster, in ascending order. For example, if one cluster spans 2 rows
     * and the next spans 1, the offsets are {0, 2} and totalRows is 3.
     */
    int[] sectionOffsets;
    LinearLayout headerLayout;
    private int initialPosition;
    private ArrayList<LocalImageInfo> localImages;
    private int viewType;
    private final String tag = "LocalClusterPhotoListFragment";
    /**
     * 0 queries the bucket through MediaQueryUtil; any other value groups the activity's
     * recentImages list.
     */
    private int loaderType = 0;
    /**
     * Translucent black overlay (alpha 0xaa) drawn over selected photos.
     */
    private Drawable selectedForeground = new ColorDrawable(0xaa000000);
    private boolean needsRefresh = false;
    /**
     * Flat image list for the grid; applyResult puts a camera entry at index 0.
     */
    ArrayList<LocalImageInfo> allImages = null;
    /**
     * The row layout holds three photo slots and photoViewIds has three entries, so values above 3
     * would index past the id arrays.
     */
    int columnCount = 3;
    /**
     * Sum of the row counts of all clusters, filled in by buildSectionOffsets.
     */
    private int totalRows = 0;
    private boolean selectEnabled = true;
    /**
     * Defaults only; initFromActivity replaces these four grouping thresholds with the activity's
     * values.
     */
    private int nearTimeSpan = 5 * 60;
    private int farTimeSpan = 60 * 60;
    private int clusterDistance = 5000;
    private int clusterMinSize = 2;
    /**
     * Shared loader singleton, also used by ClusterRecyclerListener on recycled rows.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    private boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews must run before initFromActivity, because the latter configures photoList.
        View view = inflater.inflate(getLayoutResId(),container,false);
        bindViews(view);
        initFromActivity();
        return view;
    }

    protected int getLayoutResId() {
        return R.layout.fragment_local_cluster_photo_list;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Column size is fixed here before any row is inflated, using the display width.
        computeColumnSize();
    }

    public void setBucket(BucketInfo bucket) {
        this.bucket = bucket;
    }

    public BucketInfo getBucket() {
        return bucket;
    }

    private void computeColumnSize() {
        final int padding4list = 4;
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        // Leaves 4px at both outer edges and between columns. For a 1080px screen: (1080 - 8 - 8)
        // / 3 = 354 after integer division.
        columnWidth = (dm.widthPixels - 2 * padding4list - (columnCount - 1) * padding4list) / columnCount;
        columnHeight = columnWidth;
    }

    public void setInitialPosition(int position) {
        this.initialPosition = position;
    }
    public int getFirstVisiblePosition(){
        // Valid only after onCreateView has bound photoList.
        return ((GestureListView)photoList.getRefreshableView()).getFirstVisiblePosition();
    }

    public void setLoaderType(int type) {
        this.loaderType = type;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Sets the support Fragment's private mChildFragmentManager field to null through
        // reflection. If the field is missing or cannot be accessed, the error is rethrown
        // unchecked and detach fails.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void bindViews(View view) {
        // The scroll and recycler listeners go on the inner GestureListView, not on the
        // pull-to-refresh wrapper.
        photoList = (HPullToRefreshGestureListView) view.findViewById(R.id.album_select_list);
        ((GestureListView)photoList.getRefreshableView()).setOnScrollListener(scrollListener);
        ((GestureListView)photoList.getRefreshableView()).setRecyclerListener(recycleListener);
    }

    public void refreshAdapter() {
        // Requires initFromActivity to have created both adapters; it picks the adapter by the
        // same viewType rule used when installing one.
        if (viewType == 0){
            sectionAdapter.notifyDataSetChanged();
        }
        else {
            gridAdapter.notifyDataSetChanged();
        }
    }


    private void initFromActivity() {
        sectionAdapter = new SectionListAdapter();
        gridAdapter = new PhotoGridAdapter();
        // The host must be a LocalAlbumActivity, or this cast throws ClassCastException.
        LocalAlbumActivity activity = ((LocalAlbumActivity) getActivity());
        inflater = activity.getLayoutInflater();
        selectEnabled = activity.isMultiSelect();
        nearTimeSpan = activity.nearTimeSpan;
        farTimeSpan = activity.farTimeSpan;
        clusterDistance = activity.clusterDistance;
        clusterMinSize = activity.clusterMinSize;
        // Read only when loaderType is not 0.
        localImages = activity.recentImages;
        // Gesture selection is enabled only in multi-select mode. applyResult later sets the
        // listener that matches the view type.
        if (selectEnabled) {
            ((GestureListView)photoList.getRefreshableView()).setGestureEnabled(true);
            ((GestureListView)photoList.getRefreshableView()).setSelectChangedListener(sectionSelectListener);
        } else {
            ((GestureListView)photoList.getRefreshableView()).setGestureEnabled(false);
        }
        viewType = activity.getViewType();
        // loaderType must be set through setLoaderType before the view is created, because it is
        // read here.
        loadPhotos(loaderType);
    }

    private void loadPhotos(int mode) {
        // Each call starts a new task, and its result is applied in onPostExecute.
        new LoadPhotosTask(mode).execute();
    }

    private void buildSectionOffsets() {
        // With no clusters the array is not reassigned; it keeps its earlier value, and totalRows
        // ends at 0.
        if (clusters.size() > 0) {
            sectionOffsets = new int[clusters.size()];
        }
        totalRows = 0;
        for (int i = 0; i < clusters.size(); i++) {
            sectionOffsets[i] = totalRows;
            ImageGroup cluster = clusters.get(i);
            // paginate must run before getPages is read below.
            cluster.paginate(columnCount);
            ArrayList<LocalImageInfo> imageList = cluster.getImages();
            // The cluster takes the location of its first image that has GPS data; later images
            // are not checked.
            for (int j = 0; j < imageList.size(); j++) {
                GpsInfo gps = imageList.get(j).getGpsInfo();
                if (gps != null) {
                    cluster.setGpsInfo(LocalClusterPhotoListFragment.toGpsInfoObj(gps));
                    break;
                }
            }
            totalRows += cluster.getPages();
        }
    }

    public static GpsInfoObj toGpsInfoObj(GpsInfo gps) {
        // Null input gives null.
        if(gps ==null)
            return null;
        // Converts degrees to whole millionths, truncated toward zero by the cast; for example,
        // 31.5 becomes 31500000.
        return new GpsInfoObj(
                (int)(gps.latitude * 1E6f),
                (int)(gps.longtitude * 1E6f),
                0,
                0);
    }

    private class PhotoGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Ceiling division: 10 images in 3 columns give (10 + 2) / 3 = 4 rows.
            return allImages == null ? 0 : (allImages.size() + columnCount - 1) / columnCount;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh row gets arrays sized to columnCount. A recycled row reuses the holder
            // stored in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.local_photo_cluster_list_item, null);
                holder = new ViewHolder();

                if (holder.photoViews == null) {
                    holder.photoViews = new AsyncMarkImageView[columnCount];
                    holder.selectIcons = new ImageView[columnCount];
                }

                initHolder(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            bindRow(holder, convertView, position);
            return convertView;
        }

        private void initHolder(ViewHolder holder, View convertView) {
            holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.section_layout);
            // The layout's third slot is hidden when fewer than three columns are used.
            if (columnCount != 3) {
                convertView.findViewById(R.id.photoLayout3).setVisibility(View.GONE);
            }

            for (int i = 0; i < columnCount; i++) {
                holder.photoViews[i] = (AsyncMarkImageView) convertView.findViewById(photoViewIds[i]);
                holder.selectIcons[i] = (ImageView) convertView.findViewById(selectIconIds[i]);

                // Every slot is forced to the computed square size.
                ViewGroup.LayoutParams params = holder.photoViews[i].getLayoutParams();
                params.width = columnWidth;
                params.height = columnHeight;
                holder.photoViews[i].setLayoutParams(params);
            }
        }

        private void bindRow(ViewHolder holder, View convertView, int position) {
            // Grid rows never show a section header, even on a recycled row that showed one
            // before.
            holder.sectionLayout.setVisibility(View.GONE);
            int totalRows = getCount();
            // Only the last row can be partial. For 10 images in 3 columns, the rows number 4, the
            // row at position 3 fills 1 slot, and every other row fills 3. The pre-decrement turns
            // the row count into the last row's index.
            int count = allImages.size() % columnCount;
            // only the last row may be partly filled
            if (count == 0 || position != --totalRows) {
                count = columnCount;
            }

            // Unused slots of the partial last row are hidden. The fill loop below makes the
            // filled slots visible again when a view is reused.
            for (int i = count; i < columnCount; i++) {
                holder.photoViews[i].setVisibility(View.INVISIBLE);
            }

            for (int i = 0; i < count; i++) {
                // Flat index into allImages, where index 0 is the camera entry.
                int imageIndex = columnCount * position + i;
                if (imageIndex >= allImages.size()) {
                    break;
                }
                LocalImageInfo s = allImages.get(imageIndex);
                boolean selected = isSelected(s);
                AsyncMarkImageView photo = holder.photoViews[i];
                photo.setVisibility(View.VISIBLE);
                photo.setAdjustViewBounds(false);
                photo.setForeground(selected ? selectedForeground : null);
                // The section adapter uses the same tag key -111 for the image.
                photo.setTag(-111, s);
                ImageView selectIcon = holder.selectIcons[i];

                photo.setOnClickListener(photoClickListener);
                photo.setOnLongClickListener(photoLongClickListener);

                if (s != null) {
                    String path = s.getPath();
                    // The camera entry shows a transparent icon; other images show the selected or
                    // unselected icon.
                    if (s.isCamera()) {
                        imageLoader.displayImage(photo, path);
                        selectIcon.setImageResource(R.drawable.transparent);
                    } else {
                        imageLoader.displayImage(photo, path);
                        if (selected) {
                            selectIcon.setImageResource(R.mipmap.icon_photo_selected);

                        } else {
                            selectIcon.setImageResource(R.mipmap.icon_photo_select);

                        }
                    }
                    // The spoken number is 1-based and counts the camera entry.
                    photo.setContentDescription("照片" + (imageIndex + 1) + ", "
                            + DateUtil.formatRelative(s.getDate()));
                } else {
                    photo.setImageResource(R.drawable.icon_default_loading);
                }
            }
        }
    }

    /**
     * One list row per page of photos, across all clusters in order.
     */
    private class SectionListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return totalRows;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.local_photo_cluster_list_item, null);
                holder = new ViewHolder();
                // Section rows allocate no selectIcons array; only the grid adapter fills it.
                if (holder.photoViews == null) {
                    holder.photoViews = new AsyncMarkImageView[columnCount];
                }
                initSectionHolder(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            bindSection(holder, convertView, position);
            return convertView;
        }

        private void initSectionHolder(ViewHolder holder, View convertView) {
            holder.dateText = (TextView) convertView.findViewById(R.id.timeData);
            holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.section_layout);
            holder.selectButton = (TextView) convertView.findViewById(R.id.selectButton);
            holder.geoText = (TextView) convertView.findViewById(R.id.geo_info);
            if (columnCount != 3) {
                convertView.findViewById(R.id.photoLayout3).setVisibility(View.GONE);
            }

            for (int i = 0; i < columnCount; i++) {
                holder.photoViews[i] = (AsyncMarkImageView) convertView.findViewById(photoViewIds[i]);
                ViewGroup.LayoutParams params = holder.photoViews[i].getLayoutParams();
                params.width = columnWidth;
                params.height = columnHeight;
                holder.photoViews[i].setLayoutParams(params);
            }
        }

        private void bindSection(ViewHolder holder, View convertView, int position) {
            // Maps the flat row to its cluster; rowInSection is the row's offset inside that
            // cluster.
            int sectionId = findSectionIndex(position);
            ImageGroup cluster = clusters.get(sectionId);
            ArrayList<LocalImageInfo> photos = cluster.getImages();
            int totalRows = cluster.getPages();
            int rowInSection = position - sectionOffsets[sectionId];
            // For example, with 7 photos in 3 columns the cluster has 3 rows, and only
            // rowInSection 2 fills 1 slot.
            int count = photos.size() % columnCount;
            // only the section's last row may be partly filled
            if (count == 0 || rowInSection != --totalRows) {
                count = columnCount;
            }

            for (int i = count; i < columnCount; i++) {
                holder.photoViews[i].setVisibility(View.INVISIBLE);
            }

            // The first row of a cluster carries the section header.
            if (isSectionHeader(position)) {
                holder.sectionLayout.setVisibility(View.VISIBLE);
                // The name is computed once and cached on the cluster. Selected clusters use the
                // first photo's date, and others use a range from the last photo's date to the
                // first's.
                if (cluster.getName() == null) {
                    if (cluster.isSelected()) {
                        LocalImageInfo first = photos.get(0);
                        cluster.setName(DateUtil.formatRelative(first.getDate()));
                    } else {
                        LocalImageInfo last = photos.get(photos.size() - 1);
                        LocalImageInfo first = photos.get(0);
                        cluster.setName(DateUtil.formatDateRange(last.getDate(), first.getDate()));
                    }
                }
                holder.dateText.setText(cluster.getName());
                holder.geoText.setVisibility(View.GONE);
                holder.selectButton.setVisibility(View.GONE);
            } else {
                holder.sectionLayout.setVisibility(View.GONE);
            }

            for (int i = 0; i < count; i++) {
                // Row-major index inside the cluster.
                LocalImageInfo s = photos.get(columnCount * rowInSection + i);
                boolean selected = isSelected(s);
                AsyncMarkImageView photo = holder.photoViews[i];
                // Replaces whatever the recycled view showed until the loader delivers the image.
                photo.setImageResource(R.drawable.icon_default_loading);
                photo.setVisibility(View.VISIBLE);
                photo.setAdjustViewBounds(false);
                photo.setForeground(selected ? selectedForeground : null);
                // Only selected photos get a number badge; a null badge comes back when the
                // activity is gone or finishing.
                photo.setMarker(selected ? getMarkerDrawable(s) : null);
                photo.setMarkerVisible(selected);
                photo.setTag(-111, s);
                photo.setOnClickListener(photoClickListener);
                photo.setOnLongClickListener(photoLongClickListener);

                if (s != null) {
                    imageLoader.displayImage(photo, s.getPath());
                } else {
                    photo.setImageResource(R.drawable.icon_default_loading);
                }
            }
        }
    }

    /**
     * Stored as each row's tag. The header fields are set only by the section adapter, and
     * selectIcons only by the grid adapter.
     */
    static class ViewHolder {
        TextView dateText;
        AsyncMarkImageView[] photoViews;
        ImageView[] selectIcons;
        LinearLayout sectionLayout;
        TextView selectButton;
        TextView geoText;
    }

    LocalImageInfo findImage(int sectionId, int rowIndex, int colIndex) {
        // Returns null when the section or column is past the end; negative indexes are not
        // checked.
        if (sectionId >= clusters.size()) {
            return null;
        }
        ImageGroup section = clusters.get(sectionId);
        int column = columnCount * rowIndex + colIndex;
        if (column >= section.getImageCount()) {
            return null;
        }
        return section.getImages().get(column);
    }

    /**
     * Index of an image counted over all sections; rowIndex -1 gives the section's start.
     */
    final int computeFlatPosition(int sectionId, int rowIndex, int colIndex) {
        // Adds the image counts of all earlier sections. With sizes 4 and 5, section 1 starts at
        // 4, so rowIndex -1 returns 4. For row 1, column 0: 4 + min(5 - 1, 3) + 1 = 8. The column
        // index is capped at the section's last image.
        int flatPosition = 0;
        for (int i = 0; i <= sectionId - 1; i++) {
            ImageGroup cluster = clusters.get(i);
            flatPosition += cluster.getImageCount();
        }
        if (rowIndex == -1) {
            return flatPosition;
        }
        return flatPosition + Math.min(clusters.get(sectionId).getImageCount() - 1, columnCount
                * rowIndex + colIndex) + 1;
    }

    int findChildIndexAt(ViewGroup dispatcher, int touchedX, int touchedY) {
        // The touch point must be in the ListView's coordinate space. The left and top of the
        // dispatcher and each ancestor are summed until the parent is the ListView, which turns
        // child bounds into that space.
        int offsetX = 0;
        int offsetY = 0;
        ViewParent parent = dispatcher;
        while (parent instanceof View) {
            View view = (View) parent;
            offsetX += view.getLeft();
            offsetY += view.getTop();
            parent = view.getParent();
            if (parent instanceof ListView) {
                break;
            }
        }
        for (int childIndex = 0; childIndex < dispatcher.getChildCount(); childIndex++) {
            View child = dispatcher.getChildAt(childIndex);
            // Hidden or gone slots cannot be hit. When no visible child contains the point, -1 is
            // returned.
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (touchedX >= (child.getLeft() + offsetX)
                    && touchedX < (child.getRight() + offsetX)
                    && touchedY >= child.getTop() + offsetY
                    && touchedY < child.getBottom() + offsetY) {
                return childIndex;
            }
        }
        return -1;
    }

    int findSectionIndex(int flatPosition) {
        int[] array = sectionOffsets;
        int size = array.length;
        int i = binarySearch(array, 0, size, flatPosition);
        // A miss returns ~insertionPoint, so ~i - 1 is the last section starting before the row.
        // With offsets {0, 2, 5}, row 3 yields ~2 and then section 1, and row 6 yields ~3 and then
        // section 2.
        if (i < 0) {
            i = ~i - 1;
        }
        return i;
    }

    private static int binarySearch(int[] a, int start, int len, int key) {
        // Lower-bound search over an ascending array, keeping a[low] < key <= a[high], with low
        // one before start and high one past the end as sentinels. It returns the first index
        // equal to key, or ~index of the first larger element, or ~(start + len) when every
        // element is smaller.
        int high = start + len, low = start - 1, guess;

        while (high - low > 1) {
            guess = (high + low) / 2;

            if (a[guess] < key) {
                low = guess;
            } else {
                high = guess;
            }
        }

        if (high == start + len) {
            return ~(start + len);
        } else if (a[high] == key) {
            return high;
        } else {
            return ~high;
        }
    }

    boolean isSectionHeader(int flatPosition) {
        int[] array = sectionOffsets;
        int size = array.length;
        // A row is a header exactly when it equals some cluster's starting offset.
        return binarySearch(array, 0, size, flatPosition) >= 0;
    }

    /**
     * @param info 图片
     * @return 选中图片的标注图, activity 不可用时为 null
     */
    public LayerDrawable getMarkerDrawable(LocalImageInfo info) {
        // Returns null when the host is not a LocalAlbumActivity, when the fragment is detached,
        // or when the activity is finishing.
        if (getActivity() == null || !(getActivity() instanceof LocalAlbumActivity)) {
            return null;
        }
        LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
        if (activity.isFinishing()) {
            return null;
        }
        return activity.createNumberBadge(info);
    }

    public boolean isSelected(LocalImageInfo photo) {
        // A detached fragment, or a host of another type, reports nothing as selected.
        if (getActivity() == null || !(getActivity() instanceof LocalAlbumActivity)) {
            return false;
        }
        LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
        return activity.isSelected(photo);
    }

    /**
     * Fixed to three slots; the holders index these arrays by column up to columnCount.
     */
    private final int[] photoViewIds = new int[]{R.id.photo1, R.id.photo2, R.id.photo3,};
    private final int[] selectIconIds = new int[]{R.id.photo_select_icon1, R.id.photo_select_icon2, R.id.photo_select_icon3,};

    private String buildPlaceholderUri() {
        // Returns null when detached or finishing, so the camera entry may be created with a null
        // path.
        if (getActivity() == null || getActivity().isFinishing()) {
            return null;
        }
        Resources r = getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + r.getResourcePackageName(R.mipmap.icon_tk_photo) + '/'
                + r.getResourceTypeName(R.mipmap.icon_tk_photo) + '/'
                + r.getResourceEntryName(R.mipmap.icon_tk_photo);
    }

    /**
     * Created when the field is initialised with a reference to this fragment, and attached to the
     * list in bindViews.
     */
    private AbsListView.OnScrollListener scrollListener = new ClusterScrollListener(this);
    private AbsListView.RecyclerListener recycleListener = new ClusterRecyclerListener(this);
    /**
     * Read once when the fragment is constructed; applyResult clears it after showing the guide.
     */
    private boolean shouldShowSelectGuide = OutsideTouchDialog.isShown("SP_KEY_NAME_SHOW_SELECT_GUIDE");

    /**
     * Used for view type 0; gridSelectListener is used for every other view type.
     */
    private GestureListView.GestureCallback sectionSelectListener = new SpanSelectGesture(this);
    private GestureListView.GestureCallback gridSelectListener = new SingleSelectGesture(this);

    private View.OnClickListener photoClickListener = new ItemClickListener(this);
    private View.OnLongClickListener photoLongClickListener = new ItemLongClickListener(this);

    private View.OnClickListener selectClickListener = new EmptyClickListener(this);


    /**
     * Inner class, so the background step reads fragment fields such as bucket and the thresholds,
     * and the main-thread step writes the adapters' data.
     */
    class LoadPhotosTask extends AsyncTask<Object, Void, ImageGrouper> {
        private int mode;

        public LoadPhotosTask(int mode) {
            this.mode = mode;
        }

        @Override
        protected ImageGrouper doInBackground(Object... params) {
            return loadClusters(params);
        }

        protected ImageGrouper loadClusters(Object... params) {
            ArrayList<LocalImageInfo> imageList;

            // Mode 0 queries the current bucket; any other mode groups the recent_images list that
            // the picker was handed.
            imageList = mode == 0 ? MediaQueryUtil.getImagesInBucket(getActivity(), bucket) : localImages;
            // A null image list yields a null grouper, which applyResult treats as having no
            // photos.
            ImageGrouper grouper = imageList == null ? null :
                    new ImageGrouper(nearTimeSpan, farTimeSpan, clusterDistance, clusterMinSize);
            if (grouper != null) {
                // The grouping runs on the background thread, so the main thread is not blocked.
                grouper.groupImages(imageList);
            }
            return grouper;
        }

        @Override
        protected void onPostExecute(ImageGrouper grouper) {
            // If the fragment was detached before the task finished, the result is dropped.
            if (getActivity() != null) {
                applyResult(grouper);
            }
        }

        protected void applyResult(ImageGrouper grouper) {
            if (grouper != null) {
                photoClusters = grouper;
                clusters = photoClusters.getGroups();
                allImages = photoClusters.getImages();
                // The camera entry goes in at index 0, so grid position 0 is always the camera
                // tile.
                allImages.add(0, LocalImageInfo.create(buildPlaceholderUri(), "camera"));
                // Offsets must be built before the adapter is installed or refreshed, because the
                // section adapter's count is totalRows.
                buildSectionOffsets();
                // On later loads the existing adapter is only notified. The first load installs
                // the empty view, the adapter and the selection listener for the view type, and
                // scrolls to initialPosition.
                if (((GestureListView) photoList.getRefreshableView()).getAdapter() != null) {
                    refreshAdapter();
                } else {
                    QZoneEmptyView empty = QZoneEmptyView.wrapWithEmptyView(photoList, true);
                    if (empty != null) {
                        ((GestureListView) photoList.getRefreshableView()).setEmptyView(empty);
                    }
                    if (viewType == 0) {

                        ((GestureListView) photoList.getRefreshableView()).setAdapter(sectionAdapter);
                        ((GestureListView) photoList.getRefreshableView()).setSelectChangedListener(sectionSelectListener);
                    }
                    else {
                        ((GestureListView) photoList.getRefreshableView()).setAdapter(gridAdapter);
                        ((GestureListView) photoList.getRefreshableView()).setSelectChangedListener(gridSelectListener);
                    }
                    if (initialPosition != 0) {
                        ((GestureListView) photoList.getRefreshableView()).setSelection(initialPosition);
                    }
                }
            } else {
                // With no grouper, the grid gets only the camera tile; clusters and sectionOffsets
                // keep whatever they held before.
                showToast( "您还没有照片!");
                allImages = new ArrayList<>();
                allImages.add(0, LocalImageInfo.create(buildPlaceholderUri(), "camera"));
                if (((GestureListView) photoList.getRefreshableView()).getAdapter() != null) {
                    refreshAdapter();
                } else {
                    QZoneEmptyView empty = QZoneEmptyView.wrapWithEmptyView(photoList, true);
                    if (empty != null) {
                        ((GestureListView) photoList.getRefreshableView()).setEmptyView(empty);
                    }
                    if (viewType == 0) {

                        ((GestureListView) photoList.getRefreshableView()).setAdapter(sectionAdapter);
                        ((GestureListView) photoList.getRefreshableView()).setSelectChangedListener(sectionSelectListener);
                    }
                    else {
                        ((GestureListView) photoList.getRefreshableView()).setAdapter(gridAdapter);
                        ((GestureListView) photoList.getRefreshableView()).setSelectChangedListener(gridSelectListener);
                    }
                    // The initial position is applied only when an adapter is installed for the
                    // first time.
                    if (initialPosition != 0) {
                        ((GestureListView) photoList.getRefreshableView()).setSelection(initialPosition);
                    }
                }
            }


            if (selectEnabled) {
                // The count of more than 7 includes the camera entry; clearing the flag means this
                // fragment instance shows the guide at most once.
                if (allImages != null && allImages.size() > 7 && shouldShowSelectGuide) {
                    shouldShowSelectGuide = false;
                    GuideConfig config = new GuideConfig(
                            getResources().getDrawable(R.mipmap.icon_local_gallery_guide_select),
                            0.0F, 0.0F, 0xab000000, true);
                    Point position = new Point();
                    position.x = 0;
                    position.y = 0;
                    // The guide is keyed by the same preference name that was checked when the
                    // fragment was constructed.
                    GuideDialog.showGuide(getActivity(), "SP_KEY_NAME_SHOW_SELECT_GUIDE", config,
                            position, getActivity().getWindow(), null);
                }
            }


        }
    }
}
