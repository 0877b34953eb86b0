/*
 * Carries one bike case list query for BaseRequest. The constructor builds the message once,
 * getRequestData returns that same message for sending, and parse reads the reply bytes as a
 * BikeCaseListAns.
 */
package cn.com.zenvinia.alsace.module.cases.request2;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudCase;
import cn.com.zenvinia.protocol.CloudCommon;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class BikeCaseListRequest extends BaseRequest {

    private CloudCase.BikeCaseListReq request;

    /**
     * A null group, time, area or offset goes out empty (any), because protobuf setters reject
     * null.
     */
    public BikeCaseListRequest(String userId, String groupId, String startTime, String endTime,
                               String area, String state, CloudCommon.OffSet offSet) {
        // userId and state are set as given and must be non-null; an empty OffSet takes the place
        // of a null cursor.
        request = CloudCase.BikeCaseListReq.newBuilder()
                .setUserId(userId)
                .setGroupId(groupId == null ? "" : groupId)
                .setStartTime(startTime == null ? "" : startTime)
                .setEndTime(endTime == null ? "" : endTime)
                .setArea(area == null ? "" : area)
                .setState(state)
                .setOffset(offSet == null ? CloudCommon.OffSet.newBuilder().build() : offSet)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException when the bytes are not a valid BikeCaseListAns.
        return CloudCase.BikeCaseListAns.parseFrom(data);
    }
}
