package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.view.View;

import cn.com.zenvinia.protocol.CloudMine;

/**
 * Passes a contact row's bean to the adapter's listener, read at click time.
 */
class ContactRowClickListener implements View.OnClickListener {
    final ContactAdapter adapter;
    final CloudMine.ContactNewBean bean;

    ContactRowClickListener(ContactAdapter adapter, CloudMine.ContactNewBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(bean);
    }
}
