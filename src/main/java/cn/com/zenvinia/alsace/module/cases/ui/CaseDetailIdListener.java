/*
 * Click handler that opens the phone dialer with the stored caseId string as the tel: number.
 * ACTION_DIAL only fills in the dialer and does not place the call.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

class CaseDetailIdListener implements View.OnClickListener {
    final CaseDetailActivity activity;
    final String caseId;

    CaseDetailIdListener(CaseDetailActivity activity, String id) {
        this.activity = activity;
        caseId = id;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + caseId)));
    }
}
