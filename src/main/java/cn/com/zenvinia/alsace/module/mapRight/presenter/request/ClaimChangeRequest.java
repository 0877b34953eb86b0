/*
 * Wraps a claim-change message: the constructor builds a ClaimChangeReq once, getRequestData
 * returns that same message, and parse decodes reply bytes as ClaimChangeAns.
 */
package cn.com.zenvinia.alsace.module.mapRight.presenter.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.List;

public class ClaimChangeRequest extends BaseRequest {
    private CloudRight.ClaimChangeReq request;

    public ClaimChangeRequest(String userId, String groupId, CloudRight.RightInputType type, List<String> claimIds, boolean isAdd) {
        // Protobuf setters and addAll throw NullPointerException on a null string, list or list
        // element, so every argument except isAdd must be non-null.
        request = CloudRight.ClaimChangeReq.newBuilder().setUserId(userId).setGroupId(groupId).
                setType(type).addAllClaimIdList(claimIds).setIsAdd(isAdd).build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return CloudRight.ClaimChangeAns.parseFrom(data);
    }
}
