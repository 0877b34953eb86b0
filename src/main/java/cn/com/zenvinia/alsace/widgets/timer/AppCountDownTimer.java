package cn.com.zenvinia.alsace.widgets.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时
 * A countdown that can be stopped and started again: startCountDown runs the full length given
 * to the constructor, resumeCountDown runs only the time given (e.g. what is left after the
 * screen was reopened). onTick gets the milliseconds left at each interval, onFinish runs once at
 * the end. Ticks arrive on the main thread.
 */
public abstract class AppCountDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTimerTick();
        }
    };
    private long stopTimeInFuture;
    private boolean running = false;

    public AppCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * 从头开始倒计时
     */
    public void startCountDown() {
        resumeCountDown(millisInFuture);
    }

    /**
     * 从给定的剩余时间继续倒计时
     */
    public void resumeCountDown(long millisLeft) {
        handler.removeCallbacks(tick);
        if (millisLeft <= 0) {
            running = false;
            onFinish();
            return;
        }
        running = true;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisLeft;
        onTick(millisLeft);
        handler.postDelayed(tick, Math.min(countDownInterval, millisLeft));
    }

    /**
     * 停止倒计时; onFinish is not called.
     */
    public void stopCountDown() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void onTimerTick() {
        if (!running) {
            return;
        }
        final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
        if (millisLeft <= 0) {
            running = false;
            onFinish();
        } else {
            onTick(millisLeft);
            handler.postDelayed(tick, Math.min(countDownInterval, millisLeft));
        }
    }
}
