/*
 * Wraps a RegisterReviewListReq built once from the user id and the closed-list flag. parse reads
 * replies as RegisterReviewListAns, the type both list fragments test for before filling their
 * adapters.
 */
package cn.com.zenvinia.alsace.module.regInfoReview.request.message;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine.RegisterReviewListAns;
import cn.com.zenvinia.protocol.CloudMine.RegisterReviewListReq;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class RegisterReviewListRequest extends BaseRequest {

    private RegisterReviewListReq request;

    public RegisterReviewListRequest(String userId, boolean isClose) {
        request = RegisterReviewListReq.newBuilder()
                .setUserId(userId)
                .setIsClose(isClose)
                .build();

    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return RegisterReviewListAns.parseFrom(data);
    }
}
