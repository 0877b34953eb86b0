/*
 * Serializable holder for one item, carrying a string id, a title and an int status through plain
 * getters and setters; status stays 0 until it is set.
 */
package cn.com.zenvinia.alsace.module.mine.model;

import java.io.Serializable;

public class AuthItemBean implements Serializable {

    private String itemId;
    private String title;
    private int status;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
