/*
 * Click handler that finishes the next-step activity it was built with, closing that screen.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class NextStepTitleListener implements View.OnClickListener {

    final MapRightNextStepActivity activity;

    NextStepTitleListener(MapRightNextStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
