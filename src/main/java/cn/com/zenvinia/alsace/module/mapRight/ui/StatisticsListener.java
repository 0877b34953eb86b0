/*
 * Click handler that starts StatisticsVillageActivity, using the village map activity as the
 * Intent's context. It does not finish the current screen, so back returns to it.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Intent;
import android.view.View;

import cn.com.zenvinia.alsace.module.statistics.ui.StatisticsVillageActivity;

/**
 * Opens the village claim statistics.
 */
class StatisticsListener implements View.OnClickListener {
    final MapRightVillageActivity activity;

    StatisticsListener(MapRightVillageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, StatisticsVillageActivity.class));
    }
}
