package cn.com.zenvinia.alsace.module.mine.ui;

import java.io.File;

import cn.com.zenvinia.alsace.config.AppDirs;
import cn.com.zenvinia.alsace.utils.QrCodeUtils;
import cn.com.zenvinia.library.util.NetworkState;

/**
 * Builds the QR image of the user's code into savePath on a background thread, then shows it on
 * the UI thread.
 */
class QrDownloadTask implements Runnable {

    final MyQrCodeActivity activity;
    final String code;
    final String savePath;

    QrDownloadTask(MyQrCodeActivity activity, String code, String savePath) {
        this.activity = activity;
        this.code = code;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        File dir = new File(AppDirs.qrCodePhotoDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (QrCodeUtils.saveQrCode(code, 160, 160, null, savePath)) {
            NetworkState.runOnMainThread(new QrImageShowTask(activity.qrImage, savePath));
        }
    }
}
