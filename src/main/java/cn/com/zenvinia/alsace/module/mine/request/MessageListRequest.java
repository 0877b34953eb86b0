/*
 * Builds a paged MessageListReq for a user and decodes the reply as MessageListAns. The page is
 * described by a CloudCommon.OffSet, which is either built from a page size with a floor of 20 or
 * supplied whole by the caller.
 */
package cn.com.zenvinia.alsace.module.mine.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudMessage;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

public class MessageListRequest extends BaseRequest {

    private CloudMessage.MessageListReq req;

    /**
     * Leaves req unassigned, so getRequestData returns null for an instance made this way.
     */
    public MessageListRequest() {
    }

    public MessageListRequest(String userId, int pageSize) {
        // The page size never drops below 20: a request for 10 becomes 20, while 50 stays 50.
        int size = 20;
        if (pageSize >= size) {
            size = pageSize;
        }
        req = CloudMessage.MessageListReq
                .newBuilder()
                .setUserId(userId)
                .setOffset(CloudCommon.OffSet
                        .newBuilder()
                        .setPageSize(size)
                        .build()
                )
                .build();
    }

    public MessageListRequest(String userId, CloudCommon.OffSet offset) {
        // A null offset falls back to a page size of 20 with the other offset fields at their
        // defaults; a non-null offset is used unchanged, with no floor applied.
        if (offset == null) {
            offset = CloudCommon.OffSet
                    .newBuilder()
                    .setPageSize(20)
                    .build();
        }
        req = CloudMessage.MessageListReq
                .newBuilder()
                .setUserId(userId)
                .setOffset(offset)
                .build();
    }

    @Override
    public MessageLite getRequestData() {
        return req;
    }

    @Override
    public MessageLite parse(byte[] rsp) {
        try {
            // Null is returned if the bytes do not parse.
            return CloudMessage.MessageListAns.parseFrom(rsp);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

}
