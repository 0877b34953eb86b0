/*
 * Builds a MapRightOperateReq describing one operation by a user on a right, returns it unchanged
 * from getRequestData, and decodes replies as MapRightOperateAns.
 */
package cn.com.zenvinia.alsace.module.mapRight.presenter.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class MapRightOperateRequest extends BaseRequest {
    private CloudRight.MapRightOperateReq request;

    public MapRightOperateRequest(String userId, String rightId, String content,
                                  CloudRight.MapRightOperateType type) {
        // rightId goes in the relation-code field; content must be non-null, since setContent
        // throws NullPointerException on null.
        request = CloudRight.MapRightOperateReq.newBuilder().setUserId(userId).
                setRelationCode(rightId).setOperateType(type).setContent(content).build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return CloudRight.MapRightOperateAns.parseFrom(data);
    }
}
