package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class ContactNewRequest extends BaseRequest {

    private CloudMine.ContactNewReq req;

    /**
     * The members and subgroups of one group; an empty keyword lists them all. A null value makes
     * the builder throw.
     */
    public ContactNewRequest(String userId, String groupId, String keyword) {
        req = CloudMine.ContactNewReq
                .newBuilder()
                .setUserId(userId)
                .setGroupId(groupId)
                .setKeyword(keyword)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return req;
    }

    @Override
    public MessageLite parse(byte[] rsp) {
        try {
            return CloudMine.ContactNewAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
