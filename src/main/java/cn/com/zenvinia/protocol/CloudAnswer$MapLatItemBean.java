/*
 * Holds an address lookup result: a feedback title and a coordinate pair. The address lookup reply
 * holds it as its result field.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

public class CloudAnswer$MapLatItemBean {
        /*
        title	Text	反馈信息
        location	经纬度对象
         */

    private String title; //反馈信息
    private CloudAnswer$LatLingBean location;

    public void setTitle(String value) {
        title = value;
    }

    public String getTitle() {
        return title;
    }

    public void setLocation(CloudAnswer$LatLingBean value) {
        location = value;
    }

    public CloudAnswer$LatLingBean getLocation() {
        return location;
    }


    /**
     * Only title is sent, and only when non-empty; the location stays out of the form body, though
     * toJson includes it.
     */
    public void addParams(FormBody.Builder params) {
        if (title != null && title.length() > 0) {
            params.add("title", title);
        }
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
