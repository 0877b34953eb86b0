/*
 * Click handler for one review row that forwards the bound item's register ID to the listener
 * stored on the adapter. It reads adapter.listener at click time, so a listener set after binding
 * still receives the tap.
 */
package cn.com.zenvinia.alsace.module.regInfoReview.ui;

import android.view.View;

import cn.com.zenvinia.protocol.CloudMine;

class RegInfoReviewItemClickListener implements View.OnClickListener {

    final RegInfoReviewAdapter adapter;
    final CloudMine.RegisterItem item;

    RegInfoReviewItemClickListener(RegInfoReviewAdapter adapter,CloudMine.RegisterItem item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onReviewItemClick(item.getRegisterId());
    }
}
