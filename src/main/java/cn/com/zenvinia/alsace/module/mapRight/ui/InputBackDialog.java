package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.widgets.dialog.ConfirmDialog;

/**
 * Back button of the input screen: asks before leaving, since the drawn points would be lost.
 * Either button closes the dialog; the listener gets isLeft = true for the left (leave) button.
 */
class InputBackDialog implements View.OnClickListener {

    interface OnHintDialogButtonClickedListener {
        void onClick(boolean isLeft);
    }

    final AppBaseActivity activity;
    final OnHintDialogButtonClickedListener listener;

    InputBackDialog(AppBaseActivity activity, OnHintDialogButtonClickedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        activity.showConfirmDialog("提示", "退出后录入的标记将不保存，确定退出吗？", "退出", "继续录入", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                activity.dismissConfirmDialog();
                listener.onClick(true);
            }

            @Override
            public void onConfirm() {
                activity.dismissConfirmDialog();
                listener.onClick(false);
            }
        }, true);
    }
}
