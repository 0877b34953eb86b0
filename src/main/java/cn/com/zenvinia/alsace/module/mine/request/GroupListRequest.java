/*
 * Requests the groups for a user id and a group id, with optional department and unit types, and
 * decodes the answer as GroupListAns. The constructor decides which optional fields to set before
 * building the request that getRequestData returns.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class GroupListRequest extends BaseRequest {

    private CloudMine.GroupListReq req;

    /**
     * userId and groupId must be non-null, because protobuf setters reject null; the two enum
     * types may be null.
     */
    public GroupListRequest(String userId, String groupId, CloudMine.DepartmentType departType, CloudMine.UnitType unitType) {
        CloudMine.GroupListReq.Builder groupReq = CloudMine.GroupListReq
                .newBuilder()
                .setUserId(userId)
                .setGroupId(groupId);
        // A null type leaves that field unset rather than calling the setter with null, which
        // would throw.
        if (departType != null) {
            groupReq.setDepartType(departType);
        }
        if (unitType != null) {
            groupReq.setUnitType(unitType);
        }
        req = groupReq.build();
    }

    @Override
    public MessageLite getRequestData() {
        return req;
    }

    @Override
    public MessageLite parse(byte[] rsp) {
        try {
            // Invalid bytes are logged and mapped to null.
            return CloudMine.GroupListAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
