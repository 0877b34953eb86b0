/*
 * Builds a ClaimMapListReq for a user and a list type and decodes replies as ClaimMapListAns; the
 * message is built once and reused.
 */
package cn.com.zenvinia.alsace.module.mapRight.presenter.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class ClaimMapListRequest extends BaseRequest {
    private CloudRight.ClaimMapListReq request;

    public ClaimMapListRequest(String userId,int type){
        // setTypeValue takes the enum's wire number, so an int outside the known constants is
        // still sent rather than rejected.
        request=CloudRight.ClaimMapListReq.newBuilder().setUserId(userId).setTypeValue(type).build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return CloudRight.ClaimMapListAns.parseFrom(data);
    }
}
