/*
 * On a tap, opens MapRightClaimMineActivity from MapRightClaimActivity with an explicit intent
 * that carries no extras, so the opened screen receives no arguments from here.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Intent;
import android.view.View;

class MineOpenClickListener implements View.OnClickListener {

    final MapRightClaimActivity activity;

    MineOpenClickListener(MapRightClaimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MapRightClaimMineActivity.class));
    }
}
