package cn.com.zenvinia.alsace.module.cases.network;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.module.cases.request2.BikeCaseListRequest;
import cn.com.zenvinia.alsace.module.cases.request2.TurnGroupsRequest;
import cn.com.zenvinia.alsace.module.cases.request2.TurnSubmitRequest;
import cn.com.zenvinia.library.base.BaseService;
import cn.com.zenvinia.library.base.BusinessCallback;
import cn.com.zenvinia.protocol.CloudCommon;

/**
 * Case requests of the statistics, list-all and turn screens: each method builds a request, sets
 * its task id and callback, then sends it.
 */
public class CaseDataManager extends BaseService {

    private static CaseDataManager instance;

    public static synchronized CaseDataManager getInstance() {
        if (instance == null) {
            instance = new CaseDataManager();
        }
        return instance;
    }

    private CaseDataManager() {
        super(DbProvider.getContext());
    }

    /** The cases of a unit in one state (0, 1, 2), one page after the offset (null: first). */
    public void loadCaseList(int taskID, String userId, String groupId, String startTime, String endTime,
                             String area, String state, CloudCommon.OffSet offSet, BusinessCallback callback) {
        BikeCaseListRequest request = new BikeCaseListRequest(userId, groupId, startTime, endTime, area, state, offSet);
        request.taskID = taskID;
        request.callback = callback;
        sendRequest(request);
    }

    /** 获取转办组信息: the units, with their people, a case can be handed to. */
    public void loadTurnGroups(String groupId, BusinessCallback callback) {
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
