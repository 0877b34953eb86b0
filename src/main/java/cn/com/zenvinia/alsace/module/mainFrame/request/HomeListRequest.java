package cn.com.zenvinia.alsace.module.mainFrame.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * Wraps the home-list protobuf request and names HomeListAns as the type its response bytes are
 * parsed into.
 */
public class HomeListRequest extends BaseRequest {
    private CloudMine.HomeListReq request;

    public HomeListRequest(String user_id, CloudMine.DepartmentType departType) {
        request = CloudMine.HomeListReq.newBuilder()
                .setUserId(user_id)
                .setDepartType(departType)
                .build();
    }

    public HomeListRequest() {
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] bytes) throws InvalidProtocolBufferException {
        // The bytes are read as HomeListAns whatever the request carried.
        return CloudMine.HomeListAns.parseFrom(bytes);
    }
}
