/*
 * Click handler bound to one line right item. A click forwards that line's relation code to the
 * adapter's callback through onStateSelected.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

import cn.com.zenvinia.protocol.CloudRight;

class LineClickListener implements View.OnClickListener {

    final MapRightAdapter adapter;
    final CloudRight.LineRight line;

    LineClickListener(MapRightAdapter adapter, CloudRight.LineRight line) {
        this.adapter = adapter;
        this.line = line;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onStateSelected(line.getRelationCode());
    }

}
