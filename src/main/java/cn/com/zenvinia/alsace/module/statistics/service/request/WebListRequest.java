/*
 * Wraps a protobuf WebListReq built once from a user ID and a tag and hands it out as the outgoing
 * payload. Reply bytes are decoded as a WebListAns, which is the type StatisticsActivity checks
 * for before reading the site list.
 */
package cn.com.zenvinia.alsace.module.statistics.service.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudStatistics;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class WebListRequest extends BaseRequest{

    private CloudStatistics.WebListReq request;

    public WebListRequest(String userId, String tag) {
        // Generated protobuf setters throw NullPointerException for a null string, so both values
        // must be non-null; StatisticsActivity turns a missing tag into an empty string.
        request = CloudStatistics.WebListReq.newBuilder()
                .setUserId(userId)
                .setTag(tag)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] message) throws InvalidProtocolBufferException {
        return CloudStatistics.WebListAns.parseFrom(message);
    }

}
