package cn.com.zenvinia.alsace.module.cases.request2;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudCase;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * Asks the server to write the bike cases matching the filters to a file; the answer names it.
 */
public class CaseExportRequest extends BaseRequest {

    private CloudCase.CaseExportReq request;

    public CaseExportRequest(String userId, String groupId, String area, String state, String startTime, String endTime) {
        // Area and state stay null until picked on the screen; null means no filter.
        request = CloudCase.CaseExportReq.newBuilder()
                .setUserId(userId)
                .setGroupId(groupId)
                .setArea(area == null ? "" : area)
                .setState(state == null ? "" : state)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return CloudCase.CaseExportAns.parseFrom(data);
    }
}
