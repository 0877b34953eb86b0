/*
 * Switches the claim lists in MapRightClaimMineActivity into or out of check mode, depending on
 * whether the header's right text reads the edit label. Only fragments whose user-visible hint is
 * true are changed, so lists on the other pages keep their current mode.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class EditToggleClickListener implements View.OnClickListener {

    final MapRightClaimMineActivity activity;

    EditToggleClickListener(MapRightClaimMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The decision rests on the displayed text, so it relies on the label matching this string
        // exactly.
        if (activity.rightTextView.getText().toString().equals("编辑")) {//进入编辑状态
            if (activity.firstFragment.getUserVisibleHint()) {
                activity.firstFragment.setCheckMode(true);
            }
            if (activity.secondFragment.getUserVisibleHint()) {
                activity.secondFragment.setCheckMode(true);
            }
            if (activity.thirdFragment.getUserVisibleHint()) {
                activity.thirdFragment.setCheckMode(true);
            }
        } else {//退出编辑状态
            if (activity.firstFragment.getUserVisibleHint()) {
                activity.firstFragment.setCheckMode(false);
            }

            if (activity.secondFragment.getUserVisibleHint()) {
                activity.secondFragment.setCheckMode(false);
            }

            if (activity.thirdFragment.getUserVisibleHint()) {
                activity.thirdFragment.setCheckMode(false);
            }
        }
    }
}
