/*
 * Bridges the adapter's item callback to the dialog's public DelayTypeSelectListener, reading
 * dialog.listener at click time without a null check.
 */
package cn.com.zenvinia.alsace.widgets.dialog;

import cn.com.zenvinia.protocol.CloudCase;

class DelayTypeSelectRelay implements DelayTypeDialog.DelayTypeItemListener {
    DelayTypeDialog dialog;


    DelayTypeSelectRelay(DelayTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(CloudCase.DelayType item) {
        dialog.listener.onSelect(item);
    }
}
