/*
 * Carries one SubGroupItem to the server inside an AuthorizeReq and decodes the reply as an
 * AuthorizeAns; the request is fixed at construction and reused by every getRequestData call.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudAuthorize;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class AuthorizeRequest extends BaseRequest {

    private CloudAuthorize.AuthorizeReq req;

    public AuthorizeRequest(CloudAuthorize.SubGroupItem item) {
        req = CloudAuthorize.AuthorizeReq
                .newBuilder()
                .setItem(item)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return req;
    }

    @Override
    public MessageLite parse(byte[] rsp) {
        try {
            // Reply bytes that are not a valid AuthorizeAns are only logged, and null comes back
            // in place of a message.
            return CloudAuthorize.AuthorizeAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
