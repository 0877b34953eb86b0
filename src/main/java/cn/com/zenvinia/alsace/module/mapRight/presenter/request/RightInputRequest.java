/*
 * Converts map points and form fields into a RightInputReq: points become POI messages, the other
 * fields fill a RightInfo, and that info is wrapped with the relation code. getRequestData returns
 * the message and parse decodes replies as RightInputAns.
 */
package cn.com.zenvinia.alsace.module.mapRight.presenter.request;

import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RightInputRequest extends BaseRequest {
    private CloudRight.RightInputReq request;

    public RightInputRequest(String userId, CloudRight.RightInputType type, ArrayList<LatLng> points,
                             String unitName, String address, String description, List<String> pictures,
                             String rightId, String endTime, String startTime
    ) {
        // Points are copied in the caller's order; an empty list sends no POIs and a null list
        // throws NullPointerException.
        List<CloudCommon.POI> poiList = new ArrayList<>();
        for (LatLng pt : points) {
            // Casting double to float keeps about seven significant digits: near longitude 116.397
            // the float step is 2^-17, about 0.0000076 degrees.
            poiList.add(CloudCommon.POI.newBuilder().setLatitude((float) pt.latitude).setLongitude((float) pt.longitude).build());
        }

        // setAdress carries the address; pictures must hold no null entries, which
        // addAllPictureUrl rejects.
        CloudRight.RightInfo info = CloudRight.RightInfo.newBuilder().setUserId(userId).
                addAllPoi(poiList).setInputType(type).setUnitName(unitName).setAdress(address).
                setDescription(description).addAllPictureUrl(pictures).setEndTime(endTime).setStartTime(startTime).build();

        request = CloudRight.RightInputReq.newBuilder().setInfo(info).setRelationCode(rightId).build();
    }

    @Override
    public MessageLite getRequestData() {
        return request;
    }

    @Override
    public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
        return CloudRight.RightInputAns.parseFrom(data);
    }
}
