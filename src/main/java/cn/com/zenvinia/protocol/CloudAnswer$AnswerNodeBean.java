/*
 * Carries one matched answer: a command, the answer text, a rich-text flag, the user's question,
 * the matched standard question and its id, plus a list of child items. The answer reply holds it
 * as its single node. addParams writes the scalar fields to a form body, and toJson serializes
 * everything, the child list included.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import java.util.List;

import okhttp3.FormBody;

public class CloudAnswer$AnswerNodeBean {
        /*
        cmd	Text	命令
        answerMsg	Text	答案文本
        isRichText	Number	是否富文本
        question	Text	问题
        standardQuestion	Text	标准问答
        standardQuestionId	Text	标准问题ID
         */

    private String cmd; // 命令
    private String answerMsg; // 答案文本
    /**
     * Kept as an int rather than a boolean, so addParams sends it as digits, for example "0" when
     * it was never set.
     */
    private int isRichText; // 是否富文本
    /**
     * Child entries that only toJson writes; addParams skips the list entirely.
     */
    private List<CloudAnswer$AnswerNodeChildBean> list;
    private String question; // 问题
    private String standardQuestion; // 标准问答
    private String standardQuestionId; // 标准问题ID

    public void setCmd(String value) {
        cmd = value;
    }

    public String getCmd() {
        return cmd;
    }

    public void setAnswerMsg(String value) {
        answerMsg = value;
    }

    public String getAnswerMsg() {
        return answerMsg;
    }

    public void setIsRichText(int value) {
        isRichText = value;
    }

    public int getIsRichText() {
        return isRichText;
    }

    public void setList(List<CloudAnswer$AnswerNodeChildBean> value) {
        list = value;
    }

    public List<CloudAnswer$AnswerNodeChildBean> getList() {
        return list;
    }

    public void setQuestion(String value) {
        question = value;
    }

    public String getQuestion() {
        return question;
    }

    public void setStandardQuestion(String value) {
        standardQuestion = value;
    }

    public String getStandardQuestion() {
        return standardQuestion;
    }

    public void setStandardQuestionId(String value) {
        standardQuestionId = value;
    }

    public String getStandardQuestionId() {
        return standardQuestionId;
    }


    /**
     * The form's field order follows the order of the add calls. Every string field is dropped
     * when null or empty, but isRichText is always added.
     */
    public void addParams(FormBody.Builder params) {
        if (cmd != null && cmd.length() > 0) {
            params.add("cmd", cmd);
        }

        if (answerMsg != null && answerMsg.length() > 0) {
            params.add("answerMsg", answerMsg);
        }

        params.add("isRichText", "" + isRichText);

        if (question != null && question.length() > 0) {
            params.add("question", question);
        }

        if (standardQuestion != null && standardQuestion.length() > 0) {
            params.add("standardQuestion", standardQuestion);
        }

        if (standardQuestionId != null && standardQuestionId.length() > 0) {
            params.add("standardQuestionId", standardQuestionId);
        }
    }

    /**
     * Yields null, after printing the stack trace, when fastjson throws.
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
