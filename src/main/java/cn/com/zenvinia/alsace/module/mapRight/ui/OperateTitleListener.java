/*
 * Click handler that finishes the operate activity it was built with, closing that screen.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class OperateTitleListener implements View.OnClickListener {

    final MapRightOperateActivity activity;

    OperateTitleListener(MapRightOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
