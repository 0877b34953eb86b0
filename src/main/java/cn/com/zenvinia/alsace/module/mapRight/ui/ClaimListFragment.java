/*
 * Shows a paged claim list with check boxes and submits the checked ids as a polygon claim change.
 * A pull-down refresh asks for the first page under task 336 with a null offset, and load-more
 * asks under task 337 with the stored offset. A submit sends the checked ids under task 326, and
 * every reply comes back through handleResult, which switches on the same task IDs. selectedClaims
 * holds the checked ids and is cleared whenever the first page is reloaded or a submit succeeds,
 * so it stays in step with the adapter's check state. A RefreshEvent from EventBus also starts a
 * refresh, and the registration in onCreate is paired with the unregistration in onDestroy.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 颁权列表
 */
public class ClaimListFragment extends BaseClaimFragment {
    /**
     * Offset returned with the last page received. It is null before the first load and after each
     * pull-down reset, and it advances only when a reply brings data, so a failed load-more asks
     * for the same page again.
     */
    private CloudCommon.OffSet pageOffset;

    // 颁权多边形 集合
    private Map<String, String> selectedClaims = new HashMap<>();

    /**
     * Registering here, before the view exists, means an event can arrive while listView is still
     * null, which is why the event handler checks for null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件订阅者到EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed fragment and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so it can touch listView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigTypes.RefreshEvent event) {
        if (event != null && listView != null) {
            listView.setRefreshing();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clicks on the inherited bottom bar reach submitSelection through SubmitClickListener2.
        bottomLayout.setOnClickListener(new SubmitClickListener2(this));
    }

    // 检查并提交用户选区
    final void submitSelection() {
        // With nothing checked, only a toast is shown: no loading indicator and no request.
        if (selectedClaims.size() == 0) {
            showToast("\u8bf7\u5148\u52fe\u9009\u8981\u8ba4\u9886\u7684\u8f96\u533a\u8303\u56f4!");
            return;
        }

        // The loading indicator shown here is hidden only in the case 326 branch of handleResult.
        showLoading("\u6570\u636e\u63d0\u4ea4\u4e2d...");
        List<String> list = new ArrayList<>();
        // Keys and values are the same id, so collecting the values yields the checked ids.
        // HashMap order is unspecified, so the list is not in the order the items were checked.
        for (Map.Entry<String, String> stringStringEntry : selectedClaims.entrySet()) {
            list.add(stringStringEntry.getValue());
        }
        // Task ID 326 is what routes the reply to the case 326 branch of handleResult, with this
        // fragment as the callback.
        mapRightService.changeClaim(
                326,
                loginDataManager.getUserId(),
                loginDataManager.getGroupId(),
                CloudRight.RightInputType.POLYGONS,
                list, true, this);
    }

    @Override
    protected void handleResult(ResponseInfo rspInfo) {
        // The base class handles the reply first. A null reply or an unknown task ID falls through
        // with no effect here.
        super.handleResult(rspInfo);
        if (rspInfo != null) {
            switch (rspInfo.taskID) {
                // First-page reply. On success the list is replaced and put into check mode with
                // nothing checked, and selectedClaims is cleared so no stale ids survive the
                // reload. A non-zero code leaves the old list and selection in place.
                case 336:
                    if (rspInfo.getCode() == 0) {
                        MessageLite obj = rspInfo.getData();
                        if (obj != null && obj instanceof CloudRight.ClaimListAns) {
                            CloudRight.ClaimListAns info = (CloudRight.ClaimListAns) obj;
                            adapter.setData(info.getClaimListList());
                            adapter.setCheckMode(true);
                            adapter.setAllChecked(false);
                            selectedClaims.clear();
                            pageOffset = info.getOffset();
                            // The bottom bar is shown only when the page has items, for example 5
                            // items show it and 0 hide it. The label is reset without a count
                            // because the selection was just cleared.
                            if (info.getClaimListCount() > 0) {
                                bottomLayout.setVisibility(View.VISIBLE);
                                bottomText.setText("\u63d0\u4ea4");
                            } else {
                                bottomLayout.setVisibility(View.GONE);
                                bottomText.setText("\u63d0\u4ea4");
                            }
                        } else {
                            // A success code with a missing or unexpected payload empties the list
                            // and hides the bar.
                            adapter.setData(null);
                            selectedClaims.clear();
                            bottomLayout.setVisibility(View.GONE);
                            bottomText.setText("\u63d0\u4ea4");
                        }
                    }
                    // Runs whatever the code was, so the refresh indicator always stops; more
                    // pages are assumed available.
                    listView.finishRefresh(true, true, null);
                    break;
                case 337: {
                    // Stays true unless a successful reply carries an empty list, so a failed or
                    // malformed reply still lets the user retry loading more.
                    boolean hasMore = true;
                    if (rspInfo.getCode() == 0) {
                        MessageLite obj = rspInfo.getData();
                        if (obj != null && obj instanceof CloudRight.ClaimListAns) {
                            CloudRight.ClaimListAns info = (CloudRight.ClaimListAns) obj;
                            if (info.getClaimListList() != null && info.getClaimListList().size() > 0) {
                                // Appending keeps existing check states and selectedClaims intact,
                                // unlike the first-page branch.
                                adapter.appendDatas(info.getClaimListList());
                                pageOffset = info.getOffset();
                            } else {
                                // 没有更多数据
                                hasMore = false;
                            }
                        }
                    }
                    listView.finishRefresh(true, hasMore, null);
                    break;
                }
                case 326:
                    // Hidden whatever the outcome, pairing with showLoading in submitSelection.
                    hideLoading();
                    if (rspInfo.getCode() == 0) {
                        MessageLite obj = rspInfo.getData();
                        if (obj != null && obj instanceof CloudRight.ClaimChangeAns) {
                            CloudRight.ClaimChangeAns ans = (CloudRight.ClaimChangeAns) obj;
                            // Only a reply that is both successful and has isSuccess set clears
                            // the selection and reloads the list. Otherwise the checked items stay
                            // checked for another try.
                            if (ans.getIsSuccess()) {
                                selectedClaims.clear();
                                listView.setRefreshing();
                            }
                        }
                    }
                    // The server message is shown in every case, success or failure.
                    showToast(rspInfo.getMsg());
                    break;
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // With no network, no request is sent and the refresh is finished at once so the indicator
        // does not spin forever.
        boolean isConnected = NetworkUtil.isNetworkConnected(DbProvider.getContext());
        if (isConnected) {
            // Clearing the offset makes the request start from the first page. The offset is set
            // again from the task 336 reply.
            pageOffset = null;
            mapRightService.getClaimList(336,
                    loginDataManager.getUserId(),
                    loginDataManager.getGroupId(),
                    CloudRight.RightInputType.POLYGONS,
                    false, false, pageOffset, this);
        } else {
            showToast("\u8bf7\u60a8\u68c0\u67e5\u624b\u673a\u662f\u5426\u8054\u7f51\uff01");
            listView.finishRefresh(true, true, null);
        }
    }

    /**
     * Returns true only when a request was actually sent. If no page has loaded yet, pageOffset is
     * still null.
     */
    @Override
    public boolean shouldLoadMore(HPullToRefreshListView listView, HPullToRefreshListView.EventSource eventSource) {
        boolean isConnected = NetworkUtil.isNetworkConnected(DbProvider.getContext());
        if (isConnected) {
            mapRightService.getClaimList(337,
                    loginDataManager.getUserId(),
                    loginDataManager.getGroupId(),
                    CloudRight.RightInputType.POLYGONS,
                    false, false, pageOffset, this);
            return true;
        } else {
            showToast("\u8bf7\u60a8\u68c0\u67e5\u624b\u673a\u662f\u5426\u8054\u7f51\uff01");
            // The offline path ends the refresh and keeps more pages marked as available so the
            // user can try again.
            listView.finishRefresh(true, true, null);
        }
        return false;
    }

    @Override
    public void onItemCheck(String id, CloudRight.ClaimItem itemData, boolean checked) {
        // Storing the id as both key and value makes the map act as a set, so checking the same
        // item twice keeps one entry.
        if (checked) {
            selectedClaims.put(id, id);
        } else {
            if (selectedClaims.containsKey(id)) {
                selectedClaims.remove(id);
            }
        }

        // The label carries the count while any item is checked, for example three checked items
        // show the base label followed by 3, and it falls back to the plain label at zero.
        if (selectedClaims.size() > 0) {
            String btnText = "\u63d0\u4ea4" + "\uff08" + selectedClaims.size() + "\uff09";
            bottomText.setText(btnText);
        } else {
            bottomText.setText("\u63d0\u4ea4");
        }
    }

    @Override
    public void onItemClick(CloudRight.ClaimItem pItemData) {
        // Opens the detail screen for the tapped item, passing its id and the type value 2 as
        // extras.
        Intent intent = new Intent(this.getActivity(), MapRightClaimDetailActivity.class);
        intent.putExtra("id", pItemData.getId());
        intent.putExtra("type", 2);
        this.startActivity(intent);
    }
}
