/*
 * Click handler for a photo. The clicked view's tag must hold a child of the photo grid, and that
 * child's position picks the image to open in the gallery. Positions not found in the grid, or
 * beyond the image list, are ignored.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

class CaseHandleMoveListener implements View.OnClickListener {
    final CaseHandleActivity activity;

    CaseHandleMoveListener(CaseHandleActivity activity) {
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
