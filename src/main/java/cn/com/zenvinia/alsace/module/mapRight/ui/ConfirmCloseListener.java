/*
 * Click handler that finishes the confirm activity it was built with, closing that screen.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class ConfirmCloseListener implements View.OnClickListener {

    final MapRightConfirmActivity activity;

    ConfirmCloseListener(MapRightConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
