/*
 * Serializable group record with a title, a string group id and a list of AuthItemBean entries.
 * The setter stores the caller's list reference as is and the getter returns that same reference,
 * so itemList stays null until it is set.
 */
package cn.com.zenvinia.alsace.module.mine.model;

import java.io.Serializable;
import java.util.List;

public class SubGroupItemBean implements Serializable {

    private String title;
    private String groupId;
    private List<AuthItemBean> itemList;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public List<AuthItemBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<AuthItemBean> itemList) {
        this.itemList = itemList;
    }
}
