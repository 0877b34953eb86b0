/*
 * Click handler for one site row that passes the bound site's title and link URL to the adapter's
 * listener. The listener is read at click time, so StatisticsActivity can open the link.
 */
package cn.com.zenvinia.alsace.module.statistics.ui;

import android.view.View;

import cn.com.zenvinia.protocol.CloudStatistics;

class WebSiteItemClickListener implements View.OnClickListener {

    final WebSiteAdapter adapter;
    final CloudStatistics.WebSite site;

    WebSiteItemClickListener(WebSiteAdapter adapter, CloudStatistics.WebSite site){
        this.adapter = adapter;
        this.site = site;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onWebSiteClick(site.getTitle(),site.getLinkUrl());
    }
}
