/*
 * Passes a toggle change to the adapter's AuthToggleListener, along with the item captured when
 * the row was bound. The listener is looked up at each change, so it must be set by the time a
 * toggle changes.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.widget.CompoundButton;

import cn.com.zenvinia.protocol.CloudAuthorize;

class AuthToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AuthItemAdapter adapter;
    final CloudAuthorize.AuthItem item;

    AuthToggleCheckListener(AuthItemAdapter adapter, CloudAuthorize.AuthItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.listener.onToggle(item, isChecked);

    }
}
