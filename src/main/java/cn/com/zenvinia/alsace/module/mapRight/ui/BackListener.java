package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

/**
 * Closes the screen from its title bar's back button.
 */
class BackListener implements View.OnClickListener {
    final MapRightVillageActivity activity;

    BackListener(MapRightVillageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
