/*
 * Click listener that finishes the MapRightRecordsActivity it holds, so tapping back closes the
 * records screen.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class RecordsBackListener implements View.OnClickListener {

    final MapRightRecordsActivity activity;

    RecordsBackListener(MapRightRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
