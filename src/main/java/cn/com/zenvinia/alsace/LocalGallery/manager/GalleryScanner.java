/*
 * Singleton that owns a background ScanWorker thread and reports scan start and finish to
 * listeners on the main thread. Messages reaching ScanHandler on the worker thread go to
 * dispatchMessage; message 0 posts StartScanTask and then FinishScanTask to the main handler, so
 * listeners get onScanStart followed by onScanFinish. Listeners are kept as weak references and
 * notified from a snapshot copied under the list's lock. finishScan clears the list after
 * notifying, so listeners present for one scan are dropped when it ends. getFiles reads directory
 * data through LocalDirCache.
 */
package cn.com.zenvinia.alsace.LocalGallery.manager;

import android.content.Context;
import android.os.Looper;

import cn.com.zenvinia.alsace.LocalGallery.model.FileInfo;
import cn.com.zenvinia.alsace.utils.LocalDirCache;
import cn.com.zenvinia.library.monitor.MonitorHandler;
import cn.com.zenvinia.library.monitor.MonitorThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 本地图库扫描器
 */
public class GalleryScanner {

    private LocalDirCache fileScanner;
    private HashMap<String, FileInfo> fileMap = new HashMap();

    private ArrayList<FileInfo> scannedFiles = new ArrayList();

    private ArrayList<FileInfo> pendingFiles = new ArrayList();

    private MonitorThread scanThread;
    private MonitorHandler scanHandler;
    /**
     * Runs posted tasks on the main looper, so listener callbacks happen on the UI thread.
     */
    private final MonitorHandler mainHandler = new MonitorHandler(Looper.getMainLooper());
    /**
     * volatile so that the unlocked first check in getInstance reads an instance written by
     * another thread.
     */
    private static volatile GalleryScanner instance;
    private final ArrayList<WeakReference<GalleryScanner.ScanListener>> listeners =
            new ArrayList();
    /**
     * Set to 1 by onScanStart and back to 0 by finishScan.
     */
    private int state = 0;

    /**
     * Checks without the lock first, then again inside it, so two racing first callers still
     * create a single instance; later calls ignore their context argument.
     */
    public static GalleryScanner getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            synchronized (GalleryScanner.class) {
                return instance != null ? instance : (instance = new GalleryScanner(context));
            }
        }
    }

    public GalleryScanner(Context context) {
        this.fileScanner = new LocalDirCache(context);
        this.scanThread = new MonitorThread("ScanWorker");
        // The thread is started before its looper is taken to build ScanHandler.
        this.scanThread.start();
        this.scanHandler = new ScanHandler(this, this.scanThread.getLooper());
    }

    public ArrayList<FileInfo> getFiles() {
        ArrayList<FileInfo> cachedFiles = this.fileScanner.loadLocalDirs();
        return cachedFiles;
    }

    void onScanStart(boolean isFull) {
        this.state = 1;
        this.notifyListenersStart(isFull);
    }

    final void finishScan(boolean isFull) {
        this.state = 0;
        this.notifyListenersFinish(isFull);
        // Cleared only after the finish callbacks have run, so they still reach every listener.
        synchronized (this.listeners) {
            this.listeners.clear();
        }
    }

    /**
     * Runs on the worker thread through ScanHandler; the message's obj arrives as handler and is
     * not read. Only id 0 does anything; other ids are ignored.
     */
    final void dispatchMessage(int msgId, Object handler) {
        switch (msgId) {
            case 0:
                // 扫描开始
                this.mainHandler.post(new StartScanTask(this));
                this.mainHandler.post(new FinishScanTask(this));
                break;
        }
    }

    private void notifyListenersStart(boolean isFull) {
        // A null snapshot means there were no listeners.
        List listeners = this.getListenersSnapshot();
        if (listeners != null) {
            Iterator iter = listeners.iterator();
            while (iter.hasNext()) {
                GalleryScanner.ScanListener listener =
                        (GalleryScanner.ScanListener) iter.next();
                if (listener != null) {
                    listener.onScanStart(isFull);
                }
            }
        }
    }

    private void notifyListenersFinish(boolean isFull) {
        List listeners = this.getListenersSnapshot();
        if (listeners != null) {
            Iterator iter = listeners.iterator();
            while (iter.hasNext()) {
                GalleryScanner.ScanListener listener =
                        (GalleryScanner.ScanListener) iter.next();
                if (listener != null) {
                    listener.onScanFinish(isFull);
                }
            }
        }
    }

    /**
     * Copies the live listeners while holding the lock, so callers can notify outside it. Cleared
     * references and null entries are skipped. Returns null, not an empty list, when the list has
     * no entries.
     */
    private List<ScanListener> getListenersSnapshot() {
        synchronized (this.listeners) {
            List<ScanListener> snapshot = null;
            if (this.listeners.size() > 0) {
                snapshot = new ArrayList<>();
                Iterator<WeakReference<ScanListener>> iter = this.listeners.iterator();

                while (iter.hasNext()) {
                    WeakReference<ScanListener> reference = iter.next();
                    GalleryScanner.ScanListener listener =
                            reference == null ? null : reference.get();
                    if (listener != null) {
                        snapshot.add(listener);
                    }
                }
            }

            return snapshot;
        }
    }

    /**
     * 文件扫描监听器
     */
    public interface ScanListener {
        void onScanStart(boolean isFull);

        void onScanFinish(boolean isFull);
    }
}
