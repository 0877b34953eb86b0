/*
 * Builds a paged RightListReq for a user and input type, returns it unchanged from getRequestData,
 * and decodes replies as RightListAns in parse.
 */
package cn.com.zenvinia.alsace.module.mapRight.presenter.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class RightListRequest extends BaseRequest {
    private CloudRight.RightListReq request;

    public RightListRequest(String userId, CloudCommon.OffSet offSet, CloudRight.RightInputType type) {
        // An absent offset becomes an empty OffSet with default fields, since setOffset throws
        // NullPointerException on null.
        if (offSet == null) {
            offSet = CloudCommon.OffSet.newBuilder().build();
        }
        request = CloudRight.RightListReq.newBuilder().setUserId(userId).
                setInputType(type).setOffset(offSet).build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return CloudRight.RightListAns.parseFrom(data);
    }
}
