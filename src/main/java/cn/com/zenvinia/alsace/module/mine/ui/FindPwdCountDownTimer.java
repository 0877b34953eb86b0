/*
 * Runs the send-code cooldown on the find-password screen: each tick disables the button and shows
 * the remaining whole seconds, and the end hands the reset to the activity.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.widgets.timer.AppCountDownTimer;

class FindPwdCountDownTimer extends AppCountDownTimer {
    final FindPwdActivity activity;

    FindPwdCountDownTimer(FindPwdActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates, so 4,999 ms left shows as 4s.
        String timeStr = String.valueOf(l / 1000) + "s";
        activity.sendCodeLayout.setClickable(false);
        activity.sendCodeTv.setBackgroundColor(activity.getResources().getColor(R.color.C5));
        activity.sendCodeTv.setText(timeStr);
    }

    @Override
    public void onFinish() {
        activity.resetSendCode();
    }
}
