package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

/**
 * Closes the screen from its title bar's back button.
 */
class MapTitleBackListener implements View.OnClickListener {
    final MapRightMapActivity activity;

    MapTitleBackListener(MapRightMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
