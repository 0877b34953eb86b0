/*
 * Click listener that closes the given result activity by calling its finish method.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class ResultCloseListener implements View.OnClickListener {
	final MapRightClaimReviewResultActivity activity;

	ResultCloseListener(MapRightClaimReviewResultActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
