/*
 * Holds the reply to an answer request: a result code, an answer type, a protocol id, a send time,
 * a score string and two nested answer shapes, a single node and a vague node. Plain setters and
 * getters fill the fields. addParams flattens only the scalar fields into a form body, while
 * toJson serializes the whole object, nested nodes included, through fastjson.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

public class CloudAnswer$AnswerAns {
        /*
        aiResult	Text	AI余弦计算值
        answerTypeId	Number	答案类型
        protocolId	Number	协议id
        result	Number	返回码
        sendTime	Text	时间
         */

    private String aiResult; //AI语义余弦计算值
    private int answerTypeId; //答案类型
    private int protocolId;
    private int result; //返回码
    private String sendTime;
    private CloudAnswer$AnswerNodeBean singleNode;
    private CloudAnswer$AnswerVagueNodeBean vagueNode;

    public void setAiResult(String value) {
        aiResult = value;
    }

    public String getAiResult() {
        return aiResult;
    }

    public void setAnswerTypeId(int value) {
        answerTypeId = value;
    }

    public int getAnswerTypeId() {
        return answerTypeId;
    }

    public void setProtocolId(int value) {
        protocolId = value;
    }

    public int getProtocolId() {
        return protocolId;
    }

    public void setResult(int value) {
        result = value;
    }

    public int getResult() {
        return result;
    }

    public void setSendTime(String value) {
        sendTime = value;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSingleNode(CloudAnswer$AnswerNodeBean value) {
        singleNode = value;
    }

    public CloudAnswer$AnswerNodeBean getSingleNode() {
        return singleNode;
    }

    public void setVagueNode(CloudAnswer$AnswerVagueNodeBean value) {
        vagueNode = value;
    }

    public CloudAnswer$AnswerVagueNodeBean getVagueNode() {
        return vagueNode;
    }


    /**
     * Strings are skipped when null or empty, but the three ints are always sent, so an unset
     * result goes out as "0". singleNode and vagueNode are not written here.
     */
    public void addParams(FormBody.Builder params) {
        if (aiResult != null && aiResult.length() > 0) {
            params.add("aiResult", aiResult);
        }

        params.add("answerTypeId", "" + answerTypeId);
        params.add("protocolId", "" + protocolId);
        params.add("result", "" + result);

        if (sendTime != null && sendTime.length() > 0) {
            params.add("sendTime", sendTime);
        }
    }

    /**
     * If serialization throws, the stack trace is printed and null is returned, so callers must
     * handle a null result.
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
