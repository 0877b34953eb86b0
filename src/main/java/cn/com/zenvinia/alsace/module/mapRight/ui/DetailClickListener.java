/*
 * When the row's detail view is tapped, sends the item captured at bind time to the adapter's
 * click listener, which must already be set.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

import cn.com.zenvinia.protocol.CloudRight;

class DetailClickListener implements View.OnClickListener {
    final ClaimAdapter adapter;
    final CloudRight.ClaimItem item;

    DetailClickListener(ClaimAdapter adapter, CloudRight.ClaimItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onItemClick(item);
    }
}
