/*
 * Sends a phone number in a VerifCodeReq and decodes the answer as VerifCodeAns; the message is
 * built once, and getRequestData returns it on every call.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class VerifCodeRequest extends BaseRequest {

    private CloudMine.VerifCodeReq req;

    /**
     * The phone number must be non-null, as protobuf setters reject null; no format check happens
     * here.
     */
    public VerifCodeRequest(String phoneNum) {
        req = CloudMine.VerifCodeReq
                .newBuilder()
                .setPhoneNum(phoneNum)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return req;
    }

    @Override
    public MessageLite parse(byte[] rsp) {
        try {
            // Invalid reply bytes are logged and produce null.
            return CloudMine.VerifCodeAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
