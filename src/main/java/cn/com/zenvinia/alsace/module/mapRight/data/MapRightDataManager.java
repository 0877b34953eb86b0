/*
 * Process-wide singleton for the claim screens' requests. Each public method builds a protobuf
 * request, picks a task id and the parser of the matching answer type, and passes them to send.
 * send wraps them in a Request with the caller's BusinessCallback and hands it to the inherited
 * sendRequest. The first-page and next-page village lists share one request builder and differ
 * only in task id.
 */
package cn.com.zenvinia.alsace.module.mapRight.data;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.library.base.BaseService;
import cn.com.zenvinia.library.base.BusinessCallback;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

/**
 * Requests of the urban-village claim screens and the responsibility map (tasks 359–365).
 */
public class MapRightDataManager extends BaseService {

    /**
     * Created on first use by getInstance.
     */
    private static MapRightDataManager instance;

    /**
     * Synchronized, so two threads calling for the first time cannot each create an instance.
     */
    public static synchronized MapRightDataManager getInstance() {
        if (instance == null) {
            instance = new MapRightDataManager();
        }
        return instance;
    }

    private MapRightDataManager() {
        super(DbProvider.getContext());
    }

    /** One request message and the parser of its answer. */
    static final class Request extends BaseRequest {
        private final MessageLite request;
        private final Parser<? extends MessageLite> parser;

        /**
         * Pairs the outgoing message with the parser for its answer, so one Request class serves
         * every call.
         */
        Request(MessageLite request, Parser<? extends MessageLite> parser) {
            this.request = request;
            this.parser = parser;
        }

        @Override
        public MessageLite getRequestData() {
            return request;
        }

        @Override
        public MessageLite parse(byte[] data) throws InvalidProtocolBufferException {
            // Malformed bytes make parseFrom throw InvalidProtocolBufferException, which passes on
            // to whoever calls parse.
            return parser.parseFrom(data);
        }
    }

    /**
     * The task id and callback are set on the request before sendRequest.
     */
    private void send(int taskId, MessageLite request, Parser<? extends MessageLite> parser, BusinessCallback callback) {
        BaseRequest re = new Request(request, parser);
        re.taskID = taskId;
        re.callback = callback;
        sendRequest(re);
    }

    /** Areas with their streets. */
    public void getAreas(String userId, BusinessCallback callback) {
        send(359, CloudRight.AreaListReq.newBuilder().setUserId(userId).build(), CloudRight.AreaListAns.parser(), callback);
    }

    /** First page of the village list (a null offset starts from the top). */
    public void refreshVillages(String userId, String keyword, String areaCode, String streetCode,
                                CloudCommon.OffSet offset, BusinessCallback callback) {
        // Task 360 and task 361 below send the same message; only the task id tells the first page
        // from the next.
        send(360, villageListReq(userId, keyword, areaCode, streetCode, offset), CloudRight.VillageListAns.parser(), callback);
    }

    /** The page after offset. */
    public void getVillages(String userId, String keyword, String areaCode, String streetCode,
                            CloudCommon.OffSet offset, BusinessCallback callback) {
        send(361, villageListReq(userId, keyword, areaCode, streetCode, offset), CloudRight.VillageListAns.parser(), callback);
    }

    private static CloudRight.VillageListReq villageListReq(String userId, String keyword, String areaCode,
                                                           String streetCode, CloudCommon.OffSet offset) {
        // Protobuf setters reject null, so null strings become "" and a null offset becomes the
        // default instance. For example, keyword null, areaCode "A1", streetCode null and offset
        // null give keyword "", areaCode "A1", streetCode "" and an empty offset.
        return CloudRight.VillageListReq.newBuilder().setUserId(userId)
                .setKeyword(keyword == null ? "" : keyword).setAreaCode(areaCode == null ? "" : areaCode)
                .setStreetCode(streetCode == null ? "" : streetCode)
                .setOffset(offset == null ? CloudCommon.OffSet.getDefaultInstance() : offset).build();
    }

    /** The polygons of the user's responsibility around the given position. */
    public void loadRightDetails(String userId, String lat, String lng, BusinessCallback callback) {
        // The latitude and longitude go as strings, as given.
        send(362, CloudRight.RightDetailListReq.newBuilder().setUserId(userId).setLat(lat).setLng(lng).build(),
                CloudRight.RightDetailListAns.parser(), callback);
    }

    public void getVillageDetail(String userId, String relationCode, BusinessCallback callback) {
        // A null relationCode is sent as "".
        send(363, CloudRight.VillageDetailReq.newBuilder().setUserId(userId).setRelationCode(relationCode == null ? "" : relationCode).build(),
                CloudRight.VillageDetailAns.parser(), callback);
    }

    /** Claims the village for the user's unit (364), or cancels that claim (365). */
    public void claimVillage(String userId, String relationCode, boolean isClaim, BusinessCallback callback) {
        // The task id follows the flag, which is also copied into the message: isClaim true sends
        // 364 with isClaim true, and false sends 365 with isClaim false.
        send(isClaim ? 364 : 365, CloudRight.VillageClaimReq.newBuilder().setUserId(userId).setRelationCode(relationCode)
                .setIsClaim(isClaim).build(), CloudRight.VillageClaimAns.parser(), callback);
    }
}
