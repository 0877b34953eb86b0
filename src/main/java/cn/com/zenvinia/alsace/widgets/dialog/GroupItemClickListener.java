/*
 * Click handler for one group row: it passes the group's name, id and hasNext flag to the
 * adapter's listener, which bindData sets to a GroupItemRelay.
 */
package cn.com.zenvinia.alsace.widgets.dialog;

import android.view.View;

import cn.com.zenvinia.protocol.CloudMine;

class GroupItemClickListener implements View.OnClickListener {
    GroupSelectDialog.GroupAdapter adapter;
    CloudMine.Group group;

    GroupItemClickListener(GroupSelectDialog.GroupAdapter adapter, CloudMine.Group group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(group.getName(), group.getGroupId(), group.getHasNext());
    }
}
