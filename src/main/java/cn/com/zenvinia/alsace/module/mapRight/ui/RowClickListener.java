/*
 * When the row itself is tapped in check mode, toggles the row's checkbox. The toggle fires the
 * checkbox's CheckChangeListener, so the selection updates just as it does for a direct tick.
 * Outside check mode, row taps do nothing here.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.view.View;

class RowClickListener implements View.OnClickListener {

    final ClaimAdapter adapter;
    final ClaimAdapter.ViewHolder holder;

    RowClickListener(ClaimAdapter adapter, ClaimAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        if (adapter.checkable) {
            if (holder.checkBox.isChecked()) {
                holder.checkBox.setChecked(false);
            } else {
                holder.checkBox.setChecked(true);
            }
        }
    }
}
