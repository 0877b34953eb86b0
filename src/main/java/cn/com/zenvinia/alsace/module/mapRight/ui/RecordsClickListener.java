/*
 * Click handler on the declare screen that starts MapRightRecordsActivity with an intent carrying
 * no extras. The declare activity is not finished.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Intent;
import android.view.View;

class RecordsClickListener implements View.OnClickListener {

    final MapRightDeclareActivity activity;

    RecordsClickListener(MapRightDeclareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MapRightRecordsActivity.class);
        activity.startActivity(intent);
    }

}
