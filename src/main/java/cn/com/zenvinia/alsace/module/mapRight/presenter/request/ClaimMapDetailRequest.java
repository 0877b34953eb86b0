/*
 * Builds a ClaimMapDetailReq from an item ID and a user ID, in that argument order, and returns it
 * unchanged from getRequestData; parse decodes replies as ClaimMapDetailAns.
 */
package cn.com.zenvinia.alsace.module.mapRight.presenter.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class ClaimMapDetailRequest extends BaseRequest {
    private CloudRight.ClaimMapDetailReq request;

    public ClaimMapDetailRequest(String id,String userId) {
        // Either ID being null makes its setter throw NullPointerException.
        request = CloudRight.ClaimMapDetailReq.newBuilder().setId(id).setUserId(userId).build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return CloudRight.ClaimMapDetailAns.parseFrom(data);
    }
}
