/*
 * Click handler for one home row that passes the row's link URL to the adapter's listener, which
 * is read at click time rather than when the row is bound.
 */
package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.view.View;

import cn.com.zenvinia.protocol.CloudMine;

class HomeItemClickListener implements View.OnClickListener {
	final HomeItemAdapter adapter;
	final CloudMine.HomeItem item;

	HomeItemClickListener(HomeItemAdapter adapter, CloudMine.HomeItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onLinkClick(item.getLinkUrl());
	}
}
