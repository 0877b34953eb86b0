/*
 * Sends the home screen's requests through BaseService and hands the answers to the given
 * BusinessCallback. getInstance asks the LazyValue factory for the service, passing null for its
 * Void argument. Each method builds its request object, sets a fixed taskID and the callback, then
 * sends it with sendRequest. queryDepartmentsFromDb is the exception and uses sendDbRequest
 * instead.
 */
package cn.com.zenvinia.alsace.module.mainFrame.service;

import cn.com.zenvinia.alsace.module.mainFrame.request.HomeListRequest;
import cn.com.zenvinia.alsace.module.mainFrame.request.QCloudRequest;
import cn.com.zenvinia.alsace.module.mainFrame.request.UpdateXgTokenRequest;
import cn.com.zenvinia.library.base.BaseService;
import cn.com.zenvinia.library.base.BusinessCallback;
import cn.com.zenvinia.library.util.LazyValue;
import cn.com.zenvinia.protocol.CloudMine;

import cn.com.zenvinia.alsace.DbProvider;

/**
 * 首页请求
 */
public class MainFrameService extends BaseService {
    private static final String TAG = MainFrameService.class.getSimpleName();
    private static final LazyValue<MainFrameService, Void> factory = new MainFrameServiceFactory();

    public static MainFrameService getInstance() {
        return factory.get(null);
    }

    MainFrameService() {
        // The BaseService is built with the context returned by DbProvider.
        super(DbProvider.getContext());
    }

    public void requestQCloud(String userId, BusinessCallback callback) {
        QCloudRequest request = new QCloudRequest(userId);
        // Callers tell answers apart by taskID: 201 QCloud, 202 network departments, 203 stored
        // departments, 17 XG token.
        request.taskID = 201;
        request.callback = callback;
        this.sendRequest(request);
    }


    public void queryDepartments(String careId, CloudMine.DepartmentType type, BusinessCallback callback) {
        HomeListRequest request = new HomeListRequest(careId, type);
        request.taskID = 202;
        // dbTaskID is set to 203, the same tag that queryDepartmentsFromDb uses, so a callback can
        // handle both department answers in one case.
        request.dbTaskID = 203;
        request.callback = callback;
        this.sendRequest(request);
    }

    public void queryDepartmentsFromDb(BusinessCallback callback) {
        HomeListRequest request = new HomeListRequest();
        request.taskID = 203;
        request.callback = callback;
        sendDbRequest(request);
    }

    public void updateXgToken(String userId, BusinessCallback callback) {
        UpdateXgTokenRequest request = new UpdateXgTokenRequest(userId);
        request.taskID = 17;
        request.callback = callback;
        this.sendRequest(request);
    }
}
