/*
 * Lists the user's claimed ITEM entries in a pull-to-refresh list and lets them tick entries and
 * clear those claims. Pull-down asks mapRightService for the first page (task 316, null offset),
 * scrolling asks for the next page from the stored offset (task 317), and the bottom bar sends the
 * ticked ids (task 327); handleResult switches on the same task IDs when answers arrive.
 * claimItems, offset and selectedItems are shared by these paths: a refresh resets all three, a
 * page appends to the first two, and a successful clear empties the selection and restarts the
 * refresh. The host, cast to MapRightClaimMineActivity, drives edit mode through setCheckMode and
 * shows buttonText as its right label.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的城市家具权责列表
 */
public class CityClaimFragment2 extends BaseClaimFragment {

    /**
     * Ids of the ticked rows, stored as both key and value, so ticking the same id twice keeps one
     * entry; its size feeds the bottom-bar count and its values become the clear request's id
     * list.
     */
    private Map<String, String> selectedItems = new HashMap<>();

    /**
     * Paging cursor from the latest list answer; null asks for the first page, and it changes only
     * when a non-empty page arrives, so a load-more that brings nothing retries from the same
     * point.
     */
    private CloudCommon.OffSet offset;

    /**
     * Every item loaded since the last refresh, across pages, kept so setCheckMode can hand the
     * whole list back to the adapter.
     */
    private List<CloudRight.ClaimItem> claimItems = new ArrayList<>();

