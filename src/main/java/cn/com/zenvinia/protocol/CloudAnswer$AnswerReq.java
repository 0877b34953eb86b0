/*
 * Collects the fields of an answer request: protocol id, robot hash code, connection type, user,
 * talker and receiver ids, app key, send time, type, query text, message id and a question-query
 * flag. A caller fills it through the setters, then passes a FormBody.Builder to addParams to turn
 * the non-empty fields into form parameters, or calls toJson to get a JSON string. Every field is
 * a String, so any number, such as the protocol id, must be formatted by the caller before it is
 * set.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

public class CloudAnswer$AnswerReq {
        /**
         * Held as text here, while the answer reply holds its protocol id as an int; this code
         * does not convert between the two.
         */
        private String protocolId;
        private String robotHashCode;
        private String platformConnType;
        private String userId;
        private String talkerId;
        private String receiverId;
        private String appKey;
        private String sendTime;
        private String type;
        private String query;
        private String msgID;
        /**
         * A String rather than a boolean: whatever text the caller sets is sent as is, and nothing
         * is sent when it is null or empty.
         */
        private String isQuestionQuery;

        public void setProtocolId(String value) {
            protocolId = value;
        }

        public String getProtocolId() {
            return protocolId;
        }

        public void setRobotHashCode(String value) {
            robotHashCode = value;
        }

        public String getRobotHashCode() {
            return robotHashCode;
        }

        public void setPlatformConnType(String value) {
            platformConnType = value;
        }

        public String getPlatformConnType() {
            return platformConnType;
        }

        public void setUserId(String value) {
            userId = value;
        }

        public String getUserId() {
            return userId;
        }

        public void setTalkerId(String value) {
            talkerId = value;
        }

        public String getTalkerId() {
            return talkerId;
        }

        public void setReceiverId(String value) {
            receiverId = value;
        }

        public String getReceiverId() {
            return receiverId;
        }

        public void setAppKey(String value) {
            appKey = value;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setSendTime(String value) {
            sendTime = value;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setType(String value) {
            type = value;
        }

        public String getType() {
            return type;
        }

        public void setQuery(String value) {
            query = value;
        }

        public String getQuery() {
            return query;
        }

        public void setMsgID(String value) {
            msgID = value;
        }

        public String getMsgID() {
            return msgID;
        }

        public void setIsQuestionQuery(String value) {
            isQuestionQuery = value;
        }

        public String getIsQuestionQuery() {
            return isQuestionQuery;
        }


        /**
         * Each of the twelve fields gets the same test: a null or empty value is left out,
         * otherwise it is added under its own field name, so the form's field order follows this
         * method. Calling it twice on one builder adds every present key twice, because
         * FormBody.Builder appends rather than replaces.
         */
        public void addParams(FormBody.Builder params) {
            if (protocolId != null && protocolId.length() > 0) {
                params.add("protocolId", protocolId);
            }

            if (robotHashCode != null && robotHashCode.length() > 0) {
                params.add("robotHashCode", robotHashCode);
            }

            if (platformConnType != null && platformConnType.length() > 0) {
                params.add("platformConnType", platformConnType);
            }

            if (userId != null && userId.length() > 0) {
                params.add("userId", userId);
            }

            if (talkerId != null && talkerId.length() > 0) {
                params.add("talkerId", talkerId);
            }

            if (receiverId != null && receiverId.length() > 0) {
                params.add("receiverId", receiverId);
            }

            if (appKey != null && appKey.length() > 0) {
                params.add("appKey", appKey);
            }

            if (sendTime != null && sendTime.length() > 0) {
                params.add("sendTime", sendTime);
            }

            if (type != null && type.length() > 0) {
                params.add("type", type);
            }

            if (query != null && query.length() > 0) {
                params.add("query", query);
            }

            // The key keeps the capital ID, msgID, exactly as the field is spelled.
            if (msgID != null && msgID.length() > 0) {
                params.add("msgID", msgID);
            }

            if (isQuestionQuery != null && isQuestionQuery.length() > 0) {
                params.add("isQuestionQuery", isQuestionQuery);
            }
        }

        /**
         * Unlike addParams, this keeps empty strings in the JSON, while fastjson by default leaves
         * out null properties. On failure the trace is printed and null is returned.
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
