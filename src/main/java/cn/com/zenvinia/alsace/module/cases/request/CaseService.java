/*
 * Entry point for case-related server calls. Each public method builds a request object from the
 * request2 package, sets its taskID and callback, and passes it to BaseService.sendRequest. Both
 * fields are set before sending, so the call goes out already tagged. getTaskList takes its taskID
 * from the caller. getCaseDetail and processCase use fixed ids. submitCase derives the id from the
 * submission type through toTaskId. Instances come from getInstance, which goes through the
 * package-private CaseServiceFactory.
 */
package cn.com.zenvinia.alsace.module.cases.request;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.module.cases.request2.CaseDetailRequest;
import cn.com.zenvinia.alsace.module.cases.request2.CaseProcessRequest;
import cn.com.zenvinia.alsace.module.cases.request2.CaseSubmitRequest;
import cn.com.zenvinia.alsace.module.cases.request2.TaskListRequest;
import cn.com.zenvinia.library.base.BaseService;
import cn.com.zenvinia.library.base.BusinessCallback;
import cn.com.zenvinia.library.util.LazyValue;
import cn.com.zenvinia.protocol.CloudCase;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudMine;

import java.util.List;

public class CaseService extends BaseService {
    private static final String TAG = CaseService.class.getSimpleName();

    private static final LazyValue<CaseService, Void> FACTORY = new CaseServiceFactory();

    /**
     * Passes null as the unused Void argument; CaseServiceFactory.create builds the service.
     */
    public static CaseService getInstance() {
        return FACTORY.get(null);
    }

    /**
     * Package-private, so code outside this package obtains the service through getInstance rather
     * than constructing one.
     */
    CaseService() {
        super(DbProvider.getContext());
    }

    public void getTaskList(int taskID, String userID, CloudCommon.OffSet offSet, CloudCase.CaseType caseType, CloudMine.DepartmentType departType, BusinessCallback callback) {
        // A null offSet is allowed, because TaskListRequest substitutes an empty OffSet.
        TaskListRequest request = new TaskListRequest(userID, offSet, caseType, departType);
        request.taskID = taskID;
        request.callback = callback;
        sendRequest(request);
    }

    public void getCaseDetail(String taskID, CloudMine.DepartmentType departType, String caseId, int caseType, BusinessCallback callback) {
        // The caller's taskID string is passed as the request's first argument, which
        // CaseDetailRequest stores as the user id. The request's own taskID field is set
        // separately to 105.
        CaseDetailRequest request = new CaseDetailRequest(taskID, departType, caseId, caseType);
        request.taskID = 105;
        request.callback = callback;
        sendRequest(request);
    }

    public void submitCase(String userId, String caseId, int type, String text,
                           List<String> attachIds, String curActInstID, CloudCase.DelayType delayType,
                           boolean isCanDelay,
                           BusinessCallback callback) {
        // isCanDelay is passed in the isAgree position, so it becomes the request's agree flag.
        CaseSubmitRequest request = new CaseSubmitRequest(userId,caseId, type, text,
                attachIds, curActInstID, delayType, isCanDelay);
        //根据type获取对应的taskId
        request.taskID = toTaskId(type);
        request.callback = callback;
        sendRequest(request);
    }

    /**
     * Maps the submission types 0 to 6 to fixed ids; for example, type 5 gives 107. Any type
     * outside 0 to 6 matches no case and returns -1.
     */
    private int toTaskId(int type) {
        int taskID = -1;
        switch (type) {
            case 0 :
                taskID = 106;
                break;
            case 1 :
                taskID = 108;
                break;
            case 2:
                taskID = 109;
                break;
            case 3 :
                taskID = 110;
                break;
            case 4 :
                taskID = 111;
                break;
            case 5:
                taskID = 107;
                break;
            case 6:
                taskID = 125;
                break;
        }
        return taskID;
    }

    public void processCase(String bizBaseId, BusinessCallback callback) {
        // bizBaseId is passed through as the request's case id.
        CaseProcessRequest request = new CaseProcessRequest(bizBaseId);
        request.taskID = 126;
        request.callback = callback;
        sendRequest(request);
    }
}