    /**
     * Label for the host's edit toggle, 编辑 outside edit mode and 取消 inside it, kept so
     * setUserVisibleHint can send it again.
     */
    private String buttonText = "编辑";

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        bottomText.setText("清除权责");
        // Tapping anywhere on the bottom bar reaches submitClear through this listener.
        bottomLayout.setOnClickListener(new CityClaimClickListener(this));
    }

    /**
     * Package-private for CityClaimClickListener. With nothing ticked it only shows a toast;
     * otherwise it opens a loading dialog, copies the ticked ids into a list and sends task 327
     * with type ITEM, whose answer closes the dialog in handleResult.
     */
    final void submitClear() {
        // 清除权责
        if (selectedItems.size() == 0) {
            showToast("请先勾选要清除的城市家具!");
        } else {
            showLoading("数据提交中...");
            List<String> ids = new ArrayList<>();
            // The ids go out in HashMap iteration order, not in the order they were ticked.
            for (Map.Entry<String, String> entry : selectedItems.entrySet()) {
                ids.add(entry.getValue());
            }
            mapRightService.changeClaim(327, this.loginDataManager.getUserId(), this.loginDataManager.getGroupId(), CloudRight.RightInputType.ITEM, ids, false, this);
        }
    }

    /**
     * Runs the base handling first, skips a null result, and dispatches on the task ID the request
     * methods passed; other IDs do nothing.
     */
    @Override
    protected void handleResult(ResponseInfo result) {
        super.handleResult(result);

        if (result != null) {
            // Shared by the refresh and load-more cases, but only load-more ever sets it false, so
            // a refresh always finishes with true.
            boolean finishIsSuccess = true;// 更新是否成功
            switch (result.taskID) {

                case 316://刷新
                    // A non-zero code skips every list update yet still reaches finishRefresh, so
                    // the pull indicator stops either way.
                    if (result.getCode() == 0) {
                        MessageLite data = result.getData();
                        // Emptied before the type check, so an answer of the wrong type leaves
                        // claimItems empty while the adapter is given null below.
                        claimItems.clear();
                        if (data != null && data instanceof CloudRight.ClaimListAns) {
                            CloudRight.ClaimListAns ans = (CloudRight.ClaimListAns) data;

                            adapter.setData(ans.getClaimListList());
                            // Assumes the host is MapRightClaimMineActivity. When
                            // isEditLabelShown returns true, check boxes are off.
                            if (((MapRightClaimMineActivity) (getActivity())).isEditLabelShown()) {
                                adapter.setCheckMode(false);
                            } else {
                                adapter.setCheckMode(true);
                            }
                            // An empty first page resets the host label to 编辑 and hides the bottom
                            // bar; a non-empty page leaves the bar's visibility as it was.
                            if (ans.getClaimListCount() <= 0) {
                                buttonText = "编辑";
                                setButtonText(buttonText);
                                bottomLayout.setVisibility(View.GONE);
                                bottomText.setText("清除权责");
                            }

                            // Every row is replaced, so old check marks and their ids are dropped
                            // together, keeping adapter and selectedItems in step.
                            adapter.setAllChecked(false);
                            selectedItems.clear();
                            bottomText.setText("清除权责");
                            offset = ans.getOffset();

                            claimItems.addAll(ans.getClaimListList());

                        } else {
                            adapter.setData(null);
                            bottomLayout.setVisibility(View.GONE);
                            bottomText.setText("清除权责");
                        }
                    }

                    listView.finishRefresh(true, finishIsSuccess, null);
                    break;

                case 317://加载更多
                    if (result.getCode() == 0) {
                        MessageLite data = result.getData();
                        if (data != null && data instanceof CloudRight.ClaimListAns) {
                            CloudRight.ClaimListAns ans = (CloudRight.ClaimListAns) data;

                            // An empty page marks the end of the list: nothing is appended, offset
                            // is kept, and finishRefresh gets false.
                            if (ans.getClaimListList() != null && ans.getClaimListList().size() > 0) {
                                adapter.appendDatas(ans.getClaimListList());
                                offset = ans.getOffset();

                                claimItems.addAll(ans.getClaimListList());
                            } else {
                                //没有更多数据
                                finishIsSuccess = false;
                            }

                        }
                    }
                    listView.finishRefresh(true, finishIsSuccess, null);
                    break;

                case 327://清除权责
                    // Closes the loading dialog from submitClear before any check, so it also goes
                    // away on failure.
                    hideLoading();
                    if (result.getCode() == 0) {
                        MessageLite msg = result.getData();

                        if (msg != null && msg instanceof CloudRight.ClaimChangeAns) {
                            CloudRight.ClaimChangeAns img = (CloudRight.ClaimChangeAns) msg;
                            // Only a reported success clears the selection, restarts the list
                            // refresh and posts ItemClaimRefreshEvent on the default EventBus;
                            // otherwise the ticks stay for another try.
                            if (img.getIsSuccess()) {
                                selectedItems.clear();
                                listView.setRefreshing();
                                EventBus.getDefault().post(new ConfigTypes.ItemClaimRefreshEvent());
                            }
                        }

                    }
                    // The server message is shown whatever the code or outcome.
                    showToast(result.getMsg());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Offline, no request is sent and the pull indicator is stopped at once.
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            //刷新
            offset = null;
            mapRightService.getClaimList(316, this.loginDataManager.getUserId(), this.loginDataManager.getGroupId(), CloudRight.RightInputType.ITEM, true, false, offset, this);
        } else {
            showToast("请您检查手机是否联网！");
            listView.finishRefresh(true, true, null);
        }
    }

    /**
     * Returns true once task 317 is sent with the stored offset, the page arriving later in
     * handleResult; offline it shows a toast, stops the indicator and returns false.
     */
    @Override
    public boolean shouldLoadMore(HPullToRefreshListView foragePullToRefreshListView, HPullToRefreshListView.EventSource eventSource) {
        boolean finishIsSuccess = true;// 更新是否成功
        if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
            //加载
            mapRightService.getClaimList(317, this.loginDataManager.getUserId(), this.loginDataManager.getGroupId(), CloudRight.RightInputType.ITEM, true, false, offset, this);
        } else {
            showToast("请您检查手机是否联网！");
            finishIsSuccess = false;
            foragePullToRefreshListView.finishRefresh(true, true, null);
        }
        return finishIsSuccess;

    }

    /**
     * Keeps selectedItems in step with a row's check box and writes the count into the bottom
     * text; ticking ids a and b and then unticking a leaves one entry and shows 清除权责（1）, while
     * unticking the last shows the plain label.
     */
    @Override
    public void onItemCheck(String id, CloudRight.ClaimItem project, boolean isChecked) {
        if (isChecked) {
            selectedItems.put(id, id);
        } else {
            if (selectedItems.containsKey(id)) {
                selectedItems.remove(id);
            }
        }
        if (selectedItems.size() > 0) {
            String str = "清除权责（" + selectedItems.size() + "）";
            bottomText.setText(str);
        } else {
            bottomText.setText("清除权责");
        }
    }

    /**
     * Opens MapRightClaimDetailActivity for the tapped item with its id and type 0; the road and
     * region lists pass 1 and 2.
     */
    @Override
    public void onItemClick(CloudRight.ClaimItem project) {

        Intent intent = new Intent(getActivity(), MapRightClaimDetailActivity.class);
        intent.putExtra("id", project.getId());
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    /**
     * With items loaded it sets the host label to 取消 or 编辑, reloads the adapter from claimItems
     * and shows check boxes and the bottom bar only in edit mode; with none, entering edit mode is
     * refused by a toast and the label stays 编辑, and leaving it runs only the base call.
     */
    @Override
    public void setCheckMode(boolean isEdit) {
        super.setCheckMode(isEdit);
        if (claimItems != null && claimItems.size() > 0) {
            if (!isEdit) {
                buttonText = "编辑";
            } else {
                buttonText = "取消";
            }
            setButtonText(buttonText);

            adapter.setData(claimItems);
            if (isEdit) {
                adapter.setCheckMode(true);
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                adapter.setCheckMode(false);
                bottomLayout.setVisibility(View.GONE);
            }
        } else {
            if (isEdit) {
                showToast("没有可编辑的内容!");
                buttonText = "编辑";
                setButtonText(buttonText);
            }
        }

    }

    /**
     * Sends the argument, not the field, so callers assign buttonText first when the label must
     * survive for setUserVisibleHint.
     */
    private void setButtonText(String buttonText) {
        // Skipped while detached. The text reaches the host through setRightText.
        if (getActivity() != null) {
            ((MapRightClaimMineActivity) getActivity()).setRightText(buttonText);
        }
    }

    /**
     * On every visibility change, shown or hidden, this tab's label is sent again to the host's
     * shared button once a view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            setButtonText(buttonText);
        }
    }


}
