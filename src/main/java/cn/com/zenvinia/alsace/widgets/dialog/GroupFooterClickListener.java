/*
 * Handles the footer's add button: it replaces the button with the input row and focuses the input
 * with the soft keyboard.
 */
package cn.com.zenvinia.alsace.widgets.dialog;

import android.view.View;

class GroupFooterClickListener implements View.OnClickListener {
    GroupSelectDialog dialog;

    GroupFooterClickListener(GroupSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.addButton.setVisibility(View.GONE);
        dialog.inputLayout.setVisibility(View.VISIBLE);
        dialog.showInput();
    }
}
