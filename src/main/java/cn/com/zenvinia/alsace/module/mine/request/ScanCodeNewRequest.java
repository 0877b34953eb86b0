/*
 * Packs the user id and code into a ScanCodeNewReq once, at construction, and getRequestData
 * returns that same message. parse decodes reply bytes as ScanCodeNewAns. On
 * InvalidProtocolBufferException it prints the trace and returns null instead of throwing.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class ScanCodeNewRequest extends BaseRequest {

    private CloudMine.ScanCodeNewReq req;

    /**
     * The scanned or typed code of the unit to join. A null value makes the builder throw.
     */
    public ScanCodeNewRequest(String userId, String code) {
        // Both fields are required here, since a null for either makes the builder throw before
        // any request exists.
        req = CloudMine.ScanCodeNewReq
                .newBuilder()
                .setUserId(userId)
                .setCode(code)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return req;
    }

    @Override
    public MessageLite parse(byte[] rsp) {
        try {
            return CloudMine.ScanCodeNewAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
