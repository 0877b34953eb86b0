/*
 * Groups the vague-answer part of a reply: a prompt message, an end message, a list of candidate
 * items and a list of plain question strings. The answer reply holds it as its vague node. Only
 * the two messages reach the form body, while toJson writes both lists as well.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import java.util.List;

import okhttp3.FormBody;

public class CloudAnswer$AnswerVagueNodeBean {
        /*
        endVagueMsg	Text	模糊答案结束
        promptVagueMsg	Text	模糊答案提示
         */

    private String endVagueMsg;
    private List<CloudAnswer$AnswerVagueItemBean> itemList; // 模糊答案list
    private String promptVagueMsg;
    private List<String> vagueList; //模糊问题

    public void setEndVagueMsg(String value) {
        endVagueMsg = value;
    }

    public String getEndVagueMsg() {
        return endVagueMsg;
    }

    public void setItemList(List<CloudAnswer$AnswerVagueItemBean> value) {
        itemList = value;
    }

    public List<CloudAnswer$AnswerVagueItemBean> getItemList() {
        return itemList;
    }

    public void setPromptVagueMsg(String value) {
        promptVagueMsg = value;
    }

    public String getPromptVagueMsg() {
        return promptVagueMsg;
    }

    public void setVagueList(List<String> value) {
        vagueList = value;
    }

    public List<String> getVagueList() {
        return vagueList;
    }


    /**
     * Only the two message strings are written, each when non-empty. itemList and vagueList are
     * not added, so empty messages leave the builder untouched.
     */
    public void addParams(FormBody.Builder params) {
        if (endVagueMsg != null && endVagueMsg.length() > 0) {
            params.add("endVagueMsg", endVagueMsg);
        }

        if (promptVagueMsg != null && promptVagueMsg.length() > 0) {
            params.add("promptVagueMsg", promptVagueMsg);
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
