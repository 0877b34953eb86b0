/*
 * Sends an integer type in a CheckUpdateReq and decodes the reply as CheckUpdateAns; the message
 * is built once in the constructor and returned unchanged by getRequestData.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class CheckUpdateRequest extends BaseRequest {

    private CloudMine.CheckUpdateReq req;

    /**
     * The type value is passed through as given, with no range check here.
     */
    public CheckUpdateRequest(int type) {
        req = CloudMine.CheckUpdateReq
                .newBuilder()
                .setType(type)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return req;
    }

    @Override
    public MessageLite parse(byte[] rsp) {
        try {
            // A parse failure is printed and turned into a null result.
            return CloudMine.CheckUpdateAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
