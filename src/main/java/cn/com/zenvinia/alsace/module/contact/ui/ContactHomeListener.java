package cn.com.zenvinia.alsace.module.contact.ui;

import android.view.View;

/**
 * Title-bar home: back to the starting group, its rows and title taken from the bottom of the
 * stacks.
 */
class ContactHomeListener implements View.OnClickListener {

    final ContactGroupActivity activity;

    ContactHomeListener(ContactGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        while (activity.titleStack.size() > 1) {
            activity.titleStack.pop();
        }
        while (activity.groupStack.size() > 1) {
            activity.groupStack.pop();
        }
        activity.contactAdapter.setData(activity.groupStack.isEmpty() ? null : activity.groupStack.peek());
        activity.setTitleText(activity.titleStack.peek());
    }
}
