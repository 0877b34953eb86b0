/*
 * Holds the type id for a common-questions request. It is written under the key type_id, and the
 * getter and setter carry the same type_id name.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

public class CloudAnswer$CommonQuestionsReq {

    private String typeId;

    public void setType_id(String value) {
        typeId = value;
    }

    public String getType_id() {
        return typeId;
    }

    /**
     * Sends nothing when typeId is null or empty.
     */
    public void addParams(FormBody.Builder params) {
        if (typeId != null && typeId.length() > 0) {
            params.add("type_id", typeId);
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
