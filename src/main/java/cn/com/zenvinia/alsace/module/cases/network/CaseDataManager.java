/*
 * Sends the case screens' requests through one shared service. Each method wraps its arguments in
 * a request object from request2, stamps it with a task id and the caller's callback, and passes
 * it to sendRequest. Most methods use a fixed id. loadCaseList takes its id from the caller, so
 * one screen can run two list requests and tell their answers apart by response.taskID, as
 * AllCaseListFragment does with its first and next page.
 */
package cn.com.zenvinia.alsace.module.cases.network;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.module.cases.request2.BikeCaseListRequest;
import cn.com.zenvinia.alsace.module.cases.request2.TurnGroupsRequest;
import cn.com.zenvinia.alsace.module.cases.request2.TurnSubmitRequest;
import cn.com.zenvinia.alsace.module.cases.request2.BikeAreaStatisticsRequest;
import cn.com.zenvinia.alsace.module.cases.request2.BikeStatisticsRequest;
import cn.com.zenvinia.alsace.module.cases.request2.CaseExportRequest;
import cn.com.zenvinia.library.base.BaseService;
import cn.com.zenvinia.library.base.BusinessCallback;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.library.util.LazyValue;

/**
 * Case requests of the statistics, area statistics, export, list-all and turn screens; each builds its
 * request, sets the task id and callback, and sends it (as CaseService does).
 */
public class CaseDataManager extends BaseService {

    /**
     * Holds the instance that getInstance hands out; create needs no input, so the Void argument
     * is always null.
     */
    private static final LazyValue<CaseDataManager, Void> FACTORY = new LazyValue<CaseDataManager, Void>() {
        @Override
        protected CaseDataManager create(Void v) {
            return new CaseDataManager();
        }
    };

    public static CaseDataManager getInstance() {
        return FACTORY.get(null);
    }

    /**
     * Package-private, so code outside this package goes through getInstance; the service is built
     * on DbProvider's context rather than on any one screen.
     */
    CaseDataManager() {
        super(DbProvider.getContext());
    }

    public void requestStatistics(String userId, String startTime, String endTime, BusinessCallback callback) {
        BikeStatisticsRequest request = new BikeStatisticsRequest(userId, startTime, endTime);
        // A caller that receives several answers on one callback tells them apart by this id.
        request.taskID = 135;
        request.callback = callback;
        sendRequest(request);
    }

    public void requestCaseExport(String userId, String groupId, String area, String state,
                                  String startTime, String endTime, BusinessCallback callback) {
        CaseExportRequest request = new CaseExportRequest(userId, groupId, area, state, startTime, endTime);
        request.taskID = 136;
        request.callback = callback;
        sendRequest(request);
    }

    public void requestAreaStatistics(String userId, String groupId, String startTime, String endTime, BusinessCallback callback) {
        BikeAreaStatisticsRequest request = new BikeAreaStatisticsRequest(userId, groupId, startTime, endTime);
        request.taskID = 137;
        request.callback = callback;
        sendRequest(request);
    }

    /** The cases of a unit in one state (0, 1, 2), one page after the offset (null: first). */
    public void loadCaseList(int taskID, String userId, String groupId, String startTime, String endTime,
                             String area, String state, CloudCommon.OffSet offSet, BusinessCallback callback) {
        // BikeCaseListRequest replaces a null group, time, area or offset with an empty value, but
        // userId and state reach the protobuf setters as given and must be non-null.
        BikeCaseListRequest request = new BikeCaseListRequest(userId, groupId, startTime, endTime, area, state, offSet);
        request.taskID = taskID;
        request.callback = callback;
        sendRequest(request);
    }

    /** 获取转办组信息: the units, with their people, a case can be handed to. */
    public void loadTurnGroups(String groupId, BusinessCallback callback) {
        // groupId goes to the protobuf builder unchanged, so it must be non-null.
        TurnGroupsRequest request = new TurnGroupsRequest(groupId);
        request.taskID = 127;
        request.callback = callback;
        sendRequest(request);
    }

    /** 提交转办: hands the case to the person. */
    public void submitTurn(String caseId, String userId, BusinessCallback callback) {
        TurnSubmitRequest request = new TurnSubmitRequest(caseId, userId);
        request.taskID = 128;
        request.callback = callback;
        sendRequest(request);
    }
}
