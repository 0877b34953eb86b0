/*
 * Background job that creates the QR image directory if it is missing and renders the apkUrl text
 * into a 160 by 160 QR image at savePath. If saving succeeds, it posts a QrImageShowTask to the
 * main thread to show that file in the activity's qrCodeImage.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import java.io.File;

import cn.com.zenvinia.alsace.config.AppDirs;
import cn.com.zenvinia.alsace.utils.QrCodeUtils;
import cn.com.zenvinia.library.util.NetworkState;

class QrCodeSaveTask implements Runnable {

    final UserInfoActivity ctx;
    final String apkUrl;
    final String savePath;

    QrCodeSaveTask(UserInfoActivity ctx, String apkUrl, String savePath) {
        this.ctx = ctx;
        this.apkUrl = apkUrl;
        this.savePath = savePath;
    }


    @Override
    public void run() {
        File dir = new File(AppDirs.qrCodePhotoDir());
        if(!dir.exists()){
            dir.mkdirs();
        }
        // If saving fails nothing is shown; a later refreshUserInfo tries again because the file
        // still does not exist.
        if (QrCodeUtils.saveQrCode(apkUrl,160,160,null,savePath)) {
            NetworkState.runOnMainThread(new QrImageShowTask(this.ctx.qrCodeImage, savePath));
        }

    }//run
}
