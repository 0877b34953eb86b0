/*
 * Opens the main screen on a press. The current activity is not finished, so it stays beneath the
 * main screen on the back stack.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.content.Intent;
import android.view.View;

import cn.com.zenvinia.alsace.module.mainFrame.ui.MainActivity;

class PerfectInfoMainListener implements View.OnClickListener {
    final PerfectInfoActivity activity;

    PerfectInfoMainListener(PerfectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
