/*
 * Carries a ReBindReq protobuf with the user and the old and new group ids. It is built once in
 * the constructor and returned unchanged by getRequestData. parse reads reply bytes as a
 * ReBindAns; bytes that fail to parse have their stack trace printed and produce null.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class ReBindRequest extends BaseRequest {

    private CloudMine.ReBindReq req;

    /**
     * Moves the user from the old group to the new one. A null value makes the builder throw.
     */
    public ReBindRequest(String userId, String oldGroupId, String newGroupId) {
        // The message is immutable once built, so rebinding to another group needs a new request.
        req = CloudMine.ReBindReq
                .newBuilder()
                .setUserId(userId)
                .setOldGroupId(oldGroupId)
                .setNewGroupId(newGroupId)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return req;
    }

    @Override
    public MessageLite parse(byte[] rsp) {
        try {
            return CloudMine.ReBindAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
