package cn.com.zenvinia.alsace.module.contact.ui;

import android.view.View;

/**
 * Title-bar back: one level up the contact tree, the parent's rows and title shown again from the
 * stacks without a new load. At the starting group the screen closes.
 */
class ContactGroupBackListener implements View.OnClickListener {

    final ContactGroupActivity activity;

    ContactGroupBackListener(ContactGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.titleStack.size() <= 1) {
            activity.finish();
            return;
        }
        activity.titleStack.pop();
        // A failed load pushed a title but no list, so the list stack is popped only while it is
        // deeper than the title stack.
        while (activity.groupStack.size() > activity.titleStack.size()) {
            activity.groupStack.pop();
        }
        activity.contactAdapter.setData(activity.groupStack.isEmpty() ? null : activity.groupStack.peek());
        activity.setTitleText(activity.titleStack.peek());
    }
}
