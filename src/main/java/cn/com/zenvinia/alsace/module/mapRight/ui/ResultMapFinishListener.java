/*
 * Click listener that finishes the result map activity it holds; the clicked view is not used.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class ResultMapFinishListener implements View.OnClickListener {
    final MapRightClaimResultMapActivity activity;

    ResultMapFinishListener(MapRightClaimResultMapActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
