/*
 * Pending review list, fetched as a single page through superviseMap with the flag false and task
 * 302. Each answer replaces the rows. Load-more is never enabled, because shouldLoadMore keeps the
 * base false and every answer finishes with no more pages. The offset field is only cleared, never
 * filled from an answer, so each request sends null. Tapping a row opens the detail screen marked
 * as a pending review.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.content.Intent;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.utils.NetworkUtil;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudRight;

import com.google.protobuf.MessageLite;
import com.handmark.pulltorefresh.PullToRefreshBase;

/**
 * 上图审核：待办列表
 */
public class ReviewPendingFragment extends RightListBaseFragment {

    private CloudCommon.OffSet offset;

    @Override
    protected void handleResult(ResponseInfo mData) {
        super.handleResult(mData);
        if (mData == null)
            return;
        switch (mData.taskID) {
            case 302:
                if (mData.getCode() == 0) {
                    MessageLite dataA = mData.getData();
                    if (dataA != null && dataA instanceof CloudRight.SuperviseMapAns) {
                        CloudRight.SuperviseMapAns ans = (CloudRight.SuperviseMapAns) dataA;
                        // Rows are replaced only for a code-0 answer of a SuperviseMapAns;
                        // otherwise the previous rows stay.
                        adapter.setData(ans.getRightListList());
                    }
                }
                // false after every answer tells the list there is nothing more to load.
                listView.finishRefresh(true, false, null);
                break;
        }
    }

    // 刷新：清空偏移后重新请求
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            offset = null;
            mapRightService.superviseMap(loginManager.getUserId(), offset, false,
                    302, this);
        } else {
            showToast("请您检查手机是否联网！");
            // Offline: stops the refresh because no answer will arrive.
            listView.finishRefresh(true, true, null);
        }
    }

    @Override
    public void onItemClick(String relationCode, int type) {
        Intent intent = new Intent(getActivity(), MapRightDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", relationCode);
        // The operate-type extra marks the detail screen as opened from the pending list.
        intent.putExtra("map_right_operate_type", "map_right_review");
        startActivity(intent);
    }
}
