/*
 * Click handler for one delay-type row: it holds the adapter and that row's item, and passes the
 * item to the adapter's listener, which must be set before a click arrives.
 */
package cn.com.zenvinia.alsace.widgets.dialog;

import android.view.View;

import cn.com.zenvinia.protocol.CloudCase;

class DelayTypeItemClickListener implements View.OnClickListener {
    DelayTypeDialog.DelayTypeAdapter adapter;
    CloudCase.DelayType item;

    DelayTypeItemClickListener(DelayTypeDialog.DelayTypeAdapter adapter, CloudCase.DelayType item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(item);
    }
}
