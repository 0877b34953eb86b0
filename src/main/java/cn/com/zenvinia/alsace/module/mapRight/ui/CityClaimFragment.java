/*
 * Lists item-type claims the user can claim, lets the user tick rows and sends the ticked ids in
 * one change request. A pull-down or an ItemClaimRefreshEvent clears the offset and reloads from
 * the start. Reaching the end of the list asks for the next page, using the offset from the last
 * answer. Answers come back through handleResult, told apart by the task number each request was
 * sent with: 312 replaces the list, 313 appends a page and 324 confirms a submit. selectedItems is
 * emptied whenever the list is replaced or a submit succeeds, so the submit button's counter stays
 * in step with the rows.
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

public class CityClaimFragment extends BaseClaimFragment {

    /**
     * Holds the ticked claim ids, each used as both key and value, so ticking the same row twice
     * still counts once.
     */
    private Map<String, String> selectedItems = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tapping the bottom bar submits the selection; handleResult hides the bar while the list
        // is empty.
        bottomLayout.setOnClickListener(new CitySubmitClickListener(this));

        // Registered here and removed in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so the two calls must stay paired for each view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigTypes.ItemClaimRefreshEvent pEvent) {
        // Ignores the event when there is no list; otherwise starts the same full reload as a
        // manual pull-down.
        if (null != pEvent && null != listView) {
            listView.setRefreshing();
        }
    }

    @Override
    protected void handleResult(ResponseInfo pResponseInfo) {
        super.handleResult(pResponseInfo);

        if (null == pResponseInfo) {
            return;
        }

        // Each case matches the task number that onPullDownToRefresh, shouldLoadMore or
        // submitSelected sent its request with.
        switch (pResponseInfo.taskID) {
            case 312:
                if (0 == pResponseInfo.getCode()) {
                    MessageLite result = pResponseInfo.getData();
                    if (null != result && result instanceof CloudRight.ClaimListAns) {
                        CloudRight.ClaimListAns pResult = (CloudRight.ClaimListAns) result;
                        //数据重置
                        adapter.setData(pResult.getClaimListList());
                        // New rows are drawn checkable and unticked, which matches the emptied
                        // selection, so the counter starts again from the plain submit label.
                        adapter.setCheckMode(true);
                        adapter.setAllChecked(false);
                        selectedItems.clear();
                        // Kept so that shouldLoadMore can ask for the page after this one.
                        offset = pResult.getOffset();
                        // With zero rows there is nothing to submit, so the bar is hidden; in both
                        // branches the label drops any old count.
                        if (pResult.getClaimListCount() <= 0) {
                            bottomLayout.setVisibility(View.GONE);
                            bottomText.setText("提交");
                        } else {
                            bottomLayout.setVisibility(View.VISIBLE);
                            bottomText.setText("提交");
                        }
                    } else {
                        // An answer of any other type also empties both the rows and the
                        // selection.
                        adapter.setData(null);
                        selectedItems.clear();
                        bottomLayout.setVisibility(View.GONE);
                        bottomText.setText("提交");
                    }
                }
                // Runs for every response code, so a failed reload still ends the refresh
                // indicator.
                listView.finishRefresh(true, true, null);
                break;

            case 313:
                // Starts true. Only a successful answer with an empty page turns paging off. A
                // failed or unexpected answer keeps paging on and leaves the offset where it was,
                // so the next attempt asks for the same page.
                boolean hasMore = true;
                if (0 == pResponseInfo.getCode()) {
                    MessageLite result = pResponseInfo.getData();
                    if (null != result && result instanceof CloudRight.ClaimListAns) {
                        CloudRight.ClaimListAns pResult = (CloudRight.ClaimListAns) result;
                        if (null != pResult.getClaimListList() && pResult.getClaimListList().size() > 0) {
                            adapter.appendDatas(pResult.getClaimListList());
                            // Moves forward only when rows arrived, so an empty page never loses
                            // the current position.
                            offset = pResult.getOffset();
                        } else {
                            hasMore = false;
                        }
                    }
                }
                listView.finishRefresh(true, hasMore, null);
                break;

            case 324:
                // Closes the loading dialog opened in submitSelected, whatever the outcome.
                hideLoading();
                if (0 == pResponseInfo.getCode()) {
                    MessageLite result = pResponseInfo.getData();
                    if (null != result && result instanceof CloudRight.ClaimChangeAns) {
                        CloudRight.ClaimChangeAns pResult = (CloudRight.ClaimChangeAns) result;
                        if (pResult.getIsSuccess()) {
                            // After a successful change, the submitted ids are forgotten and a
                            // reload is started so the list and the counter are rebuilt.
                            selectedItems.clear();
                            listView.setRefreshing();
                        }
                    }
                }
                // The server's message is shown for both success and failure.
                showToast(pResponseInfo.getMsg());
                break;
        }
    }

    /**
     * Paging position taken from the last list answer; null means the next request starts from the
     * first page.
     */
    private CloudCommon.OffSet offset;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            // Cleared before the request so the reload asks for the first page.
            offset = null;
            mapRightService.getClaimList(
                312,
                loginDataManager.getUserId(),
                loginDataManager.getGroupId(),
                CloudRight.RightInputType.ITEM,
                false,
                false,
                offset,
                this
            );
        } else {
            // Offline, no request is sent and no answer will arrive, so the refresh indicator is
            // stopped here.
            showToast("请您检查手机是否联网！");
            listView.finishRefresh(true, true, null);
        }
    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView view, HPullToRefreshListView.EventSource source) {
        // Returns true when a page request went out; offline it returns false and ends the
        // indicator itself.
        boolean needLoadmore = true;
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            mapRightService.getClaimList(
                313,
                loginDataManager.getUserId(),
                loginDataManager.getGroupId(),
                CloudRight.RightInputType.ITEM,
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
        // Example: ticking ids a and b, then unticking a, leaves one entry, and the label shows
        // the submit text with (1).
        if (isChecked) {
            selectedItems.put(id, id);
        } else {
            if (selectedItems.containsKey(id)) {
                selectedItems.remove(id);
            }
        }

        // The count appears in the label only while at least one row is ticked.
        if (selectedItems.size() > 0) {
            String text = "提交（" + selectedItems.size() + "）";
            bottomText.setText(text);
        } else {
            bottomText.setText("提交");
        }
    }

    final void submitSelected() {
        // With an empty selection, a toast asks the user to tick items first and nothing is sent.
        if (0 == selectedItems.size()) {
            showToast("请先勾选要认领的城市家具!");
            return;
        }

        showLoading("数据提交中...");

        // The ids are copied into a list because changeClaim takes one; their order comes from the
        // HashMap, not from the rows.
        List<String> needChangeItem = new ArrayList<>();

        for (Map.Entry<String, String> entry : selectedItems.entrySet()) {
            needChangeItem.add(entry.getValue());
        }

        // Sent as task 324 with the ITEM input type, so its answer reaches case 324 of
        // handleResult.
        mapRightService.changeClaim(
            324,
            loginDataManager.getUserId(),
            loginDataManager.getGroupId(),
            CloudRight.RightInputType.ITEM,
            needChangeItem,
            true,
            this
        );
    }

    @Override
    public void onItemClick(CloudRight.ClaimItem item) {
        // Opens the detail screen with the item id and type 0; RoadClaimFragment passes 1 for its
        // rows.
        Intent intent = new Intent(getActivity(), MapRightClaimDetailActivity.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("type", 0);
        startActivity(intent);

    }

}
