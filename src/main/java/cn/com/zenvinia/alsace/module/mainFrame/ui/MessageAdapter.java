/*
 * Shows messages as rows of title, content and time, with the title coloured by read state, and
 * lets the fragment mark one message or all messages read locally. Row clicks go through a
 * MessageClickListener to the ItemClickListener, which must be set before any clicks arrive.
 */
package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.protocol.CloudMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends SuperBaseAdpter<CloudMessage.Msg> {

	ItemClickListener listener;

	public void setListener(ItemClickListener listener) {
		this.listener = listener;
	}

	public MessageAdapter(Context context) {
		super(context);
		unreadColor = context.getResources().getColor(R.color.C2);
		readColor = context.getResources().getColor(R.color.C4);
	}

	private int readColor;
	private int unreadColor;

	/**
	 * Protobuf messages can't be changed in place, so each matching message is rebuilt with isRead
	 * set and the whole list is replaced through setData. Every message with that id is marked,
	 * and a null or empty list is left alone.
	 */
	public void markRead(int msgId) {
		List<CloudMessage.Msg> list = getData();
		if (list != null && list.size() > 0) {
			List<CloudMessage.Msg> newList = new ArrayList<CloudMessage.Msg>();
			for (CloudMessage.Msg msg : list) {
				if (msg.getMsgId() == msgId) {
					msg = msg.toBuilder().setIsRead(true).build();
				}
				newList.add(msg);
			}
			setData(newList);
		}
	}

	/**
	 * Does the same rebuild as markRead, but for every message regardless of its current state.
	 */
	public void markAllRead() {
		List<CloudMessage.Msg> list = getData();
		if (list != null && list.size() > 0) {
			List<CloudMessage.Msg> newList = new ArrayList<CloudMessage.Msg>();
			for (CloudMessage.Msg msg : list) {
				msg = msg.toBuilder().setIsRead(true).build();
				newList.add(msg);
			}
			setData(newList);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_msg_adapter, parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.id_item_msg_title_tv);
			holder.contentView = (TextView) convertView.findViewById(R.id.id_item_msg_content_tv);
			holder.timeView = (TextView) convertView.findViewById(R.id.id_item_msg_time_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CloudMessage.Msg msg = getItem(position);
		// The colour is set on every bind, in both branches, so a recycled row never keeps the
		// previous message's colour.
		if (msg.getIsRead()) {
			holder.titleView.setTextColor(readColor);
		} else {
			holder.titleView.setTextColor(unreadColor);
		}
		holder.titleView.setText(msg.getTitle());
		holder.contentView.setText(msg.getInfo());
		holder.timeView.setText(msg.getTime());
		convertView.setOnClickListener(new MessageClickListener(this, position, msg));
		return convertView;
	}

	class ViewHolder {
		TextView titleView;
		TextView contentView;
		TextView timeView;
	}

	interface ItemClickListener {
		void onItemClick(int position, CloudMessage.Msg msg);
	}
}
