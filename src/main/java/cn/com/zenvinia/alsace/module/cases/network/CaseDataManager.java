package cn.com.zenvinia.alsace.module.cases.network;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.module.cases.request2.BikeAreaStatisticsRequest;
import cn.com.zenvinia.alsace.module.cases.request2.BikeStatisticsRequest;
import cn.com.zenvinia.alsace.module.cases.request2.CaseExportRequest;
import cn.com.zenvinia.library.base.BaseService;
import cn.com.zenvinia.library.base.BusinessCallback;
import cn.com.zenvinia.library.util.LazyValue;

/**
 * Bike case requests of the statistics, area statistics and export screens; each builds its
 * request, sets the task id and callback, and sends it (as CaseService does).
 */
public class CaseDataManager extends BaseService {

    private static final LazyValue<CaseDataManager, Void> FACTORY = new LazyValue<CaseDataManager, Void>() {
        @Override
        protected CaseDataManager create(Void v) {
            return new CaseDataManager();
        }
    };

    public static CaseDataManager getInstance() {
        return FACTORY.get(null);
    }

    CaseDataManager() {
        super(DbProvider.getContext());
    }

    public void requestStatistics(String userId, String startTime, String endTime, BusinessCallback callback) {
        BikeStatisticsRequest request = new BikeStatisticsRequest(userId, startTime, endTime);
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
}
