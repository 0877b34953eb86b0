/*
 * A named HandlerThread with nothing added; its looper can back a MonitorHandler.
 */
package cn.com.zenvinia.library.monitor;

import android.os.HandlerThread;

public class MonitorThread extends HandlerThread {
    public MonitorThread(String name) {
        super(name);
    }
}
