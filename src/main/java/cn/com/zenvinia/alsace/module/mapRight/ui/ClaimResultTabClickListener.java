/*
 * Opens the claim map of whichever result fragment reports itself visible, checking the first,
 * second and third in that order and stopping at the first match; if none is visible the click
 * does nothing.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class ClaimResultTabClickListener implements View.OnClickListener {
    final MapRightClaimResultActivity activity;

    ClaimResultTabClickListener(MapRightClaimResultActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.firstFragment.isUserVisible()) {
            activity.firstFragment.openClaimMap(true);
        } else if (activity.secondFragment.isUserVisible()) {
            activity.secondFragment.openClaimMap(true);
        } else if (activity.thirdFragment.isUserVisible()) {
            activity.thirdFragment.openClaimMap(true);
        }
    }
}
