/*
 * Handler on the scan worker thread's looper that passes each message's what and obj to
 * GalleryScanner.dispatchMessage, which therefore runs on that thread.
 */
package cn.com.zenvinia.alsace.LocalGallery.manager;

import android.os.Looper;
import android.os.Message;

import cn.com.zenvinia.library.monitor.MonitorHandler;

class ScanHandler extends MonitorHandler {
    final GalleryScanner scanner;

    ScanHandler(GalleryScanner scanner, Looper looper) {
        super(looper);
        this.scanner = scanner;
    }

    @Override
    public void handleMessage(Message msg) {
        this.scanner.dispatchMessage(msg.what, msg.obj);
    }
}
