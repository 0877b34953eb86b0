/*
 * Binds CloudStatistics.WebSite entries to rows that show a title and a logo loaded from the icon
 * URL through the shared ImageLoader. Each row's views are cached in a ViewHolder on the view tag.
 * Every bind attaches a WebSiteItemClickListener for that row's site, which reports the title and
 * link to the listener set with setListener; here that is StatisticsActivity.
 */
package cn.com.zenvinia.alsace.module.statistics.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.library.base.SuperBaseAdpter;
import cn.com.zenvinia.library.image.DisplayOptions;
import cn.com.zenvinia.library.image.ImageLoader;
import cn.com.zenvinia.protocol.CloudStatistics;

public class WebSiteAdapter extends SuperBaseAdpter<CloudStatistics.WebSite> {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayOptions displayOptions;

    OnWebSiteClickListener listener;

    WebSiteAdapter(Context t) {
        super(t);
        // The same placeholder icon is shown while a logo loads and when loading fails.
        displayOptions = new DisplayOptions();
        displayOptions.setLoadingImage(R.mipmap.icon_list_task);
        displayOptions.setErrorImage(R.mipmap.icon_list_task);
    }

    public void setListener(OnWebSiteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        // Only a new row inflates the layout and looks up its views; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_statistics_adapter, parent, false);

            mHolder.title = (TextView) convertView.findViewById(R.id.id_item_statistics_title_tv);
            mHolder.logo = (ImageView) convertView.findViewById(R.id.id_item_statistics_logo_iv);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        CloudStatistics.WebSite item = getItem(position);
        mHolder.title.setText(item.getTitle());
        // The logo request is issued on every bind, so a recycled ImageView is pointed at the
        // current item's URL.
        imageLoader.displayImage(mHolder.logo,item.getIconUrl(),displayOptions);
        // A fresh listener on each bind keeps the click tied to the site now shown in this
        // recycled row.
        convertView.setOnClickListener(new WebSiteItemClickListener(this,item));

        return convertView;
    }

    /**
     * 内部接口
     */
    interface OnWebSiteClickListener {
        void onWebSiteClick(String title, String linkUrl);
    }

    class ViewHolder {
        TextView title;
        ImageView logo;
    }

}
