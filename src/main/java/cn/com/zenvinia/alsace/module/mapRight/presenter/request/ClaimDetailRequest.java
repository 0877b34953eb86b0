/*
 * Holds a ClaimDetailReq carrying only the claim ID, built once in the constructor and returned
 * unchanged by getRequestData; parse reads reply bytes as ClaimDetailAns and throws
 * InvalidProtocolBufferException if they are malformed.
 */
package cn.com.zenvinia.alsace.module.mapRight.presenter.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class ClaimDetailRequest extends BaseRequest {
    private CloudRight.ClaimDetailReq request;

    public ClaimDetailRequest(String id) {
        request = CloudRight.ClaimDetailReq.newBuilder().setId(id).build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return CloudRight.ClaimDetailAns.parseFrom(data);
    }
}
