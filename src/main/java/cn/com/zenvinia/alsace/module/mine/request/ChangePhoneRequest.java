/*
 * Packs a user id, a verification code, a password and a new phone number into one ChangePhoneReq
 * built at construction, and decodes the server's answer as ChangePhoneAns.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class ChangePhoneRequest extends BaseRequest {

    private CloudMine.ChangePhoneReq req;

    public ChangePhoneRequest(String userId, String verifCode, String pwd, String newPhoneNum) {
        // Protobuf builder setters reject null, so every argument here must be non-null or
        // construction throws.
        req = CloudMine.ChangePhoneReq
                .newBuilder()
                .setUserId(userId)
                .setVerifCode(verifCode)
                .setPwd(pwd)
                .setNewPhoneNum(newPhoneNum)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return req;
    }

    @Override
    public MessageLite parse(byte[] rsp) {
        try {
            // Invalid reply bytes yield null after the stack trace is printed.
            return CloudMine.ChangePhoneAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
