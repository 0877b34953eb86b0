/*
 * Closes MapRightClaimMineActivity when the bound view is tapped; it keeps no state apart from
 * that activity.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class MineFinishClickListener implements View.OnClickListener {

    final MapRightClaimMineActivity activity;

    MineFinishClickListener(MapRightClaimMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
