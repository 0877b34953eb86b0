package cn.com.zenvinia.alsace.module.mine.ui;

import android.widget.ImageView;

import cn.com.zenvinia.library.image.ImageLoader;

/**
 * Loads a freshly written QR image file into its view. Posted to the UI thread, where image loads
 * must start.
 */
class QrImageShowTask implements Runnable {

    final ImageView imageView;
    final String path;

    QrImageShowTask(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public void run() {
        ImageLoader.getInstance().loadPath(imageView, path);
    }
}
