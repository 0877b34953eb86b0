/*
 * Wraps a ChangeUserNewReq protobuf, built once in the constructor, which getRequestData hands out
 * unchanged. parse turns reply bytes into a ChangeUserNewAns. Malformed bytes are printed as a
 * stack trace and give null rather than an exception.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class ChangeUserNewRequest extends BaseRequest {

    private CloudMine.ChangeUserNewReq req;

    /**
     * The unit from the scan answer and the company picked under it. A null value makes the builder throw.
     */
    public ChangeUserNewRequest(String userId, String name, CloudMine.GroupNew topGroup, CloudMine.GroupNew curGroup) {
        // Built at once, so the message is fixed for the life of this request; different values
        // need a new request object.
        req = CloudMine.ChangeUserNewReq
                .newBuilder()
                .setUserId(userId)
                .setName(name)
                .setTopGroup(topGroup)
                .setCurGroup(curGroup)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return req;
    }

    @Override
    public MessageLite parse(byte[] rsp) {
        try {
            return CloudMine.ChangeUserNewAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        // Reached only when parsing failed, so callers of parse must allow for a null answer.
        return null;
    }

}
