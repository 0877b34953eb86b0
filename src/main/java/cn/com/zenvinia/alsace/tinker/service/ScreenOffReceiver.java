/*
 * Waits for the screen to turn off and then hands control to a result callback once: on the first
 * SCREEN_OFF broadcast it unregisters itself and invokes the callback, and other actions are only
 * logged.
 */
package cn.com.zenvinia.alsace.tinker.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.lib.util.TinkerLog;

class ScreenOffReceiver extends BroadcastReceiver {
    final SampleResultService.ResultHandler owner;
    final SampleResultService.ResultHandler.ResultCallback callback;

    ScreenOffReceiver(SampleResultService.ResultHandler owner,
            SampleResultService.ResultHandler.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void onReceive(Context context, Intent intent) {
        // A null intent maps to an empty action, which never matches SCREEN_OFF; a null action
        // from getAction also fails the check because equals is called on the literal.
        String action = intent == null ? "" : intent.getAction();
        TinkerLog.i("Tinker.SampleResultService", "ScreenReceiver action [%s] ", new Object[]{action});
        if ("android.intent.action.SCREEN_OFF".equals(action)) {
            // Unregistering before the callback means later screen-off broadcasts do not fire it
            // again.
            context.unregisterReceiver(this);
            if (this.callback != null) {
                this.callback.onResult();
            }
        }

    }
}
