/*
 * Turns each map-right and claim operation into a request object from the request package, stamps
 * it with a task ID and the caller's callback, and passes it to the inherited sendRequest. Callers
 * reach the service through getInstance, which asks a LazyValue for the object that
 * MapRightServiceFactory creates. Every method keeps the same order: build the request, set
 * taskID, set callback, then send, so both fields are in place before sendRequest receives the
 * request. No method returns a value; the callback is stored on the request for the base class to
 * use.
 */
package cn.com.zenvinia.alsace.module.mapRight.presenter;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.module.mapRight.presenter.request.ClaimChangeRequest;
import cn.com.zenvinia.alsace.module.mapRight.presenter.request.ClaimDetailRequest;
import cn.com.zenvinia.alsace.module.mapRight.presenter.request.ClaimDetailUpdateRequest;
import cn.com.zenvinia.alsace.module.mapRight.presenter.request.ClaimListRequest;
import cn.com.zenvinia.alsace.module.mapRight.presenter.request.ClaimMapDetailRequest;
import cn.com.zenvinia.alsace.module.mapRight.presenter.request.ClaimMapListRequest;
import cn.com.zenvinia.alsace.module.mapRight.presenter.request.ClaimReviewRequest;
import cn.com.zenvinia.alsace.module.mapRight.presenter.request.MapRightOperateRequest;
import cn.com.zenvinia.alsace.module.mapRight.presenter.request.RightInputInfoRequest;
import cn.com.zenvinia.alsace.module.mapRight.presenter.request.RightInputRequest;
import cn.com.zenvinia.alsace.module.mapRight.presenter.request.RightListRequest;
import cn.com.zenvinia.alsace.module.mapRight.presenter.request.SuperviseMapRequest;
import cn.com.zenvinia.library.base.BaseRequest;
import cn.com.zenvinia.library.base.BaseService;
import cn.com.zenvinia.library.base.BusinessCallback;
import cn.com.zenvinia.library.util.LazyValue;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudRight;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Map Right service class
 */
public class MapRightService extends BaseService {

    private static final String TAG = MapRightService.class.getSimpleName();
    /**
     * The factory's create builds a new MapRightService; SINGLETON holds that factory so
     * getInstance can obtain the service from it.
     */
    private static final LazyValue<MapRightService, Void> SINGLETON = new MapRightServiceFactory();

    /**
     * Passes null because the LazyValue argument type here is Void and the factory's create
     * ignores it.
     */
    public static MapRightService getInstance() {
        return SINGLETON.get(null);
    }

    /**
     * Package-private so MapRightServiceFactory, in the same package, can construct it; the base
     * class receives the context from DbProvider.
     */
    MapRightService() {
        super(DbProvider.getContext());
    }

    /**
     * Arguments go to RightInputRequest in the same order, with endTime ahead of beginTime, and
     * rightId is sent as the relation code. Uses the fixed task ID 305 rather than one supplied by
     * the caller.
     */
    public void addRightInput(String userId, CloudRight.RightInputType type, ArrayList<LatLng> points, String unit,
                              String address, String description, List<String> pictures, String rightId, String endTime, String beginTime,
                              BusinessCallback callback) {
        BaseRequest re = new RightInputRequest(userId, type, points, unit, address, description, pictures, rightId, endTime, beginTime);
        re.taskID = 305;
        re.callback = callback;
        sendRequest(re);
    }

    /**
     * A null offset is replaced by an empty OffSet inside RightListRequest, so callers may pass
     * null.
     */
    public void getRightList(int taskId, String userId, CloudCommon.OffSet offset, CloudRight.RightInputType type,
                             BusinessCallback callback) {
        BaseRequest re = new RightListRequest(userId, offset, type);
        re.taskID = taskId;
        re.callback = callback;
        sendRequest(re);
    }

    /**
     * status is sent as the request's is-handler flag; a null offset becomes an empty OffSet.
     */
    public void superviseMap(String userId, CloudCommon.OffSet offset, boolean status,int taskId,
                             BusinessCallback callback) {
        BaseRequest re = new SuperviseMapRequest(userId, offset, status);
        re.taskID = taskId;
        re.callback = callback;
        sendRequest(re);
    }

    /**
     * Uses the fixed task ID 304; rightId is sent as the relation code.
     */
    public void getRightInputInfo(String userId, String rightId, BusinessCallback callback) {
        BaseRequest re = new RightInputInfoRequest(userId, rightId);
        re.taskID = 304;
        re.callback = callback;
        sendRequest(re);
    }

    /**
     * rightId is sent as the relation code alongside content and type; the caller picks the task
     * ID.
     */
    public void operateMapRight(String userId, String rightId, String content, CloudRight.MapRightOperateType type, int taskId, BusinessCallback callback) {
        BaseRequest re = new MapRightOperateRequest(userId, rightId, content, type);
        re.taskID = taskId;
        re.callback = callback;
        sendRequest(re);
    }

    /**
     * unit is sent as the group ID, wait as the is-claimed flag and status as the read-list flag;
     * a null offset becomes an empty OffSet.
     */
    public void getClaimList(int taskId, String userId, String unit, CloudRight.RightInputType type,
                             boolean wait, boolean status, CloudCommon.OffSet offset, BusinessCallback callback) {
        BaseRequest re = new ClaimListRequest(userId, unit, type, wait, status, offset);
        re.taskID = taskId;
        re.callback = callback;
        sendRequest(re);
    }

    /**
     * isAdd is sent as the is-add flag with every ID in claimIds; a null list or null element
     * makes the protobuf builder throw NullPointerException before anything is sent.
     */
    public void changeClaim(int taskId, String userId, String groupId, CloudRight.RightInputType type,
                            List<String> claimIds, boolean isAdd, BusinessCallback callback) {
        BaseRequest re = new ClaimChangeRequest(userId, groupId, type, claimIds, isAdd);
        re.taskID = taskId;
        re.callback = callback;
        sendRequest(re);
    }

    /**
     * isAll is sent as the is-review flag; a null offset becomes an empty OffSet.
     */
    public void reviewClaim(int taskId, String userId, CloudRight.RightInputType type, boolean isAll,
                            CloudCommon.OffSet offset, BusinessCallback callback) {
        BaseRequest re = new ClaimReviewRequest(userId, type, isAll, offset);
        re.taskID = taskId;
        re.callback = callback;
        sendRequest(re);
    }

    /**
     * Uses the fixed task ID 354.
     */
    public void getClaimDetail(String id, BusinessCallback callback) {
        BaseRequest re = new ClaimDetailRequest(id);
        re.taskID = 354;
        re.callback = callback;
        sendRequest(re);
    }

    /**
     * isLook is sent as the request's is-update-type flag.
     */
    public void updateClaimDetail(int taskId, String claimId, boolean isLook, BusinessCallback callback) {
        BaseRequest re = new ClaimDetailUpdateRequest(claimId, isLook);
        re.taskID = taskId;
        re.callback = callback;
        sendRequest(re);
    }

    /**
     * Uses the fixed task ID 357; type is a raw enum number passed on unchecked.
     */
    public void getClaimMapList(String userId, int type, BusinessCallback callback) {
        BaseRequest re = new ClaimMapListRequest(userId, type);
        re.taskID = 357;
        re.callback = callback;
        sendRequest(re);
    }

    /**
     * Uses the fixed task ID 358; infoId comes first, then userId.
     */
    public void getClaimMapDetail(String infoId, String userId, BusinessCallback callback) {
        BaseRequest re = new ClaimMapDetailRequest(infoId, userId);
        re.taskID = 358;
        re.callback = callback;
        sendRequest(re);
    }
}
