/*
 * Opens the image gallery at the tapped photo. The clicked view's tag holds its grid cell, whose
 * index in photoGrid selects the image. An index outside the images list is ignored.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {

    final MapRightNextStepActivity activity;

    PhotoClickListener(MapRightNextStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = activity.photoGrid.indexOfChild((View) v.getTag());
        if (index > -1 && index < activity.images.size()) {
            activity.showImageGallery(0, index, activity.images);
        }
    }

}
