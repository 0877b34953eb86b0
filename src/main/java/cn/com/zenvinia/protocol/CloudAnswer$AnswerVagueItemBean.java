/*
 * Holds one candidate in a vague answer: an id, a title number, a question title, a score kept as
 * text, and a type. addParams writes the ints every time and the strings only when present; toJson
 * serializes the item.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

public class CloudAnswer$AnswerVagueItemBean {
        /*
        id	Number	答案编号
        num	Number	标题编号
        question	Text	模糊答案标题
        score	Text	余弦计算值
        type	Number	是否已回复
         */

    private int id; //答案编号
    private int num; //标题编号
    private String question; //模糊答案标题
    /**
     * Stored as a string, so the score is passed through as received and is never parsed or
     * compared here.
     */
    private String score; // 余弦计算值
    private int type; // 是否已回复

    public void setId(int value) {
        id = value;
    }

    public int getId() {
        return id;
    }

    public void setNum(int value) {
        num = value;
    }

    public int getNum() {
        return num;
    }

    public void setQuestion(String value) {
        question = value;
    }

    public String getQuestion() {
        return question;
    }

    public void setScore(String value) {
        score = value;
    }

    public String getScore() {
        return score;
    }

    public void setType(int value) {
        type = value;
    }

    public int getType() {
        return type;
    }


    /**
     * id, num and type are always sent, so unset values appear as "0"; question and score are
     * skipped when null or empty.
     */
    public void addParams(FormBody.Builder params) {
        params.add("id", "" + id);
        params.add("num", "" + num);

        if (question != null && question.length() > 0) {
            params.add("question", question);
        }

        if (score != null && score.length() > 0) {
            params.add("score", score);
        }

        params.add("type", "" + type);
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
