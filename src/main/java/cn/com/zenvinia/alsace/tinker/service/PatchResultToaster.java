/*
 * Shows a long toast telling the user whether a Tinker patch succeeded, asking for a process
 * restart on success and for the reason to be checked on failure. It is a Runnable so it can be
 * posted to a thread with a Looper, which Toast needs.
 */
package cn.com.zenvinia.alsace.tinker.service;

import android.widget.Toast;

import com.tencent.tinker.lib.service.PatchResult;

class PatchResultToaster implements Runnable {
    final SampleResultService service;
    final PatchResult result;

    PatchResultToaster(SampleResultService service, PatchResult result) {
        this.service = service;
        this.result = result;
    }

    public void run() {
        if (this.result.isSuccess) {
            // The duration argument 1 equals Toast.LENGTH_LONG.
            Toast.makeText(this.service.getApplicationContext(), "patch success, please restart process", 1).show();
        } else {
            Toast.makeText(this.service.getApplicationContext(), "patch fail, please check reason", 1).show();
        }

    }
}
