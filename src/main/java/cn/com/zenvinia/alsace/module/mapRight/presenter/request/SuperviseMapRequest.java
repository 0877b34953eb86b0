/*
 * Builds a paged SuperviseMapReq for a user, returns it from getRequestData, and decodes reply
 * bytes as SuperviseMapAns, throwing InvalidProtocolBufferException when they are malformed.
 */
package cn.com.zenvinia.alsace.module.mapRight.presenter.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class SuperviseMapRequest extends BaseRequest {
    private CloudRight.SuperviseMapReq request;

    public SuperviseMapRequest(String userId, CloudCommon.OffSet offset, boolean status) {
        // A null offset is replaced by an empty OffSet, as setOffset rejects null.
        if (offset == null) {
            offset = CloudCommon.OffSet.newBuilder().build();
        }
        // status is sent as the is-handler flag.
        request = CloudRight.SuperviseMapReq.newBuilder().setUserId(userId).
                setIsHandler(status).setOffset(offset).build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return CloudRight.SuperviseMapAns.parseFrom(data);
    }
}
