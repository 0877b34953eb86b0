/*
 * Builds a paged ClaimListReq for one user and group and decodes replies as ClaimListAns;
 * getRequestData returns the message built in the constructor.
 */
package cn.com.zenvinia.alsace.module.mapRight.presenter.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class ClaimListRequest extends BaseRequest {
    private CloudRight.ClaimListReq request;

    public ClaimListRequest(String userId, String unit, CloudRight.RightInputType type,
                            boolean claimStatus, boolean status, CloudCommon.OffSet offSet) {
        // setOffset throws NullPointerException on null, so a missing offset becomes an empty
        // OffSet whose fields all hold protobuf defaults.
        if (offSet == null) {
            offSet = CloudCommon.OffSet.newBuilder().build();
        }

        // unit fills the group ID, claimStatus the is-claimed flag and status the read-list flag.
        request = CloudRight.ClaimListReq.newBuilder().setUserId(userId).setGroupId(unit).
                setType(type).setIsClaimed(claimStatus).setReadList(status).setOffset(offSet).build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return CloudRight.ClaimListAns.parseFrom(data);
    }
}
