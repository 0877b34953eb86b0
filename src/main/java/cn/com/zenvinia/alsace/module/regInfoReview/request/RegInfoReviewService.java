/*
 * Builds the registration-review requests and sends them through BaseService.sendRequest. Each
 * request is tagged with a task id that the screens match in their reply handlers: 12 for a
 * registration's detail, 13 and 14 for the open and closed review lists, and 15 for a submitted
 * decision. Callers get the instance from getInstance, and each reply goes to the BusinessCallback
 * they pass in.
 */
package cn.com.zenvinia.alsace.module.regInfoReview.request;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.module.regInfoReview.request.message.RegisterDetailRequest;
import cn.com.zenvinia.alsace.module.regInfoReview.request.message.RegisterReviewListRequest;
import cn.com.zenvinia.alsace.module.regInfoReview.request.message.ReviewInfoRequest;
import cn.com.zenvinia.library.base.BaseService;
import cn.com.zenvinia.library.base.BusinessCallback;
import cn.com.zenvinia.library.util.LazyValue;

import java.util.List;

public class RegInfoReviewService extends BaseService {
    private static final String TAG = RegInfoReviewService.class.getSimpleName();

    private static final LazyValue<RegInfoReviewService, Void> FACTORY = new RegInfoReviewServiceFactory();

    /**
     * Returns whatever the factory's create method builds; the null argument fills LazyValue's
     * Void parameter.
     */
    public static RegInfoReviewService getInstance() {
        return FACTORY.get(null);
    }

    RegInfoReviewService() {
        super(DbProvider.getContext());
    }

    public void getRegisterDetail(String userId, String registerId, BusinessCallback callback){
        RegisterDetailRequest request = new RegisterDetailRequest(userId, registerId);
        request.taskID = 12;
        request.callback = callback;
        sendRequest(request);
    }

    public void getRegisterReviewList(String userId, boolean isClose, BusinessCallback callback){
        RegisterReviewListRequest request = new RegisterReviewListRequest(userId, isClose);
        // The flag picks the task id, so ClosedRegInfoReviewFragment (14) and
        // PendingRegInfoReviewFragment (13) each react only to their own list reply.
        if(isClose) {
            request.taskID = 14;
        } else {
            request.taskID = 13;
        }
        request.callback = callback;
        sendRequest(request);
    }

    public void submitReview(String userId,String registerId, boolean pass, List<cn.com.zenvinia.protocol.CloudMine.RejectReason> reasonList, BusinessCallback callback) {
        ReviewInfoRequest request = new ReviewInfoRequest(userId, registerId, pass, reasonList);
        request.taskID = 15;
        request.callback = callback;
        sendRequest(request);
    }

}
