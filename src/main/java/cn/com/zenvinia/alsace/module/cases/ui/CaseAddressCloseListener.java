/*
 * Click handler that closes the case address screen by finishing the activity it was built with.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

class CaseAddressCloseListener implements View.OnClickListener {
    final CaseAddressActivity activity;

    CaseAddressCloseListener(CaseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
