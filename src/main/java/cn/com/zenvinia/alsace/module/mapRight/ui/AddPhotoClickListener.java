/*
 * Click handler for the next-step screen that opens the album picker through CameraUtil, passing
 * the activity and its images list.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

import cn.com.zenvinia.alsace.utils.CameraUtil;

class AddPhotoClickListener implements View.OnClickListener {

    final MapRightNextStepActivity activity;

    AddPhotoClickListener(MapRightNextStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CameraUtil.openAlbum(activity, 1, 3, activity.images);
    }

}
