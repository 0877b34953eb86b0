/*
 * Click handler that finishes the declare activity it was built with, closing that screen.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class DeclareCloseListener implements View.OnClickListener {

    final MapRightDeclareActivity activity;

    DeclareCloseListener(MapRightDeclareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
