/*
 * Represents an address lookup request with no fields: addParams adds nothing, and toJson
 * serializes an empty object.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

public class CloudAnswer$LatByAddressReq {

    public void addParams(FormBody.Builder params) {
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
