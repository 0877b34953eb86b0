package cn.com.zenvinia.alsace.module.cases.ui;

import cn.com.zenvinia.alsace.widgets.dialog.SelectDialog;
import cn.com.zenvinia.protocol.CloudCase;

/**
 * Unit picked in the turn screen: shows it, and clears the person when the unit changed (the
 * person belongs to the unit).
 */
class CompanySelectListener implements SelectDialog.OnSelectListener {
    final CaseTurnActivity activity;
    final SelectDialog dialog;

    CompanySelectListener(CaseTurnActivity activity, SelectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSelect(CloudCase.TurnGroup item) {
        if (!item.getId().equals(activity.selectedCompanyId)) {
            activity.userSelection = null;
            activity.selectedUserId = null;
            activity.userTv.setText(null);
        }
        activity.companySelection = item.getName();
        activity.selectedCompanyId = item.getId();
        activity.companyTv.setText(item.getName());
        activity.rotateArrow(false, activity.companyArrow);
        dialog.dismiss();
    }
}
