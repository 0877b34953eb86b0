/*
 * Lazily constructs the single DownloadManager on the first LazyValue get, which getInstance
 * relies on.
 */
package cn.com.zenvinia.alsace.download;

import cn.com.zenvinia.library.util.LazyValue;

final class ManagerFactory extends LazyValue<DownloadManager, Void> {

    @Override
    protected DownloadManager create(Void aVoid) {
        return new DownloadManager();
    }

}
