/*
 * Keeps the feedback form in step with the phone choice: picking the other option shows the extra
 * input area and clears isSelfPhone, and picking self hides it and sets the flag.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.view.View;
import android.widget.RadioGroup;

import cn.com.zenvinia.alsace.R;

class FeedbackTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final FeedbackActivity activity;

    FeedbackTypeCheckListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves both the layout and the flag unchanged.
        switch (checkedId) {
            case R.id.id_activity_feedback_other_cb:
                activity.otherLayout.setVisibility(View.VISIBLE);
                activity.isSelfPhone = false;
                break;
            case R.id.id_activity_feedback_self_cb:
                activity.otherLayout.setVisibility(View.GONE);
                activity.isSelfPhone = true;
                break;
        }
    }
}
