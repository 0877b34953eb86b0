/*
 * Finishes whichever activity it was built with, so any screen can use it for its title bar back
 * button.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.app.Activity;
import android.view.View;

/**
 * Title bar back button: closes the screen.
 */
class TitleBackListener implements View.OnClickListener {
    final Activity activity;

    TitleBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
