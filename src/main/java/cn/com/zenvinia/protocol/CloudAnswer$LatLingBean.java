/*
 * Holds a latitude and a longitude as strings; map items and address lookup results use it as
 * their location.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

public class CloudAnswer$LatLingBean {

    private String lat;
    private String lng;

    public void setLat(String value) {
        lat = value;
    }

    public String getLat() {
        return lat;
    }

    public void setLng(String value) {
        lng = value;
    }

    public String getLng() {
        return lng;
    }


    /**
     * Coordinates pass through as text with no parsing, and a null or empty lat or lng is simply
     * left out.
     */
    public void addParams(FormBody.Builder params) {
        if (lat != null && lat.length() > 0) {
            params.add("lat", lat);
        }

        if (lng != null && lng.length() > 0) {
            params.add("lng", lng);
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
