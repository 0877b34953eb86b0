/*
 * Click handler that finishes the input activity it was built with, closing that screen.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class InputCloseListener implements View.OnClickListener {

    final MapRightInputActivity activity;

    InputCloseListener(MapRightInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
