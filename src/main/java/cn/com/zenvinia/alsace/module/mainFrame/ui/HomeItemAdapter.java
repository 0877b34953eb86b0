/*
 * Binds home-screen entries to list rows, each with a title, a logo loaded from a URL and a count
 * badge. A click on a row sends the entry's link URL to the LinkClickListener through a
 * HomeItemClickListener, so setListener must be called before rows can be clicked.
 */
package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.library.image.DisplayOptions;
import cn.com.zenvinia.library.image.ImageLoader;
import cn.com.zenvinia.protocol.CloudMine;

class HomeItemAdapter extends SuperBaseAdpter<CloudMine.HomeItem> {

	LinkClickListener listener;

	public void setListener(LinkClickListener listener) {
		this.listener = listener;
	}

	/**
	 * 图片加载器
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 图片加载配置
	 */
	private DisplayOptions imageOptions = new DisplayOptions();

	HomeItemAdapter(Context mContext) {
		super(mContext);
		// The same task icon is shown while the logo loads and when loading fails.
		imageOptions.setLoadingImage(R.mipmap.icon_list_task);
		imageOptions.setErrorImage(R.mipmap.icon_list_task);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled: a new row is inflated and its views are cached in a ViewHolder tag
		// only when no row is passed in.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_main_adapter, parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.id_item_main_title_tv);
			holder.tipView = (TextView) convertView.findViewById(R.id.id_item_main_tip_tv);
			holder.logoView = (ImageView) convertView.findViewById(R.id.id_item_main_logo_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CloudMine.HomeItem item = getItem(position);
		holder.titleView.setText(item.getTitle());
		imageLoader.display(holder.logoView, item.getLogoUrl(), imageOptions);
		
		String num = item.getNum();
		
		// The badge shows only a non-empty count other than "0". For example, "3" shows it, while
		// "" or "0" hides it. GONE is set explicitly so a recycled row doesn't keep an old count.
		if (!TextUtils.isEmpty(num) && !num.equals("0")) {
			holder.tipView.setVisibility(View.VISIBLE);
			holder.tipView.setText(num);
		} else {
			holder.tipView.setVisibility(View.GONE);
		}

		convertView.setOnClickListener(new HomeItemClickListener(this, item));
		return convertView;
	}

	class ViewHolder {
		TextView titleView;
		ImageView logoView;
		TextView tipView;
	}

	interface LinkClickListener {
		void onLinkClick(String link);
	}
}
