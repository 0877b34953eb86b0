/*
 * Reads the pressed image from the view tag and finds its index in a copy of the fragment's image
 * list with the first entry dropped. It then passes that list and index to the activity's preview,
 * unless the activity is finishing.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.view.View;

import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;

import java.util.ArrayList;

/**
 * Opens the preview at the long-pressed image, or starts the camera for an entry whose isCamera() is
 * true.
 */
class ItemLongClickListener implements View.OnLongClickListener {
    final LocalClusterPhotoListFragment owner;

    ItemLongClickListener(LocalClusterPhotoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        LocalAlbumActivity activity = null;
        if(owner.getActivity() != null && owner.getActivity() instanceof LocalAlbumActivity) {
            activity = (LocalAlbumActivity) owner.getActivity();
        }
        if(activity != null) {
            LocalImageInfo ai = (LocalImageInfo) v.getTag(-111);
            if (ai != null) {
                if (ai.isCamera()) { // 如果被点击的是相机图片
                    activity.takePhoto();
                } else {
                    // Copying keeps allImages unchanged; dropping element 0 shifts indices down by
                    // one, so for allImages [A, B, C] a press on C gives position 1 in [B, C].
                    ArrayList<LocalImageInfo> list = new ArrayList<LocalImageInfo>(owner.allImages);
                    if (list.size() > 0) {
                        list.remove(0);
                    }
                    int position = list.indexOf(ai);
                    // An image missing from the trimmed list opens nothing.
                    if (position != -1) {
                        LocalAlbumActivity.PreviewParams previewParams = new LocalAlbumActivity.PreviewParams(list, position);
                        if (!activity.isFinishing()) {
                            activity.openPreview(previewParams);
                        }
                    }
                }
            }
        }
        // The long press is reported as handled on every path, even when nothing was opened.
        return true;
    }
}
