/*
 * Click handler that calls submit on the next-step activity it holds.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final MapRightNextStepActivity activity;

    SubmitClickListener(MapRightNextStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }

}
