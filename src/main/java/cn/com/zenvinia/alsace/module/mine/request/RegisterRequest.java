/*
 * Packs a phone number, a verification code, a password and the repeated password into a
 * RegisterReq at construction, and decodes the reply as RegisterAns. The two passwords are not
 * compared here; they travel together in the message.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class RegisterRequest extends BaseRequest {

    private CloudMine.RegisterReq req;

    /**
     * Every argument must be non-null because protobuf setters reject null.
     */
    public RegisterRequest(String phoneNum, String verifCode, String pwd, String repeatPwd) {
        req = CloudMine.RegisterReq
                .newBuilder()
                .setPhoneNum(phoneNum)
                .setVerifCode(verifCode)
                .setPwd(pwd)
                .setRepeatPwd(repeatPwd)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return req;
    }

    @Override
    public MessageLite parse(byte[] rsp) {
        try {
            // Unparseable bytes are logged and give null.
            return CloudMine.RegisterAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
