/*
 * Wraps a RegisterDetailReq built once from a user id and a register id. getRequestData hands out
 * that same message, and parse decodes reply bytes as RegisterDetailAns, the type
 * RegInfoReviewDetailActivity expects for task 12.
 */
package cn.com.zenvinia.alsace.module.regInfoReview.request.message;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine.RegisterDetailAns;
import cn.com.zenvinia.protocol.CloudMine.RegisterDetailReq;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class RegisterDetailRequest extends BaseRequest {

    private RegisterDetailReq request;

    public RegisterDetailRequest(String userId, String registerId) {
        // Generated protobuf setters reject null strings, so both ids must be non-null.
        request = RegisterDetailReq.newBuilder()
                .setUserId(userId)
                .setRegisterId(registerId)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return RegisterDetailAns.parseFrom(data);
    }
}
