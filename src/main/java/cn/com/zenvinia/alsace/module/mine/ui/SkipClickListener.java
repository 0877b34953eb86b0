package cn.com.zenvinia.alsace.module.mine.ui;

import android.content.Intent;
import android.view.View;

import cn.com.zenvinia.alsace.module.mainFrame.ui.MainActivity;

/**
 * Skips completing the profile after registration and opens MainActivity. This screen is not
 * finished here.
 */
class SkipClickListener implements View.OnClickListener {
    final PerfectInfoNewActivity activity;

    SkipClickListener(PerfectInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
