/*
 * Builds a ReportMsgReq that carries a user's message together with device details (version,
 * power, total and free memory), an isSelf flag and a phone number, and decodes the reply as
 * ReportMsgAns. The device figures travel as strings, so the caller must format them.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudDev;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class ReportMsgRequest extends BaseRequest {

    private CloudDev.ReportMsgReq req;

    /**
     * All seven string arguments must be non-null, since protobuf setters reject null; isSelf is a
     * primitive and is always set.
     */
    public ReportMsgRequest(String userId,String msg, String deviceVer, String power, String totalMemory, String freeMemory
            , boolean isSelf, String phoneNum) {
        req = CloudDev.ReportMsgReq
                .newBuilder()
                .setUserId(userId)
                .setMsg(msg)
                .setDeviceVer(deviceVer)
                .setPower(power)
                .setTotalMemory(totalMemory)
                .setFreeMemory(freeMemory)
                .setIsSelf(isSelf)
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
            // Returns null if the bytes do not parse.
            return CloudDev.ReportMsgAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
