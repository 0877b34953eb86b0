/*
 * Paged list of ITEM-type records, driven by the pull-to-refresh list from TaskFragment. A
 * pull-down sends task 330 with a null offset and replaces the list, and a load-more sends task
 * 331 with the stored offset and appends. handleResult tells the two answers apart by task ID. The
 * offset field is the cursor shared between the requests and their answers, and each successful
 * answer of a RightListAns overwrites it. Tapping a row opens MapRightDetailActivity with type 0.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Intent;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.utils.NetworkUtil;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.MessageLite;
import com.handmark.pulltorefresh.PullToRefreshBase;

/**
 * 上图记录：ITEM 类型列表
 */
public class ItemRightFragment extends TaskFragment {

    /**
     * Paging cursor taken from the latest answer; it is sent with each load-more and set to null
     * on refresh.
     */
    private CloudCommon.OffSet offset;

    @Override
    protected void handleResult(ResponseInfo mData) {
        super.handleResult(mData);
        if (mData == null)
            return;
        // Stays true unless a load-more answer holds no rows; it becomes the second argument to
        // finishRefresh, so false stops further loading.
        boolean needToken = true;
        switch (mData.taskID) {
            // First-page answer: the rows replace the adapter contents. finishRefresh runs after a
            // failed code or an unexpected payload as well, so the refresh indicator always stops.
            case 330:
                if (mData.getCode() == 0) {
                    MessageLite dataA = mData.getData();
                    if (dataA != null && dataA instanceof CloudRight.RightListAns) {
                        CloudRight.RightListAns ans = (CloudRight.RightListAns) dataA;
                        adapter.setData(ans.getRightListList());
                        offset = ans.getOffset();
                    }
                }
                listView.finishRefresh(true, true, null);
                break;
            // Next-page answer. The offset is stored before the emptiness check, so an empty page
            // still moves the cursor, and it turns loading off.
            case 331:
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
            mapRightService.getRightList(330, loginDataManager.getUserId(),
                    offset, CloudRight.RightInputType.ITEM, this);
        } else {
            showToast("请您检查手机是否联网！");
            // No request goes out while offline, so no answer will arrive to stop the refresh; it
            // is stopped here instead.
            listView.finishRefresh(true, true, null);
        }
    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView view, HPullToRefreshListView.EventSource eventSource) {
        // true tells the list that a load has started and its answer will come back in case 331;
        // offline returns false.
        boolean needToken = true;
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            mapRightService.getRightList(331, loginDataManager.getUserId(),
                    offset, CloudRight.RightInputType.ITEM, this);
        } else {
            showToast("请您检查手机是否联网！");
            view.finishRefresh(true, true, null);
            needToken = false;
        }
        return needToken;
    }

    @Override
    public void onStateSelected(String id) {
        // Type 0 marks an ITEM record for the detail screen; the line and polygon lists send 1 and
        // 2.
        Intent intent = new Intent(getActivity(), MapRightDetailActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
