/*
 * Click handler that closes the StatisticsActivity it was given; it is used for the title bar's
 * back button.
 */
package cn.com.zenvinia.alsace.module.statistics.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final StatisticsActivity activity;

    BackClickListener(StatisticsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
