/*
 * Click handler that finishes the detail activity it was built with, closing that screen.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class DetailCloseListener implements View.OnClickListener {

    final MapRightDetailActivity activity;

    DetailCloseListener(MapRightDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
