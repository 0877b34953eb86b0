/*
 * Runs the registration send-code cooldown: each tick disables the button and shows the remaining
 * whole seconds, and the end asks the activity to reset the button.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.widgets.timer.AppCountDownTimer;

class RegisterCountDownTimer extends AppCountDownTimer {
    final RegisterActivity activity;

    RegisterCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates, so 30,700 ms left shows as 30s.
        String timeStr = String.valueOf(l / 1000) + "s";
        activity.sendCodeLayout.setClickable(false);
        activity.sendCodeTv.setBackgroundColor(activity.getResources().getColor(R.color.C5));
        activity.sendCodeTv.setText(timeStr);
    }

    @Override
    public void onFinish() {
        activity.resetSendCodeButton();
    }
}
