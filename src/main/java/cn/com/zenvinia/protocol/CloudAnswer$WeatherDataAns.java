/*
 * Holds a weather reply: an error number, an error message, and a detail object with the readings.
 * addParams sends the two error fields; toJson serializes the detail too.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

public class CloudAnswer$WeatherDataAns {

    private int errNum; // 错误码
    private String errMsg; //错误信息
    private CloudAnswer$WeatherDataDetailBean retData; //返回数据

    public void setErrNum(int value) {
        errNum = value;
    }

    public int getErrNum() {
        return errNum;
    }

    public void setErrMsg(String value) {
        errMsg = value;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setRetData(CloudAnswer$WeatherDataDetailBean value) {
        retData = value;
    }

    public CloudAnswer$WeatherDataDetailBean getRetData() {
        return retData;
    }

    /**
     * errNum goes out even when zero, as "0"; errMsg goes out only when non-empty; retData is not
     * written here.
     */
    public void addParams(FormBody.Builder params) {
        params.add("errNum", "" + errNum);

        if (errMsg != null && errMsg.length() > 0) {
            params.add("errMsg", errMsg);
        }
    }

    /**
     * Returns null if serialization throws.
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
