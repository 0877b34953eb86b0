/*
 * Describes one nearby place from a map reply: an id, title, address, category, distance, type and
 * location. The nearby-map reply holds a list of these. addParams writes the scalar fields to a
 * form body, and toJson serializes the item together with its location.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

public class CloudAnswer$MapItemDataBean {
        /*
        id	Text	poi id
        title	Text	poi名称
        address	Text	poi地址
        category	Text	poi分类
        _distance	Number	距离
        type	Number	类型
        location	经纬度对象	经纬度对象
         */

    private String id;
    private String title;
    private String address;
    private String category;
    /**
     * Stored without the leading underscore, but set_distance, get_distance and addParams all use
     * the wire name _distance.
     */
    private int distance;
    private int type;
    private CloudAnswer$LatLingBean location;

    public void setId(String value) {
        id = value;
    }

    public String getId() {
        return id;
    }

    public void setTitle(String value) {
        title = value;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String value) {
        address = value;
    }

    public String getAddress() {
        return address;
    }

    public void setCategory(String value) {
        category = value;
    }

    public String getCategory() {
        return category;
    }

    public void set_distance(int value) {
        distance = value;
    }

    public int get_distance() {
        return distance;
    }

    public void setType(int value) {
        type = value;
    }

    public int getType() {
        return type;
    }

    public void setLocation(CloudAnswer$LatLingBean value) {
        location = value;
    }

    public CloudAnswer$LatLingBean getLocation() {
        return location;
    }

    /**
     * String fields are optional, but distance and type are always added, so an unset distance is
     * sent as "0"; location is not written here.
     */
    public void addParams(FormBody.Builder params) {
        if (id != null && id.length() > 0) {
            params.add("id", id);
        }

        if (title != null && title.length() > 0) {
            params.add("title", title);
        }

        if (address != null && address.length() > 0) {
            params.add("address", address);
        }

        if (category != null && category.length() > 0) {
            params.add("category", category);
        }

        params.add("_distance", "" + distance);
        params.add("type", "" + type);
    }

    /**
     * Returns null, after printing the trace, if fastjson fails on this item or its location.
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
