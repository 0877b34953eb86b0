/*
 * Review list that loads claim reviews of polygon inputs for the logged-in user and pages through
 * them with a server-supplied offset. A pull-down sends request 352 with a null offset and
 * replaces the adapter data. Load-more sends request 353 with the stored offset and appends the
 * new page. Both replies arrive in handleResult, which updates offset and tells the list to finish
 * refreshing. A RefreshEvent on the EventBus calls setRefreshing on the list, and the subscription
 * lasts from onViewCreated to onDestroyView.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.utils.NetworkUtil;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.MessageLite;
import com.handmark.pulltorefresh.PullToRefreshBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClaimReviewFragment extends ClaimReviewBaseFragment {
    /**
     * Paging cursor taken from the last successful reply. It is cleared on pull-down and replaced
     * by each non-empty page.
     */
    private CloudCommon.OffSet offset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so each register has a matching unregister
        // and events arrive only while a view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigTypes.RefreshEvent event) {
        // Guards against a null event or a list not yet created.
        if (event != null && listView != null) listView.setRefreshing();
    }

    @Override
    protected void handleResult(ResponseInfo info) {
        super.handleResult(info);
        // A null reply returns before any list update.
        if (info == null) return;
        switch (info.taskID) {
            case 352:
                // On success with a ClaimReviewAns the whole list is replaced and offset is taken
                // from it. Any other payload clears the list. A non-zero code leaves the data
                // untouched, yet finishRefresh still runs and stops the spinner.
                if (info.getCode() == 0) {
                    MessageLite data = info.getData();
                    if (data != null && data instanceof CloudRight.ClaimReviewAns) {
                        CloudRight.ClaimReviewAns ans = (CloudRight.ClaimReviewAns) data;
                        adapter.setData(ans.getClaimListList());
                        offset = ans.getOffset();
                    } else {
                        adapter.setData(null);
                    }
                }
                listView.finishRefresh(true, true, null);
                break;
            case 353:
                // 仅在返回空列表时标记没有更多数据
                boolean hasMore = true;
                if (info.getCode() == 0) {
                    MessageLite data = info.getData();
                    if (data != null && data instanceof CloudRight.ClaimReviewAns) {
                        CloudRight.ClaimReviewAns ans = (CloudRight.ClaimReviewAns) data;
                        // A non-zero code or another payload keeps hasMore true. For example, a
                        // page of 10 items is appended, shows the state column and advances
                        // offset, while a page of 0 sets hasMore false.
                        if (ans.getClaimListList() != null && ans.getClaimListList().size() > 0) {
                            adapter.appendDatas(ans.getClaimListList());
                            adapter.enableStateColumn();
                            offset = ans.getOffset();
                        } else {
                            hasMore = false;
                        }
                    }
                }
                listView.finishRefresh(true, hasMore, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            // Clearing offset before the call makes request 352 start from the first page.
            offset = null;
            mapRightService.reviewClaim(352, loginDataManager.getUserId(),
                    CloudRight.RightInputType.POLYGONS, false, offset, this);
        } else {
            showToast("请您检查手机是否联网！");
            // Without network the spinner stops right away, and hasMore stays true.
            listView.finishRefresh(true, true, null);
        }
    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView lv, HPullToRefreshListView.EventSource eventSource) {
        boolean proceed = false;
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            // Sends the stored offset so the reply continues after the last page. Returning true
            // tells the list a load is under way.
            mapRightService.reviewClaim(353, loginDataManager.getUserId(),
                    CloudRight.RightInputType.POLYGONS, false, offset, this);
            proceed = true;
        } else {
            showToast("请您检查手机是否联网！");
            lv.finishRefresh(true, true, null);
        }
        return proceed;
    }

    @Override
    public void onItemSelected(String id) {
        Intent intent = new Intent(getActivity(), MapRightClaimReviewDetailActivity.class);
        // Opens the review detail screen with type 2 and the selected id.
        intent.putExtra("type", 2);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
