/*
 * Wraps a user id in an AlertReq message to send and decodes reply bytes as an AlertAns; the
 * request is built once in the constructor, and getRequestData returns that same instance on each
 * call.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudAlert;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class AlertRequest extends BaseRequest {

    private CloudAlert.AlertReq req;

    public AlertRequest(String userId) {
        req = CloudAlert.AlertReq
                .newBuilder()
                .setUserId(userId)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return req;
    }

    @Override
    public MessageLite parse(byte[] rsp) {
        try {
            // Bytes that are not a valid AlertAns are only logged, so callers get null and must
            // check for it before casting the MessageLite result.
            return CloudAlert.AlertAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
