/*
 * Sends one group id in a SubGroupReq and decodes the reply as SubGroupAns; the request is fixed
 * at construction and returned as-is by getRequestData.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudAuthorize;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class SubGroupRequest extends BaseRequest {

    private CloudAuthorize.SubGroupReq req;

    /**
     * groupId must be non-null, since protobuf setters reject null.
     */
    public SubGroupRequest(String groupId) {
        req = CloudAuthorize.SubGroupReq
                .newBuilder()
                .setGroupId(groupId)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return req;
    }

    @Override
    public MessageLite parse(byte[] rsp) {
        try {
            // Returns null when parsing fails.
            return CloudAuthorize.SubGroupAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
