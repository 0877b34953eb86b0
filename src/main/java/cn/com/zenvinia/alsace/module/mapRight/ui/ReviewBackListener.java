/*
 * Click listener that finishes the MapRightReviewActivity it holds, closing the review screen when
 * its back control is tapped.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

/**
 * MapRightReviewActivity 返回按钮监听器
 */
class ReviewBackListener implements View.OnClickListener {

    final MapRightReviewActivity activity;

    ReviewBackListener(MapRightReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
