package cn.com.zenvinia.alsace.module.statistics.manager;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.module.statistics.service.request.VillageStatisticsRequest;
import cn.com.zenvinia.library.base.BaseService;
import cn.com.zenvinia.library.base.BusinessCallback;
import cn.com.zenvinia.library.util.LazyValue;

/**
 * Village claim statistics requests. Lazily created singleton, obtained through getInstance.
 */
public class StatisticsApi extends BaseService {

    /** Villages of one area that nobody has claimed. */
    public static final int TYPE_UNCLAIMED = 0;
    /** Villages of one area that are claimed. */
    public static final int TYPE_CLAIMED = 1;
    /** One row per area with its claimed and unclaimed counts. */
    public static final int TYPE_AREA = 2;

    private static final LazyValue<StatisticsApi, Void> FACTORY = new StatisticsApiFactory();

    public static StatisticsApi getInstance() {
        return FACTORY.get(null);
    }

    StatisticsApi() {
        super(DbProvider.getContext());
    }

    /**
     * Answered under task 402 with a VillageStatisticsAns. Empty area and street ids ask for
     * every area.
     */
    public void requestVillageStatistics(String userId, String areaId, String streetId, int type,
                                         BusinessCallback callback) {
        VillageStatisticsRequest request = new VillageStatisticsRequest(userId, areaId, streetId, type);
        request.taskID = 402;
        request.callback = callback;
        sendRequest(request);
    }
}
