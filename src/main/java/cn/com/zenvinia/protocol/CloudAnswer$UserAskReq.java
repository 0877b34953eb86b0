/*
 * Holds a user's question and user id for an ask request, and writes them under the keys question
 * and user_id.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

public class CloudAnswer$UserAskReq {
        private String question; //用户问题
        private String userId; //用户ID

        public void setQuestion(String value) {
            question = value;
        }

        public String getQuestion() {
            return question;
        }

        /**
         * The accessor names carry the underscore of the user_id key, while the field itself is
         * named userId.
         */
        public void setUser_id(String value) {
            userId = value;
        }

        public String getUser_id() {
            return userId;
        }

        /**
         * Either value is left out when null or empty, so an empty question sends only the user
         * id.
         */
        public void addParams(FormBody.Builder params) {
            if (question != null && question.length() > 0) {
                params.add("question", question);
            }
            if (userId != null && userId.length() > 0) {
                params.add("user_id", userId);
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
