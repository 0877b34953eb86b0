package cn.com.zenvinia.alsace.module.mine.ui;

import android.view.View;

/**
 * Back button handler that finishes the newer profile screen.
 */
class BackClickListener implements View.OnClickListener {
    final PerfectInfoNewActivity activity;

    BackClickListener(PerfectInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
