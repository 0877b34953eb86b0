/*
 * Restarts the page when the title bar's refresh button is tapped.
 */
package cn.com.zenvinia.alsace.module.web.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import cn.com.zenvinia.alsace.R;

class RefreshClickListener implements View.OnClickListener {

    final WebActivity activity;

    RefreshClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignored while a load is running or no fragment exists; otherwise the icon spins and the
        // fragment's onWebReady runs again.
        if (activity.webFragment!=null&&!activity.webFragment.isLoading()) {
            v.startAnimation(AnimationUtils.loadAnimation(activity,R.anim.rotate));
            activity.webFragment.onWebReady();
        }
    }
}
