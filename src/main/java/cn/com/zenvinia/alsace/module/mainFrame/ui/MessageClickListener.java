/*
 * Click handler for one message row. It passes the position and the message captured when the row
 * was bound to the adapter's listener, which is read at click time.
 */
package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.view.View;

import cn.com.zenvinia.protocol.CloudMessage;

class MessageClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	final int position;
	final CloudMessage.Msg message;

	MessageClickListener(MessageAdapter adapter, int position, CloudMessage.Msg message) {
		this.adapter = adapter;
		this.position = position;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemClick(position, message);
	}
}
