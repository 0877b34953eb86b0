package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

import cn.com.zenvinia.protocol.CloudRight;

class LineItemClickListener implements View.OnClickListener {

    final RightListAdapter adapter;
    final CloudRight.LineRight item;

    /**
     * Captures the row's item at bind time.
     */
    LineItemClickListener(RightListAdapter adapter, CloudRight.LineRight item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Reads the adapter's listener at click time. A listener must be set before any row is
        // tapped.
        adapter.itemClickListener.onItemClick(item.getRelationCode(), item.getTypeValue());
    }
}
