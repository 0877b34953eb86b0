/*
 * Runnable posted to the main thread that marks a full scan as started and notifies the scan
 * listeners.
 */
package cn.com.zenvinia.alsace.LocalGallery.manager;

class StartScanTask implements Runnable {
    final GalleryScanner scanner;

    StartScanTask(GalleryScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        boolean isFullScan = true;
        this.scanner.onScanStart(isFullScan);
    }
}
