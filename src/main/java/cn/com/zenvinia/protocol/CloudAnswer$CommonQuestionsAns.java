/*
 * Wraps a single content string from a common-questions reply. addParams sends it only when
 * non-empty, and toJson returns null if serialization throws.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

public class CloudAnswer$CommonQuestionsAns {

    /**
     * Stays null until setContent is called, and until then addParams adds nothing.
     */
    private String content;

    public void setContent(String value) {
        content = value;
    }

    public String getContent() {
        return content;
    }

    public void addParams(FormBody.Builder params) {
        if (content != null && content.length() > 0) {
            params.add("content", content);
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
