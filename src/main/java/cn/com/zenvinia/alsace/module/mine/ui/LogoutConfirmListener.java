/*
 * Handles the logout confirmation dialog. Cancel only dismisses the dialog. Confirm clears the
 * login through LoginDataManager, shows a toast, starts LoginActivity and then dismisses the
 * dialog.
 */
package cn.com.zenvinia.alsace.module.mine.ui;

import android.content.Intent;

import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.dialog.ConfirmDialog;

class LogoutConfirmListener implements ConfirmDialog.ConfirmListener {

    final UserInfoActivity ctx;

    LogoutConfirmListener(UserInfoActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onCancel() {
        ctx.dismissConfirmDialog();
    }

    @Override
    public void onConfirm() {
        LoginDataManager.getInstance().logout();
        ctx.showToast("注销成功!");
        Intent loginIntent = new Intent(ctx, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the activities of the current task, so Back
        // cannot return to screens of the logged-out user.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(loginIntent);
        ctx.dismissConfirmDialog();
    }
}
