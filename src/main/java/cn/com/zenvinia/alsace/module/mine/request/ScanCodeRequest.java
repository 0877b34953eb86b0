/*
 * Sends a code string with the user id in a ScanCodeReq and decodes the reply as ScanCodeAns; the
 * request is built in the constructor and reused by getRequestData.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class ScanCodeRequest extends BaseRequest {

    private CloudMine.ScanCodeReq req;

    /**
     * Both strings must be non-null, because protobuf setters reject null.
     */
    public ScanCodeRequest(String userId, String code) {
        req = CloudMine.ScanCodeReq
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
            // Malformed reply bytes give null after the trace is printed.
            return CloudMine.ScanCodeAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
