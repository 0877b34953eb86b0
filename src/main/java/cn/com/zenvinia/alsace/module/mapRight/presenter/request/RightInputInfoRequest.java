/*
 * Builds a RightInputInfoReq that asks about one right by user and relation code, returns it from
 * getRequestData, and decodes replies as RightInputInfoAns.
 */
package cn.com.zenvinia.alsace.module.mapRight.presenter.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class RightInputInfoRequest extends BaseRequest {
    private CloudRight.RightInputInfoReq request;

    public RightInputInfoRequest(String userId, String rightId) {
        // rightId is sent as the relation code; a null in either argument makes the builder throw
        // NullPointerException.
        request = CloudRight.RightInputInfoReq.newBuilder().setUserId(userId).setRelationCode(rightId).build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return CloudRight.RightInputInfoAns.parseFrom(data);
    }
}
