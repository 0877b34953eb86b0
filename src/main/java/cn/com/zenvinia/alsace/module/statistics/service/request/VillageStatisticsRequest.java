/*
 * Builds a VillageStatisticsReq from user, area, street and type in the constructor and returns
 * that message from getRequestData. Unlike the request classes that catch parse errors, parse here
 * lets InvalidProtocolBufferException reach its caller.
 */
package cn.com.zenvinia.alsace.module.statistics.service.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudStatisticsVillage.VillageStatisticsAns;
import cn.com.zenvinia.protocol.CloudStatisticsVillage.VillageStatisticsReq;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * The village claim statistics query, built once from its arguments. Reply bytes are parsed as
 * VillageStatisticsAns.
 */
public class VillageStatisticsRequest extends BaseRequest {

    private VillageStatisticsReq request;

    /**
     * type takes StatisticsApi's TYPE_ constants. VillageListFragment passes the area id as a
     * decimal string and an empty street id.
     */
    public VillageStatisticsRequest(String userId, String areaId, String streetId, int type) {
        request = VillageStatisticsReq.newBuilder()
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
        // Malformed bytes throw here instead of giving null.
        return VillageStatisticsAns.parseFrom(message);
    }
}
