package cn.com.zenvinia.alsace.module.mainFrame.ui;

import cn.com.zenvinia.protocol.CloudMine;

/**
 * Told which contact row was tapped: a group (type 1) or a person.
 */
public interface ContactItemClickListener {
    void onItemClick(CloudMine.ContactNewBean contactBean);
}
