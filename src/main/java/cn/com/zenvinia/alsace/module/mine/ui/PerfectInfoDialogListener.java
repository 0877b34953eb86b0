/*
 * Both dialog actions, choosing an existing group and creating one, pass the group's name, id and
 * test flag to the activity and then close the dialog. Selection always comes before dismissal.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import cn.com.zenvinia.alsace.widgets.dialog.GroupSelectDialog;

class PerfectInfoDialogListener implements GroupSelectDialog.GroupActionListener {
    final PerfectInfoActivity activity;
    final GroupSelectDialog dialog;

    PerfectInfoDialogListener(PerfectInfoActivity activity, GroupSelectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSubmit(String groupName, String groupId, boolean isTest) {
        activity.selectGroup(groupName, groupId, isTest);
        dialog.dismiss();
    }

    @Override
    public void onCreate(String groupName, String groupId, boolean isTest) {
        activity.selectGroup(groupName, groupId, isTest);
        dialog.dismiss();

    }
}
