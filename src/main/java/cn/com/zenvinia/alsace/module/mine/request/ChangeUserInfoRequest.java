/*
 * Builds a ChangeUserInfoReq from a user id, a name, two groups and optional department and unit
 * types, then decodes the reply as ChangeUserInfoAns. Before the request is built, the constructor
 * turns each null argument into either an empty value or an absent field; getRequestData then
 * returns that built message.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class ChangeUserInfoRequest extends BaseRequest {

    private CloudMine.ChangeUserInfoReq req;

    public ChangeUserInfoRequest(String userId, String name, CloudMine.Group topGroup, CloudMine.Group curGroup, CloudMine.DepartmentType departType, CloudMine.UnitType unitType) {
        // Protobuf setters reject null, so a missing group is sent as an empty Group message
        // rather than left out; the same holds for curGroup below.
        if (topGroup == null) {
            topGroup = CloudMine.Group
                    .newBuilder()
                    .build();
        }
        if (curGroup == null) {
            curGroup = CloudMine.Group
                    .newBuilder()
                    .build();
        }
        CloudMine.ChangeUserInfoReq.Builder infoReq = CloudMine.ChangeUserInfoReq
                .newBuilder()
                .setUserId(userId)
                .setName(name)
                .setTopGroup(topGroup)
                .setCurGroup(curGroup);
        // A null enum type is skipped, so that field keeps its protobuf default instead of failing
        // the build.
        if (departType != null) {
            infoReq.setDepartType(departType);
        }
        if (unitType != null) {
            infoReq.setUnitType(unitType);
        }
        req = infoReq.build();
    }

    @Override
    public MessageLite getRequestData() {
        return req;
    }

    @Override
    public MessageLite parse(byte[] rsp) {
        try {
            // Returns null when the bytes do not parse.
            return CloudMine.ChangeUserInfoAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
