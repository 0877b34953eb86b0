/*
 * Lists line-type claims the user can claim, lets the user tick rows and sends the ticked ids in a
 * single change request. A pull-down or a LineClaimRefreshEvent clears the offset and reloads.
 * Reaching the end of the list asks for the next page, using the offset from the previous answer.
 * handleResult tells the answers apart by task number: 314 replaces the rows, 315 appends a page
 * and 325 reports the outcome of a submit. selectedItems is emptied whenever the rows are replaced
 * or a submit succeeds, and the submit button's counter is rebuilt from its size.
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

public class RoadClaimFragment extends BaseClaimFragment {

    /**
     * Ticked ids keyed by themselves, so a repeated tick of the same row is stored only once.
     */
    private Map<String, String> selectedItems = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with the unregister in onDestroyView; registering the same subscriber twice makes
        // EventBus throw, so each created view must register exactly once.
        EventBus.getDefault().register(this);
        // The bottom bar acts as the submit button; handleResult hides it while the list has no
        // rows.
        bottomLayout.setOnClickListener(new RoadSubmitClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigTypes.LineClaimRefreshEvent pEvent) {
        // Skipped when no list exists; otherwise the list enters its refreshing state, the same
        // path a manual pull-down takes.
        if (null != pEvent && null != listView) {
            listView.setRefreshing();
        }
    }

    /**
     * Paging position returned by the last list answer; null requests the first page.
     */
    private CloudCommon.OffSet offset;

    @Override
    protected void handleResult(ResponseInfo pResponseInfo) {
        super.handleResult(pResponseInfo);

        if (null == pResponseInfo) {
            return;
        }

        // Each case matches the task number given to a request elsewhere in this class.
        switch (pResponseInfo.taskID) {
            case 314:
                if (0 == pResponseInfo.getCode()) {
                    MessageLite result = pResponseInfo.getData();
                    if (null != result && result instanceof CloudRight.ClaimListAns) {
                        CloudRight.ClaimListAns pResult = (CloudRight.ClaimListAns) result;
                        //数据重置
                        adapter.setData(pResult.getClaimListList());
                        // Fresh rows start checkable and unticked, in line with the selection
                        // cleared just below.
                        adapter.setCheckMode(true);
                        adapter.setAllChecked(false);
                        selectedItems.clear();
                        offset = pResult.getOffset();
                        // Zero rows leave nothing to submit, so the bar is hidden; both branches
                        // reset the label to drop any old count.
                        if (pResult.getClaimListCount() <= 0) {
                            bottomLayout.setVisibility(View.GONE);
                            bottomText.setText("提交");
                        } else {
                            bottomLayout.setVisibility(View.VISIBLE);
                            bottomText.setText("提交");
                        }
                    } else {
                        // An answer of any other type clears the rows and the selection as well.
                        adapter.setData(null);
                        selectedItems.clear();
                        bottomLayout.setVisibility(View.GONE);
                        bottomText.setText("提交");
                    }
                }
                // Called for every response code, so the refresh indicator never stays on after a
                // failed reload.
                listView.finishRefresh(true, true, null);
                break;

            case 315:
                // Only a successful answer with an empty page turns paging off. A failed or
                // unexpected answer keeps paging on without moving the offset, so the next attempt
                // asks for the same page.
                boolean hasMore = true;
                if (0 == pResponseInfo.getCode()) {
                    MessageLite result = pResponseInfo.getData();
                    if (null != result && result instanceof CloudRight.ClaimListAns) {
                        CloudRight.ClaimListAns pResult = (CloudRight.ClaimListAns) result;
                        if (null != pResult.getClaimListList() && pResult.getClaimListList().size() > 0) {
                            adapter.appendDatas(pResult.getClaimListList());
                            // Advanced only when rows arrived, so an empty page never loses the
                            // current position.
                            offset = pResult.getOffset();
                        } else {
                            hasMore = false;
                        }
                    }
                }
                listView.finishRefresh(true, hasMore, null);
                break;

            case 325:
                // Closes the dialog shown by submitSelected, whatever the result.
                hideLoading();
                if (0 == pResponseInfo.getCode()) {
                    MessageLite result = pResponseInfo.getData();
                    if (null != result && result instanceof CloudRight.ClaimChangeAns) {
                        CloudRight.ClaimChangeAns pResult = (CloudRight.ClaimChangeAns) result;
                        if (pResult.getIsSuccess()) {
                            // On success, the submitted ids are forgotten and a reload is started
                            // to show the updated list.
                            selectedItems.clear();
                            listView.setRefreshing();
                        }
                    }
                }
                // Shown for both outcomes and carries the server's message.
                showToast(pResponseInfo.getMsg());
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            // Reset first so that the request asks for the first page.
            offset = null;
            mapRightService.getClaimList(
                314,
                loginDataManager.getUserId(),
                loginDataManager.getGroupId(),
                CloudRight.RightInputType.LINE,
                false,
                false,
                offset,
                this
            );
        } else {
            // Offline, no request is sent and no answer will arrive to stop the indicator, so it
            // is stopped here.
            showToast("请您检查手机是否联网！");
            listView.finishRefresh(true, true, null);
        }
    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView view, HPullToRefreshListView.EventSource source) {
        // True means a page request went out; offline it reports false and closes the indicator
        // itself.
        boolean needLoadmore = true;
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            mapRightService.getClaimList(
                315,
                loginDataManager.getUserId(),
                loginDataManager.getGroupId(),
                CloudRight.RightInputType.LINE,
                false,
                false,
                offset,
                this
            );
        } else {
            showToast("请您检查手机是否联网！");
            needLoadmore = false;
            view.finishRefresh(true, true, null);
        }
        return needLoadmore;
    }

    @Override
    public void onItemCheck(String id, CloudRight.ClaimItem item, boolean isChecked) {
        // Example: ticking x and y gives a size of 2, and the label shows the submit text with
        // (2); unticking y brings it down to (1).
        if (isChecked) {
            selectedItems.put(id, id);
        } else {
            if (selectedItems.containsKey(id)) {
                selectedItems.remove(id);
            }
        }

        // With nothing ticked, the label goes back to the plain submit text.
        if (selectedItems.size() > 0) {
            String text = "提交（" + selectedItems.size() + "）";
            bottomText.setText(text);
        } else {
            bottomText.setText("提交");
        }
    }

    final void submitSelected() {
        // With an empty selection, a toast asks for city roads to be ticked first and nothing is
        // sent.
        if (0 == selectedItems.size()) {
            showToast("请先勾选要认领的城市道路!");
            return;
        }

        showLoading("数据提交中...");

        // Copied into a list for changeClaim; the order is the HashMap's, not the order of the
        // rows.
        List<String> needChangeLine = new ArrayList<>();

        for (Map.Entry<String, String> entry : selectedItems.entrySet()) {
            needChangeLine.add(entry.getValue());
        }

        // Sent as task 325 with the LINE input type, so its answer reaches case 325 of
        // handleResult.
        mapRightService.changeClaim(
            325,
            loginDataManager.getUserId(),
            loginDataManager.getGroupId(),
            CloudRight.RightInputType.LINE,
            needChangeLine,
            true,
            this
        );
    }

    @Override
    public void onItemClick(CloudRight.ClaimItem item) {
        // Opens the detail screen with the item id and type 1, where CityClaimFragment passes 0.
        Intent intent = new Intent(getActivity(), MapRightClaimDetailActivity.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("type", 1);
        startActivity(intent);

    }

}
