/*
 * Click handler that leaves the find-password screen by finishing the activity.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.view.View;

class FindPwdBackListener implements View.OnClickListener {
    final FindPwdActivity activity;

    FindPwdBackListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
