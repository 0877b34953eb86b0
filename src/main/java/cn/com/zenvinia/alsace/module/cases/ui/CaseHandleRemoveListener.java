/*
 * Click handler that deletes one photo. The clicked view's tag names a grid child, and that index
 * is removed from the image list and from the grid in separate checks. If the image list is
 * shorter than the grid, the view is still dropped, and updateAddButton runs only when a view is
 * removed.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

class CaseHandleRemoveListener implements View.OnClickListener {
    final CaseHandleActivity activity;

    CaseHandleRemoveListener(CaseHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = activity.photoGrid.indexOfChild((View) v.getTag());
        if (index > -1) {
            if (index < activity.images.size()) {
                activity.images.remove(index);
            }

            if (index < activity.photoGrid.getChildCount()) {
                activity.photoGrid.removeViewAt(index);
                activity.updateAddButton();
            }
        }
    }
}
