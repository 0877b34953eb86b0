/*
 * Click handler that closes the QR code activity, passed to its title bar back button.
 */
package cn.com.zenvinia.alsace.zxing;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final QRCodeActivity activity;

    FinishClickListener(QRCodeActivity qrCodeActivity) {
        this.activity = qrCodeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
