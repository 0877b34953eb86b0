/*
 * Runnable that tryAcquire posts with a delay to clear its RequestThrottle's busy flag.
 */
package cn.com.zenvinia.alsace.utils;

class ThrottleResetTask implements Runnable {
    final RequestThrottle owner;

    ThrottleResetTask(RequestThrottle owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            this.owner.busy = false;
        } catch (Exception e) {
        }
    }
}
