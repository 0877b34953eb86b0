/*
 * Holds one common topic as an id and a name, both text, and turns them into form fields or a JSON
 * string.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

public class CloudAnswer$CommonTopicAns {

    private String id;
    private String name;

    public void setId(String value) {
        id = value;
    }

    public String getId() {
        return id;
    }

    public void setName(String value) {
        name = value;
    }

    public String getName() {
        return name;
    }

    /**
     * id and name are checked separately, so a topic with only a name produces just the name
     * field.
     */
    public void addParams(FormBody.Builder params) {
        if (id != null && id.length() > 0) {
            params.add("id", id);
        }

        if (name != null && name.length() > 0) {
            params.add("name", name);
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
