package cn.com.zenvinia.alsace.module.cases.ui;

import android.view.View;

class CaseAddressSubmitListener implements View.OnClickListener {
    final CaseAddressActivity activity;

    CaseAddressSubmitListener(CaseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The nav button only calls navigate. Nothing else happens on this click.
        activity.navigate();
    }
}
