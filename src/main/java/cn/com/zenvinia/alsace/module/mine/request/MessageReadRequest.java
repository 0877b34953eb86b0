/*
 * Builds a MessageReadReq that names either one message id or, through the readAll flag, every
 * message of a user, and decodes the reply as MessageReadAns. The constructor that is called picks
 * the mode.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMessage;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class MessageReadRequest extends BaseRequest {

    private CloudMessage.MessageReadReq req;

    /**
     * Single-message form: readAll is false here and msgId carries the chosen message.
     */
    public MessageReadRequest(int msgId, String userId) {
        req = CloudMessage.MessageReadReq
                .newBuilder()
                .setMsgId(msgId)
                .setUserId(userId)
                .setReadAll(false)
                .build();
    }

    /**
     * All-messages form: msgId is never set and keeps its protobuf default, while readAll is true.
     */
    public MessageReadRequest(String userId) {
        req = CloudMessage.MessageReadReq
                .newBuilder()
                .setUserId(userId)
                .setReadAll(true)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return req;
    }

    @Override
    public MessageLite parse(byte[] rsp) {
        try {
            // Returns null when the reply bytes are invalid.
            return CloudMessage.MessageReadAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
