package cn.com.zenvinia.alsace.module.cases.ui;

import cn.com.zenvinia.alsace.widgets.dialog.SelectDialog;
import cn.com.zenvinia.protocol.CloudCase;

/**
 * Person picked in the turn screen: the one the case is handed to on submit.
 */
class UserSelectListener implements SelectDialog.OnSelectListener {
    final CaseTurnActivity activity;
    final SelectDialog dialog;

    UserSelectListener(CaseTurnActivity activity, SelectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSelect(CloudCase.TurnGroup item) {
        activity.userSelection = item.getName();
        activity.selectedUserId = item.getId();
        activity.userTv.setText(item.getName());
        activity.rotateArrow(false, activity.userArrow);
        dialog.dismiss();
    }
}
