/*
 * Shows the closed review list. A pull-down sends a list request with isClose true, which the
 * service tags as task 14, and handleResult fills the inherited adapter from that reply and stops
 * the refresh indicator.
 */
package cn.com.zenvinia.alsace.module.regInfoReview.ui;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.utils.NetworkUtil;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudMine;

import com.google.protobuf.MessageLite;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.List;

public class ClosedRegInfoReviewFragment extends RegInfoReviewFragment {

    @Override
    protected void handleResult(ResponseInfo responseInfo) {
        super.handleResult(responseInfo);

        if(responseInfo != null) {
            switch (responseInfo.taskID) {
                case 14:
                    if (responseInfo.getCode() == 0) {
                        MessageLite message = responseInfo.getData();
                        // If the data is missing or is not a RegisterReviewListAns, the adapter is
                        // given null.
                        List viewList = null;
                        if(message!=null && message instanceof CloudMine.RegisterReviewListAns){
                            viewList = ((CloudMine.RegisterReviewListAns) message).getListList();
                        }
                        adapter.setData(viewList);
                    }
                    // This also runs for non-zero codes, so the refresh always ends once a task-14
                    // reply arrives.
                    listView.finishRefresh(true, false, null);
                    break;
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if(NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            reviewService.getRegisterReviewList(loginManager.getUserId(), true, this);
        }else {
            showToast("请您检查手机是否联网！");
            listView.finishRefresh(true, true, null);
        }
    }
}
