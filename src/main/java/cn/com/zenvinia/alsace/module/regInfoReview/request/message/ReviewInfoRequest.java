/*
 * Wraps a ReviewInfoReq holding the reviewer, the registration, the pass decision and the chosen
 * reject reasons. parse reads replies as ReviewInfoAns, whose isSuccess flag the detail screen
 * checks.
 */
package cn.com.zenvinia.alsace.module.regInfoReview.request.message;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine.RejectReason;
import cn.com.zenvinia.protocol.CloudMine.ReviewInfoAns;
import cn.com.zenvinia.protocol.CloudMine.ReviewInfoReq;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.List;

public class ReviewInfoRequest extends BaseRequest {

    private ReviewInfoReq request;

    public ReviewInfoRequest(String userId, String registerId, boolean pass, List<RejectReason> reasonList) {
        // addAllReasonList copies the reasons into the message; an empty list is accepted and is
        // what submit sends when approving.
        request = ReviewInfoReq.newBuilder()
                .setUserId(userId)
                .setRegisterId(registerId)
                .setPass(pass)
                .addAllReasonList(reasonList)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return ReviewInfoAns.parseFrom(data);
    }
}
