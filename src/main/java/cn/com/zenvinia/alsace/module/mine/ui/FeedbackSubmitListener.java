package cn.com.zenvinia.alsace.module.mine.ui;

import android.view.View;

/**
 * Submit click handler that only calls the activity's submit().
 */
class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
