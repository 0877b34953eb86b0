/*
 * Wraps a CloudCase.CaseProcessReq that carries only a case id. The message is built once in the
 * constructor and returned as is by getRequestData. parse decodes the reply as a CaseProcessAns.
 */
package cn.com.zenvinia.alsace.module.cases.request2;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudCase;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class CaseProcessRequest extends BaseRequest {

    private CloudCase.CaseProcessReq request;

    public CaseProcessRequest(String caseId) {
        // A null caseId makes the protobuf setter throw, so the object cannot be created without
        // an id.
        request = CloudCase.CaseProcessReq.newBuilder()
                .setCaseId(caseId)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return CloudCase.CaseProcessAns.parseFrom(data);
    }
}
