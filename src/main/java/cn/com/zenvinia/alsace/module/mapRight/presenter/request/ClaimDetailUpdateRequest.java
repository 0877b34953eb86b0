/*
 * Builds a ClaimDetailUpdateReq from a claim ID and a flag, returns it from getRequestData, and
 * decodes replies as ClaimDetailUpdateAns in parse.
 */
package cn.com.zenvinia.alsace.module.mapRight.presenter.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class ClaimDetailUpdateRequest extends BaseRequest {
    private CloudRight.ClaimDetailUpdateReq request;

    /**
     * status is stored in the is-update-type field; a null claimId makes setId throw
     * NullPointerException.
     */
    public ClaimDetailUpdateRequest(String claimId, boolean status) {
        request = CloudRight.ClaimDetailUpdateReq.newBuilder().setId(claimId).setIsUpdateType(status).build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return CloudRight.ClaimDetailUpdateAns.parseFrom(data);
    }
}
