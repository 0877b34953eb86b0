/*
 * Forwards a group row click to the dialog's GroupActionListener as onSubmit, reading it at click
 * time without a null check.
 */
package cn.com.zenvinia.alsace.widgets.dialog;

class GroupItemRelay implements GroupSelectDialog.GroupItemListener {
    GroupSelectDialog dialog;


    GroupItemRelay(GroupSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(String name, String groupId, boolean hasNext) {
        dialog.listener.onSubmit(name,groupId,hasNext);
    }
}
