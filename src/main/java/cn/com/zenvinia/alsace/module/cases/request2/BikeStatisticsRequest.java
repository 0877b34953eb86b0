/*
 * Builds the statistics query once in the constructor, returns it from getRequestData, and parses
 * the reply bytes as a BikeCaseStatisticsAns.
 */
package cn.com.zenvinia.alsace.module.cases.request2;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudCase;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * Bike case counts per bike company in a time range; empty times mean no bound.
 */
public class BikeStatisticsRequest extends BaseRequest {

    private CloudCase.BikeCaseStatisticsReq request;

    public BikeStatisticsRequest(String userId, String startTime, String endTime) {
        // Unlike the area and list requests, nothing here maps null, so userId and both times must
        // be non-null strings; an open bound is an empty string.
        request = CloudCase.BikeCaseStatisticsReq.newBuilder()
                .setUserId(userId)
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
        return CloudCase.BikeCaseStatisticsAns.parseFrom(data);
    }
}
