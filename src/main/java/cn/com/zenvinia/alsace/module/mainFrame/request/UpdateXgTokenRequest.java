package cn.com.zenvinia.alsace.module.mainFrame.request;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudMine;
import cn.jpush.android.api.JPushInterface;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

/**
 * Sends the JPush registration ID under the XG token field, so the server can address push
 * messages to this device.
 */
public class UpdateXgTokenRequest extends BaseRequest {
    private CloudMine.UpdateXGTokenReq request;

    public UpdateXgTokenRequest(String userId) {
        // The registration ID is read once, here. A request built before JPush has registered
        // carries whatever value JPush returns at that moment.
        request = CloudMine.UpdateXGTokenReq.newBuilder().setUserId(userId)
                .setXgToken(JPushInterface.getRegistrationID(DbProvider.getContext())).build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] bytes) throws InvalidProtocolBufferException {
        return CloudMine.UpdateXGTokenAns.parseFrom(bytes);
    }
}
