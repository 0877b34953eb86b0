/*
 * Click handler that opens the album picker through CameraUtil. It hands over the activity and its
 * current image list together with the two fixed numeric arguments.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

import cn.com.zenvinia.alsace.utils.CameraUtil;

class CaseHandlePickListener implements View.OnClickListener {
    final CaseHandleActivity activity;

    CaseHandlePickListener(CaseHandleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CameraUtil.openAlbum(activity, 1, 5, activity.images);
    }
}
