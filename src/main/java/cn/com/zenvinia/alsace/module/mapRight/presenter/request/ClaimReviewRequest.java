/*
 * Builds a paged ClaimReviewReq for a user and right type, returns it from getRequestData, and
 * decodes replies as ClaimReviewAns in parse.
 */
package cn.com.zenvinia.alsace.module.mapRight.presenter.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class ClaimReviewRequest extends BaseRequest {
    private CloudRight.ClaimReviewReq request;

    public ClaimReviewRequest(String userId, CloudRight.RightInputType type, boolean isAll, CloudCommon.OffSet offSet) {
        // A null offset is swapped for an empty OffSet because setOffset rejects null with
        // NullPointerException.
        if (offSet == null) {
            offSet = CloudCommon.OffSet.newBuilder().build();
        }
        // isAll is stored as the is-review flag.
        request = CloudRight.ClaimReviewReq.newBuilder().setUserId(userId).setType(type).
                setIsReview(isAll).setOffset(offSet).build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return CloudRight.ClaimReviewAns.parseFrom(data);
    }
}
