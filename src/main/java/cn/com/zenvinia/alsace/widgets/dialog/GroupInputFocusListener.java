/*
 * When the footer input gains focus while the ensure button reads 修改, switches it to 确定 so the
 * next press submits the text instead of opening edit mode.
 */
package cn.com.zenvinia.alsace.widgets.dialog;

import android.view.View;

class GroupInputFocusListener implements View.OnFocusChangeListener {
    GroupSelectDialog dialog;

    GroupInputFocusListener(GroupSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (dialog.ensureView.getText().toString().equals("修改")) {
                dialog.ensureView.setText("确定");
            }
        }
    }
}
