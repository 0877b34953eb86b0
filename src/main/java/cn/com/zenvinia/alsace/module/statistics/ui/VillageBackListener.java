package cn.com.zenvinia.alsace.module.statistics.ui;

import android.view.View;

/**
 * Title-bar back button that closes the village statistics screen.
 */
class VillageBackListener implements View.OnClickListener {

    final StatisticsVillageActivity activity;

    VillageBackListener(StatisticsVillageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
