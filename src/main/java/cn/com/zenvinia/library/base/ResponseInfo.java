/*
 * Holds the result of one request: status code, message, the originating BaseRequest and the
 * decoded payload. parse sets all four together; taskID is a public field that callers write
 * directly.
 */
package cn.com.zenvinia.library.base;

import com.google.protobuf.MessageLite;

/**
 * @category 类描述：响应实体类
 */
public class ResponseInfo {
    private int code;
    private String msg;
    private MessageLite data;
    public int taskID;
    private BaseRequest request;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MessageLite getData() {
        return data;
    }

    public BaseRequest getRequest() {
        return request;
    }

    public void parse(int code, String msg, BaseRequest request, MessageLite data) {
        this.code = code;
        this.msg = msg;
        this.request = request;
        this.data = data;
    }

    @Override
    public String toString() {
        return "code = " + code + " msg = " + msg + " data = " + data;
    }
}
