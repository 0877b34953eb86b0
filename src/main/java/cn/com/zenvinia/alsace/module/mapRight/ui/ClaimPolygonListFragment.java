/*
 * Shows a paged list of claims requested with input type POLYGONS and reacts to taps and tab
 * visibility. A pull-down sends task 340 with a cleared offset, and reaching the list end sends
 * task 341 with the offset kept from the last non-empty answer. handleResult matches each answer
 * to its task ID, replaces or appends the adapter's rows, stores the new offset and stops the
 * refresh indicator. claimItems holds the latest first page and, through setUserVisibleHint,
 * decides whether the host activity's right-hand layout is shown.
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

import java.util.List;

/**
 * (面)
 */
public class ClaimPolygonListFragment extends BaseClaimFragment {
    /**
     * Paging cursor sent with each load-more request; null means start from the beginning. Only a
     * non-empty answer updates it.
     */
    private CloudCommon.OffSet offset;
    /**
     * Rows of the latest first-page answer only; appended pages never change it, so it alone
     * decides whether the right layout is shown.
     */
    private List<CloudRight.ClaimItem> claimItems;

    @Override
    protected void handleResult(ResponseInfo response) {
        super.handleResult(response);

        if (response != null) {
            switch (response.taskID) {
                // First-page result. The adapter is replaced with the returned list, even when it
                // is empty. The offset changes only when the list is non-empty.
                case 340:
                    if (response.getCode() == 0) {
                        MessageLite data = response.getData();
                        if (data != null && data instanceof CloudRight.ClaimListAns) {
                            CloudRight.ClaimListAns ans = (CloudRight.ClaimListAns)data;
                            claimItems = ans.getClaimListList();
                            if (claimItems != null && claimItems.size() > 0) {
                                adapter.setData(claimItems);
                                adapter.setCheckMode(false);
                                adapter.setShowOwner(true);
                                /** 获取最后一条记录标识 */
                                offset = ans.getOffset();
                            } else if (claimItems != null) {
                                adapter.setData(claimItems);
                            }
                            // Re-applies the current visibility so the host activity's right
                            // layout follows the new list: shown for at least one row, hidden for
                            // an empty list.
                            setUserVisibleHint(userVisible);
                        }
                    }
                    // Runs for every 340 answer, including error codes and data of another type,
                    // so the pull-down indicator always stops.
                    listView.finishRefresh(true, true, null);

                    break;
                case 341:
                    // Stays true on an error code or an answer of another type; only a well-formed
                    // empty page sets it to false, and it is passed to finishRefresh as the second
                    // argument.
                    boolean appendResult = true;
                    if (response.getCode() == 0) {
                        MessageLite dt = response.getData();
                        if (dt != null && dt instanceof CloudRight.ClaimListAns) {
                            CloudRight.ClaimListAns ans = (CloudRight.ClaimListAns)dt;
                            if (ans.getClaimListList() != null && ans.getClaimListList().size() > 0) {
                                // Adds the page after the rows already shown; claimItems is left
                                // as the first page.
                                adapter.appendDatas(ans.getClaimListList());
                                offset = ans.getOffset();
                            } else {
                                appendResult =false;
                            }
                        }
                    }
                    listView.finishRefresh(true,appendResult,null);
                    break;
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            // Cleared before the request so the first page is fetched from the start and later
            // load-more calls continue this new list rather than an older one.
            offset = null;
            // Task ID 340 ties the answer to the first-page case in handleResult; this fragment is
            // passed as the callback.
            mapRightService.getClaimList(340, loginDataManager.getUserId(), loginDataManager.getGroupId(), CloudRight.RightInputType.POLYGONS, false, true, offset, this);
        } else {
            // Without a network, shows a toast asking the user to check the phone's connection and
            // ends the refresh so the indicator stops.
            showToast("请您检查手机是否联网！");
            listView.finishRefresh(true, true, null);
        }
    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView view, HPullToRefreshListView.EventSource source) {
        // Returns true once a next-page request (task 341) is sent and false when there is no
        // network. The offset is whatever the last non-empty answer left, or null if none has
        // arrived.
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            mapRightService.getClaimList(341, loginDataManager.getUserId(), loginDataManager.getGroupId(), CloudRight.RightInputType.POLYGONS, false, true, offset, this);
        } else {
            showToast("请您检查手机是否联网！");
            view.finishRefresh(true, true, null);
            return false;
        }
        return true;
    }

    @Override
    public void onItemCheck(String select, CloudRight.ClaimItem item, boolean checked) {

    }

    @Override
    public void onItemClick(CloudRight.ClaimItem item) {
        // Opens the detail screen for the tapped claim; type 2 marks this POLYGONS list, where the
        // item and line lists pass 0 and 1.
        Intent intent = new Intent(getActivity(), MapRightClaimDetailActivity.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    private void notifyResultActivity(boolean visible) {
        // The host activity must be a MapRightClaimResultActivity or the cast throws
        // ClassCastException; a detached fragment with a null activity is skipped.
        if (getActivity() != null) {
            ((MapRightClaimResultActivity)getActivity()).setRightLayoutVisible(visible);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After the super call, the inherited userVisible flag decides: while visible, the right
        // layout is shown only if the last first page had at least one row.
        if (userVisible) {
            if (claimItems != null && claimItems.size() > 0) {
                notifyResultActivity(true);
            } else {
                notifyResultActivity(false);
            }
        }
    }

    @Override
    public void openClaimMap(boolean showDialog) {
        // Opens the result map with map_type 2 only when showDialog is true; false does nothing.
        if (showDialog) {
            Intent intent = new Intent(getActivity(), MapRightClaimResultMapActivity.class);
            intent.putExtra("map_type", 2);
            startActivity(intent);
        }
    }
}
