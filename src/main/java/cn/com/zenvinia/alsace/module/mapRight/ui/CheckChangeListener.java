/*
 * Relays each checkbox change on a row to the adapter's check listener, passing the id and the
 * claim item captured when the row was bound, plus the new checked state.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.widget.CompoundButton;

import cn.com.zenvinia.protocol.CloudRight;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ClaimAdapter adapter;
    final CloudRight.ClaimItem item;

    CheckChangeListener(ClaimAdapter adapter, CloudRight.ClaimItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.checkListener.onItemCheck(item.getId(), item, isChecked);
    }
}
