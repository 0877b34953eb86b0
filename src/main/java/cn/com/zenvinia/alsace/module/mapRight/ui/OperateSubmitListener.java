/*
 * Click handler that calls submit on the operate activity it holds. All work happens in that
 * method.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class OperateSubmitListener implements View.OnClickListener {

    final MapRightOperateActivity activity;

    OperateSubmitListener(MapRightOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }

}
