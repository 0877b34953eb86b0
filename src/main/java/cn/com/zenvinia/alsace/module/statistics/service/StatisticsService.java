/*
 * Single-instance service that sends the web-site list request for the statistics screen.
 * getInstance goes through FACTORY, whose create method in StatisticsServiceFactory builds the
 * object. The package-private constructor keeps other packages from making their own instance.
 */
package cn.com.zenvinia.alsace.module.statistics.service;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.module.statistics.service.request.WebListRequest;
import cn.com.zenvinia.library.base.BaseService;
import cn.com.zenvinia.library.base.BusinessCallback;
import cn.com.zenvinia.library.util.LazyValue;

public class StatisticsService  extends BaseService{

    private static final String TAG = StatisticsService.class.getSimpleName();

    private static final LazyValue<StatisticsService, Void> FACTORY = new StatisticsServiceFactory();

    public static StatisticsService getInstance() {
        return FACTORY.get(null);
    }

    StatisticsService() {
        super(DbProvider.getContext());
    }

    public void loadWebList(String userId, String tag, BusinessCallback callback) {
        final WebListRequest request = new WebListRequest(userId, tag);
        // StatisticsActivity.handleResult2 switches on task ID 401 to recognise this reply, so the
        // two numbers must change together.
        request.taskID = 401;
        request.callback = callback;
        sendRequest(request);
    }

}
