/*
 * Holds one answer payload: a type number plus marked text, a question keyword, a preview message,
 * a description, a link and a cover image URL. The question reply carries it as its single answer.
 * addParams always writes type and writes each string only when non-empty, and toJson serializes
 * all of it.
 */
package cn.com.zenvinia.protocol;

import com.alibaba.fastjson.JSON;

import okhttp3.FormBody;

public class CloudAnswer$YoyoAnswerData {
        /*
        type	Number	类型
        markMsg	Text	文本
        keyWord	Text	问题关键词
        message	Text	预览文本
        description	Text	描述
        url	Text	链接
        imgUrl	Text	视频封面
         */

    private int type;
    private String markMsg; //文本
    private String keyWord; //问题关键词
    private String message; //预览文本
    private String description; //描述
    private String url; //链接
    private String imgUrl; //视频封面

    public void setType(int value) {
        type = value;
    }

    public int getType() {
        return type;
    }

    public void setMarkMsg(String value) {
        markMsg = value;
    }

    public String getMarkMsg() {
        return markMsg;
    }

    public void setKeyWord(String value) {
        keyWord = value;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setMessage(String value) {
        message = value;
    }

    public String getMessage() {
        return message;
    }

    public void setDescription(String value) {
        description = value;
    }

    public String getDescription() {
        return description;
    }

    public void setUrl(String value) {
        url = value;
    }

    public String getUrl() {
        return url;
    }

    public void setImgUrl(String value) {
        imgUrl = value;
    }

    public String getImgUrl() {
        return imgUrl;
    }


    /**
     * type is added first and every time. The six strings follow in declaration order, each
     * skipped when null or empty, so an unset payload still sends type=0.
     */
    public void addParams(FormBody.Builder params) {
        params.add("type", "" + type);

        if (markMsg != null && markMsg.length() > 0) {
            params.add("markMsg", markMsg);
        }

        if (keyWord != null && keyWord.length() > 0) {
            params.add("keyWord", keyWord);
        }

        if (message != null && message.length() > 0) {
            params.add("message", message);
        }

        if (description != null && description.length() > 0) {
            params.add("description", description);
        }

        if (url != null && url.length() > 0) {
            params.add("url", url);
        }

        if (imgUrl != null && imgUrl.length() > 0) {
            params.add("imgUrl", imgUrl);
        }
    }

    /**
     * Returns null, after printing the trace, if serialization throws.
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
