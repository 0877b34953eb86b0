/*
 * Manual-entry button handler: it trims the typed code and opens PerfectInfoActivity with it, or
 * shows a prompt toast when nothing was typed.
 */
package cn.com.zenvinia.alsace.zxing;

import android.text.TextUtils;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final QRCodeActivity activity;

    SearchClickListener(QRCodeActivity qrCodeActivity) {
        this.activity = qrCodeActivity;
    }

    @Override
    public void onClick(View v) {
        String resultString = activity.inputEdit.getText().toString().trim();
        // Input of only whitespace counts as empty after trim.
        if (TextUtils.isEmpty(resultString)) {
            activity.showToast("请先输入验证码！");
        } else {
            activity.openPerfectInfo(resultString);
        }
    }
}
