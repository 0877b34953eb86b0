/*
 * Hands one case to one person: the message is built once from the case id and the user id, and
 * the reply bytes parse as a TurnSubmitAns.
 */
package cn.com.zenvinia.alsace.module.cases.request2;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudCase;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class TurnSubmitRequest extends BaseRequest {

    private CloudCase.TurnSubmitReq request;

    public TurnSubmitRequest(String caseId, String userId) {
        // Both ids go to the protobuf setters unchanged, so neither may be null.
        request = CloudCase.TurnSubmitReq.newBuilder()
                .setCaseId(caseId)
                .setUserId(userId)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return CloudCase.TurnSubmitAns.parseFrom(data);
    }
}
