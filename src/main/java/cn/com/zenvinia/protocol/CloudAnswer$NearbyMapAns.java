/*
 * Holds a nearby-map reply: a status code, a message, a count and a list of place items. addParams
 * sends the scalar fields, and toJson serializes the list with each item's location.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import java.util.List;

import okhttp3.FormBody;

public class CloudAnswer$NearbyMapAns {

    private int status;
    private String message;
    /**
     * Set separately from data, so nothing here keeps it equal to the size of the list.
     */
    private int count;
    private List<CloudAnswer$MapItemDataBean> data;

    public void setStatus(int value) {
        status = value;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String value) {
        message = value;
    }

    public String getMessage() {
        return message;
    }

    public void setCount(int value) {
        count = value;
    }

    public int getCount() {
        return count;
    }

    public void setData(List<CloudAnswer$MapItemDataBean> value) {
        data = value;
    }

    public List<CloudAnswer$MapItemDataBean> getData() {
        return data;
    }


    /**
     * status and count are always added, as "0" when unset; data is never written to the form.
     */
    public void addParams(FormBody.Builder params) {
        params.add("status", "" + status);

        if (message != null && message.length() > 0) {
            params.add("message", message);
        }

        params.add("count", "" + count);
    }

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
