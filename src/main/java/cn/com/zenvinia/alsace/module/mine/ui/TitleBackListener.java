package cn.com.zenvinia.alsace.module.mine.ui;

import android.view.View;

/**
 * Back button handler that finishes the my-QR-code screen.
 */
class TitleBackListener implements View.OnClickListener {
    final MyQrCodeActivity activity;

    TitleBackListener(MyQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
