/*
 * Runnable posted to the main thread that ends a full scan, resetting scanner state and notifying
 * listeners.
 */
package cn.com.zenvinia.alsace.LocalGallery.manager;

class FinishScanTask implements Runnable {
    final GalleryScanner scanner;

    FinishScanTask(GalleryScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        boolean isFullScan = true;
        this.scanner.finishScan(isFullScan);
    }
}
