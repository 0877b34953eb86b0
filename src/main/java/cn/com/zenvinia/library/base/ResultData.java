package cn.com.zenvinia.library.base;

import com.google.protobuf.MessageLite;

/**
 * A business result as the older screens read it: the task id, the code, the answer and the
 * server's message (getResultInfo). It is built from the {@link ResponseInfo} that
 * {@link BusinessCallback#onBusinessResult} delivers.
 */
public class ResultData {
    public int taskID;
    private final ResponseInfo info;

    public ResultData(ResponseInfo info) {
        this.info = info;
        this.taskID = info.taskID;
    }

    public int getCode() {
        return info.getCode();
    }

    public MessageLite getData() {
        return info.getData();
    }

    public String getResultInfo() {
        return info.getMsg();
    }
}
