/*
 * Builds a LoginReq from a phone number, a password and an xgToken at construction, and decodes
 * the server reply as LoginAns; getRequestData returns the same built message each time.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class LoginRequest extends BaseRequest {

    private CloudMine.LoginReq req;

    /**
     * None of the three strings may be null, since protobuf setters reject null; an empty string
     * is sent as it is.
     */
    public LoginRequest(String phoneNum, String pwd, String xgToken) {
        req = CloudMine.LoginReq
                .newBuilder()
                .setPhoneNum(phoneNum)
                .setPwd(pwd)
                .setXgToken(xgToken)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return req;
    }

    @Override
    public MessageLite parse(byte[] rsp) {
        try {
            // Returns null, after printing the trace, when the reply is malformed.
            return CloudMine.LoginAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
