/*
 * Click handler that opens the case map screen from the case law screen, with no extras on the
 * intent.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Intent;
import android.view.View;

class CaseLawMapListener implements View.OnClickListener {
    final CaseLawActivity activity;

    CaseLawMapListener(CaseLawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CaseMapActivity.class));
    }
}
