/*
 * Builds a CloudCase.CaseSubmitReq once in the constructor from the user, the case, a numeric
 * submission type, a note, attachment ids, the current activity-instance id, a delay type and an
 * agree flag. getRequestData returns that message, and parse decodes the reply as a CaseSubmitAns.
 */
package cn.com.zenvinia.alsace.module.cases.request2;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudCase;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.List;

public class CaseSubmitRequest extends BaseRequest {

    private CloudCase.CaseSubmitReq request;

    public CaseSubmitRequest(String userId, String caseId, int type, String text,
                             List<String> attachIds, String curActInstID, CloudCase.DelayType delayType,
                             boolean isAgree) {
        CloudCase.DelayType newDelay;
        // Protobuf setters reject null, so a missing delay type is replaced with an empty
        // DelayType whose fields all hold their defaults.
        if (delayType == null) {
            newDelay = CloudCase.DelayType.newBuilder().build();
        } else {
            newDelay = delayType;
        }
        // The type goes in as a raw enum number through setTypeValue. The ids in attachIds are
        // appended in list order as the upload list, and an empty list leaves it empty.
        request = CloudCase.CaseSubmitReq.newBuilder()
                .setUserId(userId)
                .setCaseId(caseId)
                .setTypeValue(type)
                .setNote(text)
                .addAllUploadList(attachIds)
                .setCurActInstID(curActInstID)
                .setDelayType(newDelay)
                .setAgree(isAgree)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return CloudCase.CaseSubmitAns.parseFrom(data);
    }
}
