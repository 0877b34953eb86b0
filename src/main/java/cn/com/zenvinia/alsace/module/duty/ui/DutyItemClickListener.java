/*
 * Forwards a click on a duty row to the adapter's listener field, which is read at click time, so
 * a listener set after binding still receives it.
 */
package cn.com.zenvinia.alsace.module.duty.ui;

import android.view.View;

class DutyItemClickListener implements View.OnClickListener {
    final DutyAdapter adapter;

    DutyItemClickListener(DutyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onRegulationClick();
    }
}
