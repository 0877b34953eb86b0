package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

/**
 * Closes the screen from its title bar's back button.
 */
class DetailBackListener implements View.OnClickListener {
    final MapRightVillageDetailActivity activity;

    DetailBackListener(MapRightVillageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
