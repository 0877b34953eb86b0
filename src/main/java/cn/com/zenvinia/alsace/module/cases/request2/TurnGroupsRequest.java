/*
 * Asks, by group id, for the units a case can be handed to, and parses the reply bytes as a
 * TurnGroupsAns.
 */
package cn.com.zenvinia.alsace.module.cases.request2;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudCase;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class TurnGroupsRequest extends BaseRequest {

    private CloudCase.TurnGroupsReq request;

    public TurnGroupsRequest(String groupId) {
        // The group id goes to the protobuf setter unchanged, so it must be non-null.
        request = CloudCase.TurnGroupsReq.newBuilder()
                .setGroupId(groupId)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return CloudCase.TurnGroupsAns.parseFrom(data);
    }
}
