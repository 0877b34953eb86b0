/*
 * Click listener bound to one claim row: it keeps the item from bind time and passes that item's
 * id to the adapter's itemListener, which must already be set.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

import cn.com.zenvinia.protocol.CloudRight;

class ClaimReviewItemClickListener implements View.OnClickListener {
    final ClaimReviewAdapter adapter;
    final CloudRight.ClaimItem item;

    ClaimReviewItemClickListener(ClaimReviewAdapter adapter, CloudRight.ClaimItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        adapter.itemListener.onItemSelected(item.getId());
    }
}
