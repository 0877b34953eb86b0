/*
 * Holds a ReBindScanCodeReq with only the scanned code, built in the constructor and returned by
 * getRequestData on each call. parse decodes the reply as a ReBindScanCodeAns and returns null,
 * after printing the stack trace, when the bytes are invalid.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class ReBindScanCodeRequest extends BaseRequest {

    private CloudMine.ReBindScanCodeReq req;

    /**
     * The scanned code of the new supervising unit. A null value makes the builder throw.
     */
    public ReBindScanCodeRequest(String code) {
        req = CloudMine.ReBindScanCodeReq
                .newBuilder()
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
            return CloudMine.ReBindScanCodeAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        // Null here means the reply could not be decoded, not that the code was unknown.
        return null;
    }

}
