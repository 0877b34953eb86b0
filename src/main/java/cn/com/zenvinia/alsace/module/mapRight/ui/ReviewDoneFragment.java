/*
 * Handled review list, loaded page by page through superviseMap with the flag true. Refresh sends
 * task 310 with a null offset and replaces the rows, and load-more sends 311 with the stored
 * offset and appends. Both answers switch the adapter to show each row's state instead of its
 * review time. Tapping a row opens the detail screen marked as a handled review.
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
 * 上图审核：已办列表
 */
public class ReviewDoneFragment extends RightListBaseFragment {

    /**
     * Cursor from the last non-empty page, sent with the next load-more.
     */
    private CloudCommon.OffSet offset;

    @Override
    protected void handleResult(ResponseInfo mData) {
        super.handleResult(mData);
        if (mData == null)
            return;
        boolean needToken = true;
        switch (mData.taskID) {
            case 310:
                if (mData.getCode() == 0) {
                    MessageLite dataA = mData.getData();
                    if (dataA != null && dataA instanceof CloudRight.SuperviseMapAns) {
                        CloudRight.SuperviseMapAns ans = (CloudRight.SuperviseMapAns) dataA;
                        // Set before setData so the rows are drawn with state text and
                        // audit-status color.
                        adapter.setShowState(true);
                        adapter.setData(ans.getRightListList());
                        offset = ans.getOffset();
                    }
                }
                listView.finishRefresh(true, true, null);
                break;
            // Unlike the record lists, the offset is updated only when the page has rows. An empty
            // page keeps the old cursor and sets needToken false to end loading.
            case 311:
                if (mData.getCode() == 0) {
                    MessageLite dataA = mData.getData();
                    if (dataA != null && dataA instanceof CloudRight.SuperviseMapAns) {
                        CloudRight.SuperviseMapAns ans = (CloudRight.SuperviseMapAns) dataA;
                        if (ans.getRightListList() != null && ans.getRightListList().size() > 0) {
                            adapter.setShowState(true);
                            adapter.appendDatas(ans.getRightListList());
                            offset = ans.getOffset();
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
            // The true flag separates this query from the pending list, which calls superviseMap
            // with false.
            mapRightService.superviseMap(loginManager.getUserId(), offset, true,
                    310, this);
        } else {
            showToast("请您检查手机是否联网！");
            // Offline: ends the refresh since nothing was requested.
            listView.finishRefresh(true, true, null);
        }
    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView view, HPullToRefreshListView.EventSource eventSource) {
        // true means task 311 was sent and its answer will close the load; false means nothing was
        // sent.
        boolean needToken = true;
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            mapRightService.superviseMap(loginManager.getUserId(), offset, true,
                    311, this);
        } else {
            showToast("请您检查手机是否联网！");
            view.finishRefresh(true, true, null);
            needToken = false;
        }
        return needToken;
    }

    /**
     * Reached from LineItemClickListener with the tapped row's relation code and type value, which
     * become the detail screen's id and type.
     */
    @Override
    public void onItemClick(String relationCode, int type) {
        Intent intent = new Intent(getActivity(), MapRightDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", relationCode);
        // The operate-type extra marks the detail screen as opened from the handled list.
        intent.putExtra("map_right_operate_type", "map_right_review_done");
        startActivity(intent);
    }
}
