/*
 * Reports a row press to the adapter's ItemClickListener with the sub-group item captured at bind
 * time. It reads the listener field when the row is pressed.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.view.View;

import cn.com.zenvinia.protocol.CloudAuthorize;

class SubGroupClickListener implements View.OnClickListener {
    final AuditListAdapter adapter;
    final CloudAuthorize.SubGroupItem item;

    SubGroupClickListener(AuditListAdapter adapter, CloudAuthorize.SubGroupItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(item);
    }
}
