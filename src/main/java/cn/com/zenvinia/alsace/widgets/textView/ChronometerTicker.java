/*
 * Self-reposting tick that adds interval to the chronometer's count, shows it formatted, and
 * schedules itself again after interval ms while isStopped is false.
 */
package cn.com.zenvinia.alsace.widgets.textView;

class ChronometerTicker implements Runnable {
    final ChronometerTextView chronometer;

    ChronometerTicker(ChronometerTextView chronometerTextView) {
        this.chronometer = chronometerTextView;
    }

    @Override
    public void run() {

        if (!chronometer.isStopped) {
            chronometer.startTime += chronometer.interval;
            chronometer.setText(chronometer.formatTime(chronometer.startTime));
            chronometer.postDelayed(this, chronometer.interval);
        }

    }
}
