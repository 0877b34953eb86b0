/*
 * Abstract protobuf request: a subclass builds the outgoing message and parses the reply bytes,
 * and carries two IDs and a callback.
 */
package cn.com.zenvinia.library.base;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public abstract class BaseRequest {
    /**获取request请求所需要的MessageLite*/
    public abstract MessageLite getRequestData();

    public abstract MessageLite parse(byte[] msg) throws InvalidProtocolBufferException;

    public int taskID;

    /**
     * Starts at -1, while taskID starts at 0.
     */
    public int dbTaskID = -1;

    public BusinessCallback callback;
}
