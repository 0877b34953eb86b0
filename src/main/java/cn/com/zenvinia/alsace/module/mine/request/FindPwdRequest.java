/*
 * Packs a phone number, a verification code and a password entered twice into a FindPwdReq, and
 * decodes the answer as FindPwdAns. The password and its repeat are sent side by side without
 * being compared here.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class FindPwdRequest extends BaseRequest {

    private CloudMine.FindPwdReq req;

    /**
     * Each argument goes through a protobuf setter, which rejects null.
     */
    public FindPwdRequest(String phoneNum, String verifCode, String pwd, String repeatPwd) {
        req = CloudMine.FindPwdReq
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
            // Returns null, after printing the trace, when the bytes are malformed.
            return CloudMine.FindPwdAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
