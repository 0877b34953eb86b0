/*
 * Deletes a photo. The clicked view's tag holds its grid cell, and that cell's index removes the
 * matching entry from images and the cell from photoGrid before the add button is updated.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class PhotoDeleteListener implements View.OnClickListener {

    final MapRightNextStepActivity activity;

    PhotoDeleteListener(MapRightNextStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = activity.photoGrid.indexOfChild((View) v.getTag());
        if (index > -1) {
            // Both removals use the same index, so images and grid children must stay in the same
            // order. Each removal is range-checked on its own.
            if (index < activity.images.size()) activity.images.remove(index);
            if (index < activity.photoGrid.getChildCount()) {
                activity.photoGrid.removeViewAt(index);
                activity.updatePhotoAddButton();
            }
        }
    }

}
