package cn.com.zenvinia.alsace.module.statistics.ui;

import android.view.View;

/**
 * Title-bar back button that closes the village list screen.
 */
class ListBackListener implements View.OnClickListener {

    final StatisticsVillageListActivity activity;

    ListBackListener(StatisticsVillageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
