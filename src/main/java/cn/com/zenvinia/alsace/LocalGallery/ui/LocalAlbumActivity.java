/*
 * Runs a local photo picker that shows recent photos, the album list or one album in a fragment
 * container, keeps the user's picks with their pick order and per-directory counts, and returns
 * them to the caller as a parcelable list. In onCreate, saved picks are restored, views are bound,
 * and the limit and preselected images are read from the launching intent. Then the first page is
 * chosen, reopening the last album when the picker was left less than five minutes ago and no
 * images were added since. Fragments and previews call back through setSelected, isSelected,
 * openAlbum and the preview methods; the add and remove paths update selectedImages and
 * selectionOrder together, then updateBottomBar. Camera, system gallery and crop results arrive in
 * onActivityResult and end the activity through finishWithSelection.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.zenvinia.alsace.LocalGallery.model.BucketInfo;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.config.AppDirs;
import cn.com.zenvinia.alsace.utils.CameraUtil;
import cn.com.zenvinia.alsace.utils.MediaQueryUtil;
import cn.com.zenvinia.alsace.utils.NetworkUtil;
import cn.com.zenvinia.alsace.widgets.FocusPressLayout;
import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;
import cn.com.zenvinia.library.util.FileUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocalAlbumActivity extends AppBaseActivity implements PreviewCallback
{
    /**
     * 1 means single pick and 2 means multi pick; handleIntent sets it from the requested maximum,
     * and restoreState runs while it still holds the default 2.
     */
    private int selectMode = 2;
    /**
     * A value of 0 or below means no limit in canSelectMore.
     */
    private int maxSelectCount = 1;
    private boolean requireSelection = true;
    /**
     * Picks in the order they were made; contains and remove go by LocalImageInfo equality.
     */
    private ArrayList<LocalImageInfo> selectedImages = new ArrayList<LocalImageInfo>();
    //默认不在原图上操作
    int originalFlag = 1;
    /**
     * The 1-based pick number of each image in selectedImages, which createNumberBadge draws on
     * its badge; removeFromSelection renumbers it.
     */
    private HashMap<LocalImageInfo, Integer> selectionOrder = new HashMap<LocalImageInfo, Integer>();
    /**
     * Picks per album, keyed by MediaQueryUtil.hashBucketId of the image's parent directory; a key
     * is removed when its count drops to zero.
     */
    private HashMap<String, Integer> bucketCounts = new HashMap<String, Integer>();

    public enum PAGE_STATUS
    {
        PAGE_RECENT, PAGE_ALBUM_LIST, PAGE_SINGLE_ALBUM, PAGE_PREVIEW
    }

    /**
     * The page that exitPreview returns to when a preview ends.
     */
    private PAGE_STATUS pageBeforePreview = PAGE_STATUS.PAGE_RECENT;
    private PAGE_STATUS currentPage = PAGE_STATUS.PAGE_RECENT;
    /**
     * The first visible position for each album id, stored by backToAlbumList and read by
     * openAlbum so an album reopens where it was left.
     */
    private HashMap<String, Integer> bucketScrollPositions = new HashMap<String, Integer>();
    private FocusPressLayout previewButton;
    private FocusPressLayout okButton;
    private TextView selectNumText;
    CheckBox originalCheckBox;
    private TextView originalSizeText;
    /**
     * When true, the last page is neither restored nor saved, and the recent page uses loader type
     * 1 and hides the top bar.
     */
    boolean skipRestore = false;
    ArrayList<LocalImageInfo> recentImages;
    private int viewType = 1;
    private List<BucketInfo> albumList = null;
    private View topBarView;
    private LocalClusterPhotoListFragment currentFragment;

    public int nearTimeSpan = 300;

    public int farTimeSpan = 3600;

    public int clusterDistance = 5000;

    public int clusterMinSize = 2;


    /**
     * Request codes that tell onActivityResult which of the three outside screens has answered.
     */
    private final int requestAlbum = 98;
    private final int requestCamera = 99;
    private final int requestCrop = 100;

    /**
     * Key for the picks in the saved instance state; the next two keys hold the pending photo path
     * and the limit.
     */
    private final String imageListKey = "BUNDLE_VALUE_IMG_LIST";
    /*拍照或者选择图片后系统中图片的路径*/
    private final String dataPathKey = "BUNDLE_DATA_PATH";
    /*多选的最大数*/
    private final String maxSizeKey = "BUNDLE_MAX_SIZE";
    /**
     * Set by takePhoto to the capture file and by finishWithSelection to the image sent for
     * cropping. It is saved across recreation so restoreState and the crop result can tell the two
     * apart.
     */
    private String photoPath;
    private boolean needCrop = false;


    /**
     * Order matters here. initViews must run before handleIntent, because showPage touches
     * topBarView. updateBottomBar needs the bound buttons. The intent's maximum, read last,
     * overrides the one that restoreState restored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_album);
        restoreState(savedInstanceState);
        initViews();
        handleIntent();
        updateBottomBar();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        outState.putParcelableArrayList(imageListKey, selectedImages);
        outState.putString(dataPathKey, photoPath);
        outState.putInt(maxSizeKey, maxSelectCount);
        super.onSaveInstanceState(outState);
    }

    private void restoreState(Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            // Only the restored picks below use this value; handleIntent sets the limit again from
            // the intent.
            maxSelectCount = savedInstanceState.getInt(maxSizeKey, 1);

            List imageInfos = savedInstanceState.getParcelableArrayList(imageListKey);

            if (imageInfos != null)
            {
                // tryAddImage rebuilds selectionOrder in the saved order and applies the restored
                // limit.
                for (Object info : imageInfos)
                {
                    tryAddImage((LocalImageInfo) info);
                }
            }
            photoPath = savedInstanceState.getString(dataPathKey);
            // photoPath is only set by takePhoto or just before cropping. If that file exists and
            // is not the one image sent for cropping, a camera request was pending, so the image is
            // returned at once.
            if (!TextUtils.isEmpty(photoPath) && new File(photoPath).exists()
                    && !(selectedImages.size() == 1 && photoPath.equals(selectedImages.get(0).getPath())))
            {
                LocalImageInfo info = LocalImageInfo.fromPath(photoPath);
                if (info != null)
                {
                    selectedImages.add(info);
                    finishWithSelection();
                }
            }

        }
    }

    private void initViews()
    {
        initActionBar();
        bindViews();
    }


    /**
     * 初始化Intent内容
     */
    private void handleIntent()
    {
        Intent intent = getIntent();

        if (intent != null)
        {
            // A maximum of 1 gives single pick and 9 gives multi pick; a missing extra counts as
            // 1, and 0 or less keeps the default multi pick with no limit.
            maxSelectCount = intent.getIntExtra("CameraUtil_INPUT_MAX", 1);
            if (maxSelectCount == 1)
            {
                selectMode = 1;
            }
            else if (maxSelectCount > 1)
            {
                selectMode = 2;
            }
            ArrayList<LocalImageInfo> defaultImages = intent.getParcelableArrayListExtra("CameraUtil_SELECT_IMG_LIST");

            needCrop = intent.getBooleanExtra("CameraUtilSELECT_IMG_NEED_CROP", false);
            // Missing files are dropped before anything is selected. In multi pick each dropped
            // image also lowers the limit: a maximum of 9 with two missing preselected files
            // becomes 7, and the limit never goes below 1.
            int removeCount = removeMissingImages(defaultImages);
            if (selectMode == 2 && removeCount > 0 && maxSelectCount > 0)
            {
                maxSelectCount -= removeCount;
                if (maxSelectCount < 1)
                {
                    maxSelectCount = 1;
                }
            }

            if (defaultImages != null && defaultImages.size() > 0)
            {
                // Single pick keeps only the first preselected image, and tryAddImage clears any
                // other image that restoreState added.
                if (isMultiSelect())
                {
                    addSelectedImages(defaultImages);
                }
                else if (defaultImages.size() > 0)
                {
                    LocalImageInfo info = defaultImages.get(0);
                    if (info != null)
                    {
                        tryAddImage(info);
                    }
                }
            }
            recentImages = intent.getParcelableArrayListExtra("recent_images");
        }
        // Counting happens only after every preselected image is in, and it adds onto whatever
        // bucketCounts already holds.
        countBucketImages();
        restoreLastPage();
    }

    /**
     * 根据退出时间恢复上一次相册
     */
    private void restoreLastPage()
    {
        // Each branch ends in exactly one showPage call. A saved album reopens only if the exit
        // was within 300000 ms, the clock has not moved backwards, the exit page was not the album
        // list, and no image was added since the exit.
        if (skipRestore)
        {
            showPage(PAGE_STATUS.PAGE_RECENT, false, null, 0);
        }
        else
        {
            SharedPreferences prefs = getSharedPreferences("local_album", MODE_PRIVATE);
            long exit_time = prefs.getLong("exit_album_time", 0);
            if (exit_time == 0)
            {
                showPage(PAGE_STATUS.PAGE_RECENT, false, null, 0);
            }
            else
            {
                long duration = System.currentTimeMillis() - exit_time;

                // Leaving 4 minutes ago gives 240000 and the saved page is restored. Leaving 6
                // minutes ago gives 360000 and the recent page is shown. A negative span means the
                // clock was set back.
                if (duration > 300000L || duration < 0)
                {
                    showPage(PAGE_STATUS.PAGE_RECENT, false, null, 0);
                }
                else
                {
                    int saved_state = prefs.getInt("exit_album_state", PAGE_STATUS.PAGE_RECENT.ordinal());
                    String bucket_id;
                    int position;
                    if (saved_state == PAGE_STATUS.PAGE_ALBUM_LIST.ordinal())
                    {
                        showPage(PAGE_STATUS.PAGE_RECENT, false, null, 0);
                    }
                    else
                    {
                        Cursor cursor = null;
                        long tc = System.currentTimeMillis();
                        // 查询退出相册后到现在的图片
                        try
                        {
                            // If the query finds any image added between the exit and now, the
                            // recent page is shown instead of the saved album; a failing query
                            // falls through to the saved album.
                            cursor = MediaQueryUtil.queryImagesBetween(this, 20480, exit_time, tc);
                            if (cursor != null && cursor.getCount() > 0)
                            {
                                showPage(PAGE_STATUS.PAGE_RECENT, false, null, 0);
                                return;
                            }
                        }
                        catch (Throwable e)
                        {
                            // 查询失败时按上次的相册恢复
                        }
                        finally
                        {
                            // The cursor is closed on every path, including the early return
                            // above, because finally also runs on return.
                            if (cursor != null)
                            {
                                cursor.close();
                            }
                        }
                        bucket_id = prefs.getString("exit_album_id", "");
                        position = prefs.getInt("exit_album_pos", 0);
                        // An empty id was saved for the recent page, but its scroll position is
                        // still passed on.
                        if (bucket_id.equals(""))
                        {
                            showPage(PAGE_STATUS.PAGE_RECENT, false, null, position);
                        }
                        else
                        {
                            // If fromString returns null, the recent page is shown at the saved
                            // position.
                            BucketInfo bucket = BucketInfo.fromString(bucket_id);
                            if (bucket != null)
                            {
                                showPage(PAGE_STATUS.PAGE_SINGLE_ALBUM, false, bucket, position);
                            }
                            else
                            {
                                showPage(PAGE_STATUS.PAGE_RECENT, false, null, position);
                            }
                        }
                    }
                }
            }
        }
    }

    /*
     * 去除已经删除的文件
     */
    private int removeMissingImages(ArrayList<LocalImageInfo> defaultImages)
    {
        // Removes entries in place through the iterator, so the caller's list shrinks. An empty
        // path and a file that does not exist each count once. Null or empty input returns 0.
        int removeCount = 0;
        if (defaultImages != null && defaultImages.size() > 0)
        {
            Iterator<LocalImageInfo> it = defaultImages.iterator();
            while (it.hasNext())
            {
                LocalImageInfo info = it.next();
                if (TextUtils.isEmpty(info.getPath()))
                {
                    it.remove();
                    removeCount++;
                    continue;
                }
                File file = new File(info.getPath());
                if (!file.exists())
                {
                    it.remove();
                    removeCount++;
                }
            }
        }
        return removeCount;
    }

    /**
     * 分页标志位显示的是哪一页
     */
    protected void showPage(PAGE_STATUS status, boolean animate, BucketInfo bucket, int position)
    {
        // currentFragment is replaced on every page, so backToAlbumList, exitPreview and
        // saveExitState act on the fragment shown last.
        currentPage = status;
        if (status == PAGE_STATUS.PAGE_RECENT)
        {
            currentFragment = new LocalClusterPhotoListFragment();

            if (skipRestore)
            {
                currentFragment.setLoaderType(1);
                topBarView.setVisibility(View.GONE);
            }
            else
            {
                topBarView.setVisibility(View.VISIBLE);
            }
            currentFragment.setInitialPosition(position);

            switchFragment(currentFragment, R.anim.qz_comm_slide_in_from_right, R.anim.qz_comm_slide_out_to_left, animate);
            showTitle("最近照片");
        }
        else if (status == PAGE_STATUS.PAGE_ALBUM_LIST)
        {
            // LocalAlbumFragment is held in currentFragment, so it is a
            // LocalClusterPhotoListFragment subtype. Its bucket list comes from setAlbumList and
            // may still be null here.
            currentFragment = new LocalAlbumFragment();
            ((LocalAlbumFragment) currentFragment).setBuckets(albumList);

            switchFragment(currentFragment, R.anim.qz_comm_slide_in_from_left, R.anim.qz_comm_slide_out_to_right, animate);
            showTitle("相册");

            // INVISIBLE hides the top bar but, unlike GONE, keeps its space in the layout.
            topBarView.setVisibility(View.INVISIBLE);
        }
        else if (status == PAGE_STATUS.PAGE_SINGLE_ALBUM)
        {
            currentFragment = new LocalClusterPhotoListFragment();

            // The pseudo-album with id recent_id opens without a bucket, just like the recent
            // page.
            if (bucket != null && !bucket.getId().equals("recent_id"))
            {
                currentFragment.setBucket(bucket);
            }

            currentFragment.setInitialPosition(position);

            switchFragment(currentFragment, R.anim.qz_comm_slide_in_from_right, R.anim.qz_comm_slide_out_to_left, animate);

            // With no bucket, the title from the previous page stays.
            if (bucket != null)
            {
                showTitle(bucket.getName());
            }
            topBarView.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 初始化标题栏
     */
    private void initActionBar()
    {
        // The back button leads to the album list and does not leave the picker; the cancel text
        // is the way out.
        topBarView = showBackButton(new BackToAlbumListener(this));
        showRightTextButton("取消", new CancelClickListener(this));
    }

    private void showTitle(String title)
    {
        setTitleText(title);
    }

    /**
     * Created with the instance, before onCreate, so bindViews can attach it to the preview
     * button, the OK button and the original-size row.
     */
    private View.OnClickListener clickListener = new LocalAlbumClickListener(this);

    private void bindViews()
    {
        previewButton = (FocusPressLayout) findViewById(R.id.local_photo_prev);
        previewButton.setOnClickListener(clickListener);
        okButton = (FocusPressLayout) findViewById(R.id.local_photo_ok);
        okButton.setOnClickListener(clickListener);
        selectNumText = (TextView) findViewById(R.id.local_photo_select_num);
        originalCheckBox = (CheckBox) findViewById(R.id.id_activity_album_picture_rb);
        // The listener is attached after originalSizeText is found and before setChecked, because
        // a change of state calls updateBottomBar, which reads these views. On Wi-Fi the box
        // becomes checked and originalFlag becomes 0.
        originalCheckBox.setOnCheckedChangeListener(new OriginalCheckListener(this));
        findViewById(R.id.id_activity_album_picture_ll).setOnClickListener(clickListener);
        originalSizeText = (TextView) findViewById(R.id.id_activity_album_picture_size_tv);
        originalCheckBox.setChecked(NetworkUtil.isWifiConnected());
    }

    public void setAlbumList(List<BucketInfo> info)
    {
        this.albumList = info;
        // With no albums, the recent page is shown along with a toast saying there are no photos
        // yet.
        if (albumList == null || albumList.size() == 0)
        {
            showPage(PAGE_STATUS.PAGE_RECENT, false, null, 0);
            showToast("您还没有照片哦!");
        }
    }

    public int getViewType()
    {
        return viewType;
    }

    private boolean hasSelection()
    {
        return selectedImages.size() > 0;
    }

    public boolean isMultiSelect()
    {
        return selectMode == 2;
    }

    /**
     * Runs after each pick, removal or checkbox change. Both buttons follow one rule: enabled when
     * a pick exists or when none is required.
     */
    final void updateBottomBar()
    {
        if (requireSelection && !hasSelection())
        {
            previewButton.setEnabled(false);
            okButton.setEnabled(false);
        }
        else
        {
            okButton.setEnabled(true);
            previewButton.setEnabled(true);
        }

        int selectCount = selectedImages.size();

        if (selectCount > 0)
        {
            selectNumText.setVisibility(View.VISIBLE);
            selectNumText.setText(String.valueOf(selectCount));
            //计算原图大小
            double originalSize = 0;
            for (LocalImageInfo info : selectedImages)
            {
                // The label treats the summed size as kilobytes. A total of 2048 gives 2048 / 1024
                // = 2.0 and the label 原图(2.0M), while 700.6 is truncated to 原图(700KB). A pick with
                // a null path adds nothing.
                originalSize += info.getPath() != null ? FileUtil.getFileSize(info.getPath(), 2) : 0;
            }
            if (originalCheckBox.isChecked())
            {
                if (originalSize > 1024)
                {
                    BigDecimal b = new BigDecimal(originalSize / 1024D);
                    originalSize = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    originalSizeText.setText("原图(" + originalSize + "M)");
                }
                else
                {
                    originalSizeText.setText("原图" + "(" + (int) originalSize + "KB)");
                }
            }
            else
            {
                originalSizeText.setText("原图");
            }
            // Accessibility text for the OK button, carrying the pick count.
            okButton.setContentDescription("确定已选择" + selectCount + "张照片");

        }
        else
        {
            originalSizeText.setText("原图");
            selectNumText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the limit toast itself when it refuses. A limit of 3 with 3 picks returns false; a
     * limit of 0 always returns true.
     */
    protected boolean canSelectMore()
    {
        final int limit = maxSelectCount;
        if (limit > 0 && selectedImages.size() >= limit)
        {
            showToast(String.format("最多只能选择%d张", limit));
            return false;
        }

        return true;
    }

    /**
     * 把图片放到选中列表
     */
    public void addSelectedImages(List<LocalImageInfo> images)
    {
        // Stops at the first image past the limit and leaves the rest unadded. Images already
        // picked are not added again but still pass the limit check.
        if (images != null && images.size() > 0)
        {
            for (LocalImageInfo info : images)
            {
                if (!canSelectMore())
                {
                    return;
                }

                if (!selectedImages.contains(info))
                {
                    selectedImages.add(info);
                    selectionOrder.put(info, selectedImages.size());
                }

                // After each image, every pick's quality is reset from the checkbox: 0 when
                // original size is checked, 1 otherwise.
                if (originalCheckBox.isChecked())
                {
                    Iterator<LocalImageInfo> it = selectedImages.iterator();
                    while (it.hasNext())
                    {
                        LocalImageInfo localImageInfo = it.next();
                        localImageInfo.quality = 0;
                    }
                }
                else
                {
                    Iterator<LocalImageInfo> it = selectedImages.iterator();
                    while (it.hasNext())
                    {
                        LocalImageInfo localImageInfo = it.next();
                        localImageInfo.quality = 1;
                    }
                }
            }
        }
    }

    /**
     * 切换页面
     */
    protected void switchFragment(Fragment fragment, int enterAnim, int exitAnim, boolean animate)
    {
        // The fragment replaces whatever R.id.photolist holds and is tagged with its class name;
        // the animations apply only when animate is true.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (animate)
        {
            transaction.setCustomAnimations(enterAnim, exitAnim);
        }
        manager.beginTransaction();
        transaction.replace(R.id.photolist, fragment, fragment.getClass().getName());
        if (!transaction.isEmpty())
        {
            transaction.commit();
            // Runs the commit at once, so the new fragment is in place before showPage returns.
            manager.executePendingTransactions();
        }
    }

    /**
     * Returns 0 for a bucket with no picks. The id must match the key that
     * MediaQueryUtil.hashBucketId builds from the directory path.
     */
    public int getBucketCount(BucketInfo bucketInfo)
    {
        Integer count = bucketCounts.get(bucketInfo.getId());
        return count == null ? 0 : count.intValue();
    }

    public LayerDrawable createNumberBadge(LocalImageInfo info)
    {
        // The 1-based pick order, or 0 for an image that is not picked.
        Integer limit = selectionOrder.get(info);
        int number = (limit != null) ? limit.intValue() : 0;
        Resources res = getResources();
        Drawable circle = res.getDrawable(R.mipmap.skin_icon_blue_circle);

        if (circle == null)
        {
            return null;
        }
        else
        {
            Bitmap b;
            int width, height;
            width = circle.getIntrinsicWidth();
            height = circle.getIntrinsicHeight();
            // The bitmap matches the circle's size so the number layer lies exactly over it; the
            // 4444 fallback uses half the memory per pixel.
            try
            {
                b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            catch (OutOfMemoryError e)
            {
                //若OOM了，用4444试一试
                b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            }
            Canvas c = new Canvas(b);

            Drawable[] layers = new Drawable[2];
            layers[0] = circle;
            Paint priceText = new Paint(Paint.ANTI_ALIAS_FLAG);
            priceText.setColor(Color.WHITE);
            priceText.setTypeface(Typeface.DEFAULT_BOLD);
            // The text is 3/5 of the width. One digit starts at 1.6/5 of the width and longer
            // numbers start at 0.8/5, all on a baseline at 3.5/5. For a 50 px circle: text size
            // 30, x at 16 or 8, baseline at 35.
            priceText.setTextSize(width * 3.0f / 5);
            if(number >= 0 && number < 10){
                c.drawText(String.valueOf(number), width * 1.6f / 5, width * 3.5f / 5, priceText);
            }else{
                c.drawText(String.valueOf(number), width * 0.8f / 5, width * 3.5f / 5, priceText);
            }

            layers[1] = new BitmapDrawable(b);

            LayerDrawable layerDrawable = new LayerDrawable(layers);

            return layerDrawable;

        }
    }

    /**
     * Returns whether the selection changed; an add refused by the limit, or of an image already
     * picked, returns false.
     */
    @Override
    public boolean setSelected(boolean isSelected, LocalImageInfo info)
    {
        if (isSelected)
        {
            return addImage(info);
        }
        else
        {
            return removeImage(info);
        }
    }

    @Override
    public boolean isSelected(LocalImageInfo image)
    {
        return selectedImages.contains(image);
    }

    public boolean removeImage(LocalImageInfo image)
    {
        if (removeFromSelection(image))
        {
            // 0 tells updateBucketCount to decrement.
            updateBucketCount(image, 0);
            updateBottomBar();
            return true;
        }
        else
        {
            return false;
        }
    }

    private boolean removeFromSelection(LocalImageInfo image)
    {
        boolean modified = selectedImages.remove(image);
        if (modified)
        {
            // Every later pick moves down by one: removing pick 2 of three turns pick 3 into 2, so
            // the badge numbers stay consecutive.
            int removal = selectionOrder.remove(image).intValue();
            for (Map.Entry<LocalImageInfo, Integer> entry : selectionOrder.entrySet())
            {
                int value = entry.getValue().intValue();
                if (value > removal)
                {
                    entry.setValue(value - 1);
                }
            }
        }
        return modified;
    }

    public boolean addImage(LocalImageInfo image)
    {
        if (tryAddImage(image))
        {
            updateBucketCount(image, 1);
            updateBottomBar();
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas)
    {
        return super.onCreateThumbnail(outBitmap, canvas);
    }

    private boolean tryAddImage(LocalImageInfo image)
    {
        // In single pick the old choice is dropped before the limit check, so with a maximum of 1
        // a new image replaces the old one instead of being refused.
        if (!selectedImages.contains(image))
        {
            //非多选的时候，其他选择统统清空
            if (!isMultiSelect())
            {
                selectedImages.clear();
                bucketCounts.clear();
                selectionOrder.clear();
            }

            if (canSelectMore() && selectedImages.add(image))
            {
                // The new list size is the pick number, so the third pick gets 3.
                selectionOrder.put(image, selectedImages.size());
                return true;
            }
        }

        return false;
    }

    /**
     * Adds one per pick to its directory's entry and never clears bucketCounts first.
     */
    public void countBucketImages()
    {
        for (int i = 0; i < selectedImages.size(); ++i)
        {
            File imageFile = new File(selectedImages.get(i).getPath());
            String bucket = MediaQueryUtil.hashBucketId(imageFile.getParent());
            Integer count = bucketCounts.get(bucket);
            if (count == null)
            {
                bucketCounts.put(bucket, 1);
            }
            else
            {
                bucketCounts.put(bucket, count + 1);
            }
        }
    }

    /**
     * An increment of 0 decrements and any other value adds exactly one. A count that reaches zero
     * is removed, so getBucketCount falls back to 0. A null image is ignored.
     */
    public void updateBucketCount(LocalImageInfo image, int increment)
    {
        if (image != null)
        {
            String directory = MediaQueryUtil.hashBucketId((new File(image.getPath())).getParent());
            Integer count = bucketCounts.get(directory);
            if (count == null)
            {
                count = 0;
            }
            if (increment == 0)
            {
                if (count <= 1)
                {
                    bucketCounts.remove(directory);
                }
                else
                {
                    bucketCounts.put(directory, count - 1);
                }
            }
            else
            {
                bucketCounts.put(directory, count + 1);
            }
        }
    }

    /**
     * 图片预览
     */
    public void previewImages(int position, ArrayList<LocalImageInfo> list, int currentItem)
    {
        // Records the page it came from so that exitPreview and the back key can return to it.
        showImageGallery(position, currentItem, list);
        pageBeforePreview = currentPage;
        currentPage = PAGE_STATUS.PAGE_PREVIEW;

    }

    /**
     * 退出预览
     */
    public void exitPreview()
    {
        hideImageGallery();
        currentPage = pageBeforePreview;
        if (currentFragment != null)
        {
            // Refreshes the list so picks changed during the preview show up.
            currentFragment.refreshAdapter();
        }
    }


    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        // Saves the exit page so a launch within five minutes can reopen it.
        if (!skipRestore)
        {
            saveExitState();
        }
        super.onDestroy();
    }

    /**
     * 拍照回调
     */
    public void takePhoto()
    {
        // A full selection stops the camera before anything starts.
        if (!canSelectMore())
        {
            return;
        }
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED))
        {
            showToast("请确认您的SD卡是否安装成功");
        }
        else
        {
            // mkdir creates only the last directory level.
            String cacheDir = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
            File file = new File(cacheDir);
            if (!file.exists())
            {
                file.mkdir();
            }
            String filename = System.currentTimeMillis() + ".png";
            // photoPath is kept and saved with the instance state, so if the activity is recreated
            // during capture, restoreState can still pick up the photo.
            photoPath = CameraUtil.startCameraCapture(this, cacheDir, filename, requestCamera);
            if (TextUtils.isEmpty(photoPath))
            {
                showToast("调用系统拍摄失败");
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The captured image is added to the current picks and the picker finishes at once; a
        // camera result other than RESULT_OK does nothing.
        if (requestCode == requestCamera)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                String cacheDir = AppDirs.imagePhotoDir() + "/";
                String path = CameraUtil.getCapturedPath(this, data, cacheDir);
                if (!TextUtils.isEmpty(path))
                {
                    CameraUtil.scanMediaFile(path);
                    LocalImageInfo info = LocalImageInfo.fromPath(path);
                    if (info != null)
                    {
                        selectedImages.add(info);
                        finishWithSelection();
                        return;
                    }
                }
                showToast("拍摄失败!");
            }
        }
        else if (requestCode == requestAlbum)
        {
            // A cancelled pick leaves the picker as it was.
            if (resultCode != Activity.RESULT_OK)
            {
                return;
            }
            String cacheDir = AppDirs.imagePhotoDir() + "/";
            // The picked image comes in the result intent, not in the camera's output file.
            String path = CameraUtil.resolvePhotoFromIntent(this, data, cacheDir);
            if (!TextUtils.isEmpty(path))
            {
                LocalImageInfo info = LocalImageInfo.fromPath(path);
                if (info != null)
                {
                    selectedImages.add(info);
                    finishWithSelection();
                    return;
                }
            }
            showToast("系统相册选择失败!");
        }
        else if (requestCode == requestCrop)
        {
            // The image sent for cropping is removed first, so a successful crop returns only the
            // cropped file.
            if (!TextUtils.isEmpty(photoPath) && selectedImages.size() == 1 && photoPath.equals(selectedImages.get(0).getPath()))
                selectedImages.clear();
            if (resultCode == Activity.RESULT_OK)
            {
                String path = CameraUtil.consumeCropResult();
                if (!TextUtils.isEmpty(path))
                {
                    LocalImageInfo info = LocalImageInfo.fromPath(path);
                    if (info != null)
                    {
                        selectedImages.add(info);
                        // needCrop is cleared so that finishWithSelection returns the cropped
                        // image instead of cropping again.
                        needCrop = false;
                        finishWithSelection();
                        return;
                    }
                }
            }
            showToast("头像裁剪失败!");
        }
        else if (resultCode == Activity.RESULT_CANCELED)
        {
            // A cancelled result for any other request closes the picker.
            cancel();
        }
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed()
    {
        // Back steps out one level at a time: from a preview, then from a single album to the
        // album list; on any other page it closes the picker.
        if (currentPage == PAGE_STATUS.PAGE_PREVIEW)
        {
            exitPreview();
        }
        else if (currentPage == PAGE_STATUS.PAGE_SINGLE_ALBUM)
        {
            backToAlbumList();

        }
        else
        {
            cancel();
        }
    }

    /**
     * 回到相册列表页面
     */
    public void backToAlbumList()
    {
        // Remembers how far this album was scrolled, so openAlbum can bring it back.
        int lastPosition = currentFragment.getFirstVisiblePosition();
        BucketInfo bucket = currentFragment.getBucket();
        if (bucket != null)
        {
            bucketScrollPositions.put(bucket.getId(), lastPosition);
        }
        showPage(PAGE_STATUS.PAGE_ALBUM_LIST, true, null, 0);
    }

    public void openAlbum(BucketInfo bucket)
    {
        // An album not opened before starts at position 0.
        Integer pos = bucketScrollPositions.get(bucket.getId());
        int position = (pos != null) ? pos.intValue() : 0;
        showPage(PAGE_STATUS.PAGE_SINGLE_ALBUM, true, bucket, position);
    }

    public void finishWithSelection()
    {
        int count = selectedImages.size();
        // Cropping applies only when exactly one image is picked; photoPath records it so the crop
        // result and restoreState can recognise the original.
        if (needCrop && count == 1)
        {
            //调用系统裁剪功能
            photoPath = selectedImages.get(0).getPath();
            CameraUtil.cropImage(this, selectedImages.get(0).getPath(), requestCrop);
            return;
        }
        Intent intent = new Intent();
        for (int i = 0; i < selectedImages.size(); i++)
        {
            // Each pick carries the checkbox state: 0 for original size, 1 otherwise.
            selectedImages.get(i).setOriginalFlag(originalFlag);
        }
        // The caller reads the picks under select_photo_list.
        intent.putParcelableArrayListExtra("select_photo_list", selectedImages);
        setResult(RESULT_OK, intent);
        finish();
    }


    public void cancel()
    {
        finish();
    }

    public void previewSelected()
    {
        // Previews the current picks from the first one, with 0 as the first argument; openPreview
        // passes 1 with the fragment's list and index.
        previewImages(0, selectedImages, 0);
    }

    public void openPreview(PreviewParams params)
    {
        if (params != null)
        {
            previewImages(1, params.images, params.position);
        }
    }

    /**
     * Carries the list and starting index for openPreview, which ignores a null object.
     */
    public static class PreviewParams
    {
        public ArrayList<LocalImageInfo> images;
        public int position;

        public PreviewParams(ArrayList<LocalImageInfo> images, int position)
        {
            this.images = images;
            this.position = position;
        }
    }


    public void pickSystemAlbum()
    {
        // Opens the system gallery only while another pick is allowed.
        if (canSelectMore())
        {
            CameraUtil.pickImageFromGallery(this, requestAlbum);
        }
    }

    private void saveExitState()
    {
        SharedPreferences prefs = getSharedPreferences("local_album", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The page is stored as an ordinal, so reordering PAGE_STATUS changes how saved values
        // read back.
        editor.putInt("exit_album_state", currentPage.ordinal());
        // The album and scroll position of the photo list shown, read back by restoreLastPage; the
        // recent photos and the album list are saved without an album.
        BucketInfo bucket = currentFragment != null && currentFragment.photoList != null ? currentFragment.getBucket() : null;
        editor.putString("exit_album_id", bucket != null ? bucket.toCacheString() : "");
        editor.putInt("exit_album_pos", currentFragment != null && currentFragment.photoList != null ? currentFragment.getFirstVisiblePosition() : 0);
        //记录退出时间
        editor.putLong("exit_album_time", System.currentTimeMillis());
        // commit writes synchronously, so the values are stored before destruction goes on.
        editor.commit();
    }

    @Override
    protected void onUserLeaveHint()
    {
        super.onUserLeaveHint();

    }
    @Override
    protected boolean isSwipeBackEnabled()
    {
        return false;
    }
}
