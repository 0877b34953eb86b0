/*
 * Click handler that leaves the profile-completion screen by finishing the activity.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.view.View;

class PerfectInfoBackListener implements View.OnClickListener {
    final PerfectInfoActivity activity;

    PerfectInfoBackListener(PerfectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
