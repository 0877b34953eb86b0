/*
 * Click handler for the user info screen's right title button, which is labelled edit; it opens
 * QRCodeActivity from UserInfoActivity without extras.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.content.Intent;
import android.view.View;

import cn.com.zenvinia.alsace.zxing.QRCodeActivity;

class QrCodeClickListener implements  View.OnClickListener{

    final UserInfoActivity ctx;

    QrCodeClickListener(UserInfoActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onClick(View view) {
        ctx.startActivity(new Intent(ctx, QRCodeActivity.class));
    }
}
