/*
 * Describes one entry in a matched answer's child list: a command, a description, a preview image
 * URL, an item id, a title and a link, all strings. addParams adds each non-empty field to a form
 * body, and toJson serializes the entry through fastjson.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

public class CloudAnswer$AnswerNodeChildBean {
        //list节点
        /*
        cmd	Text	命令
        description	Text	描述
        picUrl	Text	预览图URL
        itemId	Text	itemId
        title	Text	标题
        url	Text	链接
         */

    private String cmd; //命令
    private String description; //描述
    /**
     * Kept as plain text; addParams passes it on unchanged, with no encoding beyond what the form
     * body itself applies.
     */
    private String picUrl; // 预览图URL
    private String itemId;
    private String title; //标题
    private String url; //链接


    public void setCmd(String value) {
        cmd = value;
    }

    public String getCmd() {
        return cmd;
    }

    public void setDescription(String value) {
        description = value;
    }

    public String getDescription() {
        return description;
    }

    public void setPicUrl(String value) {
        picUrl = value;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setItemId(String value) {
        itemId = value;
    }

    public String getItemId() {
        return itemId;
    }

    public void setTitle(String value) {
        title = value;
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String value) {
        url = value;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Every field is optional here: a null or empty string adds no form field at all, so an entry
     * with nothing set leaves the builder unchanged.
     */
    public void addParams(FormBody.Builder params) {
        if (cmd != null && cmd.length() > 0) {
            params.add("cmd", cmd);
        }

        if (description != null && description.length() > 0) {
            params.add("description", description);
        }

        if (picUrl != null && picUrl.length() > 0) {
            params.add("picUrl", picUrl);
        }

        if (itemId != null && itemId.length() > 0) {
            params.add("itemId", itemId);
        }

        if (title != null && title.length() > 0) {
            params.add("title", title);
        }

        if (url != null && url.length() > 0) {
            params.add("url", url);
        }
    }

    /**
     * On any Throwable from serialization, the trace is printed and null is returned instead of a
     * JSON string.
     */
    public String toJson() {
        String json = null;
        try {
            json = JSON.toJSONString(this);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return json;
    }
}
