/*
 * Forwards each global layout pass to the watcher's keyboard check while the watcher's activity
 * can still be reached through its weak reference; once that activity is gone, the listener
 * removes itself from the content view's tree observer.
 */
package cn.com.zenvinia.alsace.widgets.LinearLayout;

import android.app.Activity;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final KeyboardHeightWatcher watcher;

    KeyboardLayoutListener(KeyboardHeightWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onGlobalLayout() {

        if (watcher.activityRef != null && watcher.activityRef.get() != null) {
            watcher.checkKeyboardState(watcher.activityRef.get());
        } else {
            watcher.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(watcher.globalLayoutListener);
        }
    }
}
