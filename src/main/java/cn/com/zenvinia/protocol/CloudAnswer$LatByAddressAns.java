/*
 * Holds an address lookup reply: a status code, a message, and a result item with a title and a
 * coordinate pair. addParams sends only status and message, and toJson serializes the nested
 * result too.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

public class CloudAnswer$LatByAddressAns {

    private int status; //返回状态
    private String message; //返回说明
    private CloudAnswer$MapLatItemBean result;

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

    public void setResult(CloudAnswer$MapLatItemBean value) {
        result = value;
    }

    public CloudAnswer$MapLatItemBean getResult() {
        return result;
    }


    /**
     * status is always added, as "0" if it was never set; message is added only when non-empty;
     * result is never written here.
     */
    public void addParams(FormBody.Builder params) {
        params.add("status", "" + status);

        if (message != null && message.length() > 0) {
            params.add("message", message);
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
