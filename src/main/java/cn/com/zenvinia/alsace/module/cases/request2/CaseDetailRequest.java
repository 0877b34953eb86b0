/*
 * Wraps a CloudCase.CaseDetailReq built once in the constructor. getRequestData returns that
 * message unchanged, and parse decodes the reply bytes as a CaseDetailAns.
 */
package cn.com.zenvinia.alsace.module.cases.request2;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudCase;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class CaseDetailRequest extends BaseRequest {

    private CloudCase.CaseDetailReq request;

    /**
     * The first argument is stored as the user id. caseType goes in as a raw enum number through
     * setCaseTypeValue, so any int is accepted without checking.
     */
    public CaseDetailRequest(String taskID, CloudMine.DepartmentType departType, String caseId, int caseType) {
        request = CloudCase.CaseDetailReq.newBuilder()
                .setUserId(taskID)
                .setDepartType(departType)
                .setCaseId(caseId)
                .setCaseTypeValue(caseType)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        // Malformed bytes cause parseFrom to throw InvalidProtocolBufferException, which this
        // method passes on to its caller.
        return CloudCase.CaseDetailAns.parseFrom(data);
    }
}
