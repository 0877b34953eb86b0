package cn.com.zenvinia.alsace.module.mainFrame.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * Wraps the cloud query for one user and parses the reply as QCloudAns.
 */
public class QCloudRequest extends BaseRequest {
    private CloudMine.QCloudReq request;

    public QCloudRequest(String userId) {
        request = CloudMine.QCloudReq.newBuilder().setUserId(userId).build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] bytes) throws InvalidProtocolBufferException {
        return CloudMine.QCloudAns.parseFrom(bytes);
    }
}
