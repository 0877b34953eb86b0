/*
 * Wraps a single answer payload. addParams adds nothing, so the payload reaches the wire only
 * through toJson, which serializes it nested under ans.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

public class CloudAnswer$YoyoQuesAns {
        private CloudAnswer$YoyoAnswerData ans;

        public void setAns(CloudAnswer$YoyoAnswerData value) {
            ans = value;
        }

        public CloudAnswer$YoyoAnswerData getAns() {
            return ans;
        }


        /**
         * Empty, so even a set ans adds no form fields.
         */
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
