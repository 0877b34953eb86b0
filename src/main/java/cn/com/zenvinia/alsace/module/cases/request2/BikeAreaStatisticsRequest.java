package cn.com.zenvinia.alsace.module.cases.request2;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudCase;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * Bike case counts per area for one bike group (all groups when none is picked) in a time range.
 */
public class BikeAreaStatisticsRequest extends BaseRequest {

    private CloudCase.BikeCaseAreaStatisticsReq request;

    public BikeAreaStatisticsRequest(String userId, String groupId, String startTime, String endTime) {
        // The screen sends a null group before one is picked; protobuf setters reject null.
        request = CloudCase.BikeCaseAreaStatisticsReq.newBuilder()
                .setUserId(userId)
                .setGroupId(groupId == null ? "" : groupId)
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
        return CloudCase.BikeCaseAreaStatisticsAns.parseFrom(data);
    }
}
