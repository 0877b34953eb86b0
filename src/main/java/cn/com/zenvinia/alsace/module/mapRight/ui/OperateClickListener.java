/*
 * Claim or cancel button of the village detail screen; it only calls showOperateDialog and leaves
 * the choice of dialog to the activity.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

/**
 * The village detail's claim / cancel button: asks first.
 */
class OperateClickListener implements View.OnClickListener {
    final MapRightVillageDetailActivity activity;

    OperateClickListener(MapRightVillageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showOperateDialog();
    }
}
