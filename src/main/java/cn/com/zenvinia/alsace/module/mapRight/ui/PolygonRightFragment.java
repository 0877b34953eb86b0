/*
 * Paged list of POLYGONS-type records, using task 334 for refresh and 335 for load-more. Each
 * answer carries an offset, which is kept and sent with the next load-more. A refresh clears the
 * offset to null first. Besides user pulls, a RefreshReviewListEvent posted on EventBus restarts
 * the refresh. Rows open MapRightDetailActivity with type 2.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Intent;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.utils.NetworkUtil;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.MessageLite;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PolygonRightFragment extends TaskFragment {

    /**
     * Paging cursor shared by the load-more request and the answers that update it.
     */
    private CloudCommon.OffSet offset;

    @Override
    protected void handleResult(ResponseInfo mData) {
        super.handleResult(mData);
        if (mData == null)
            return;
        // Stays null unless the payload is a RightListAns, so a code-0 answer with any other
        // payload sets the adapter with null.
        List<CloudRight.LineRight> rightList = null;
        boolean needToken = true;
        switch (mData.taskID) {
            // Refresh answer. Unlike the ITEM and LINE lists, setData runs for every code-0
            // answer, not only for a valid payload.
            case 334:
                if (mData.getCode() == 0) {
                    MessageLite dataA = mData.getData();
                    if (dataA != null && dataA instanceof CloudRight.RightListAns) {
                        CloudRight.RightListAns ans = (CloudRight.RightListAns) dataA;
                        rightList = ans.getRightListList();
                        offset = ans.getOffset();
                    }
                    adapter.setData(rightList);
                }
                listView.finishRefresh(true, true, null);
                break;
            // Load-more answer. An empty or absent row list sets needToken false, and
            // finishRefresh then marks the list as having no more pages.
            case 335:
                if (mData.getCode() == 0) {
                    MessageLite dataA = mData.getData();
                    if (dataA != null && dataA instanceof CloudRight.RightListAns) {
                        CloudRight.RightListAns ans = (CloudRight.RightListAns) dataA;
                        offset = ans.getOffset();
                        if (ans.getRightListList() != null && ans.getRightListList().size() > 0) {
                            adapter.appendDatas(ans.getRightListList());
                        } else {
                            needToken = false;
                        }
                    }
                }
                listView.finishRefresh(true, needToken, null);
                break;
        }
    }

    // 刷新：清空偏移后重新请求第一页
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            offset = null;
            mapRightService.getRightList(334, loginDataManager.getUserId(),
                    offset, CloudRight.RightInputType.POLYGONS, this);
        } else {
            showToast("请您检查手机是否联网！");
            // No request was sent while offline, so the refresh is finished here to stop the
            // indicator.
            listView.finishRefresh(true, true, null);
        }
    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView view, HPullToRefreshListView.EventSource eventSource) {
        // Returns true once the request for task 335 is sent; false tells the list no load is in
        // progress.
        boolean needToken = true;
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            mapRightService.getRightList(335, loginDataManager.getUserId(),
                    offset, CloudRight.RightInputType.POLYGONS, this);
        } else {
            showToast("请您检查手机是否联网！");
            view.finishRefresh(true, true, null);
            needToken = false;
        }
        return needToken;
    }

    @Override
    public void onStateSelected(String id) {
        Intent intent = new Intent(getActivity(), MapRightDetailActivity.class);
        // Type 2 marks a POLYGONS record for the detail screen.
        intent.putExtra("type", 2);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Runs on the main thread because setRefreshing touches views. Any Throwable it raises is
     * printed and dropped, so the event delivery does not fail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigTypes.RefreshReviewListEvent event) {
        if (event != null) {
            try {
                listView.setRefreshing();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
