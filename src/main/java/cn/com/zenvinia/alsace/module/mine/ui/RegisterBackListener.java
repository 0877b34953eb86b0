/*
 * Click handler that leaves the registration screen by finishing the activity.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.view.View;

class RegisterBackListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterBackListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
