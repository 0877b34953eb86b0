package cn.com.zenvinia.alsace.module.statistics.service.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudStatistics$VillageStatisticsAns;
import cn.com.zenvinia.protocol.CloudStatistics$VillageStatisticsReq;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * The village claim statistics query, built once from its arguments. Reply bytes are parsed as
 * VillageStatisticsAns.
 */
public class VillageStatisticsRequest extends BaseRequest {

    private CloudStatistics$VillageStatisticsReq request;

    public VillageStatisticsRequest(String userId, String areaId, String streetId, int type) {
        request = CloudStatistics$VillageStatisticsReq.newBuilder()
                .setUserId(userId)
                .setAreaId(areaId)
                .setStreetId(streetId)
                .setType(type)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] message) throws InvalidProtocolBufferException {
        return CloudStatistics$VillageStatisticsAns.parseFrom(message);
    }
}
