/*
 * Shows a pull-to-refresh list of claim-review entries requested with RightInputType.ITEM, and
 * pages through them with an OffSet cursor. A pull-down, or an IntHolder event with value 0, sends
 * task 342 with a null offset. Reaching the list end sends task 343 with the stored offset.
 * handleResult tells the answers apart by task ID: 342 replaces the adapter rows and 343 appends
 * to them, and both keep the answer's offset for the next request. Tapping a row opens
 * MapRightClaimReviewDetailActivity with type 0 and the row's id.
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

public class ClaimReviewItemFragment extends ClaimReviewBaseFragment {

	/**
	 * Paging cursor taken from the last successful answer. It is null before the first page and
	 * after each pull-down. It stays unchanged when a load-more answer comes back empty, so the
	 * next load-more sends the same cursor again.
	 */
	private CloudCommon.OffSet offset;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registered here and released in onDestroyView, so events only arrive while the fragment
		// has a view. EventBus rejects registering the same subscriber twice, so this pair must
		// stay balanced.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		EventBus.getDefault().unregister(this);
	}

	/**
	 * Delivered on the main thread because it drives the list widget. Only value 0 triggers a
	 * refresh here, and the null check skips the call when no list view is set.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final ConfigTypes.IntHolder dataHolder) {
		if (dataHolder != null && dataHolder.getValue() == 0) {
			if (listView != null) {
				listView.setRefreshing();
			}
		}
	}

	@Override
	protected void handleResult(ResponseInfo responseInfo) {
		super.handleResult(responseInfo);
		if (responseInfo != null) {
			boolean response;
			// Answers are matched only by taskID, so these IDs must equal the ones sent in
			// onPullDownToRefresh and shouldLoadMore. Any other ID is ignored.
			switch (responseInfo.taskID) {
				case 342:
					// A non-zero code leaves the current rows in place, but the indicator is still
					// closed below.
					if (responseInfo.getCode() == 0) {
						MessageLite mObj = responseInfo.getData();
						if (mObj != null && mObj instanceof CloudRight.ClaimReviewAns) {
							CloudRight.ClaimReviewAns rent = (CloudRight.ClaimReviewAns) mObj;
							adapter.setData(rent.getClaimListList());
							offset = rent.getOffset();
						} else {
							// A success code whose body is not a ClaimReviewAns empties the list.
							adapter.setData(null);
						}
					}
					// Reached for every 342 answer, success or failure, so the pull-down indicator
					// is always closed.
					listView.finishRefresh(true, true, null);
					break;
				case 343:
					// Starts true and turns false only when a successful answer holds no claims. A
					// failure code or a body of another type still passes true. For example, an
					// answer with zero claims passes false to finishRefresh and keeps the old
					// offset.
					response = true;
					if (responseInfo.getCode() == 0) {
						MessageLite mObj = responseInfo.getData();
						if (mObj != null && mObj instanceof CloudRight.ClaimReviewAns) {
							CloudRight.ClaimReviewAns rent = (CloudRight.ClaimReviewAns) mObj;
							if (rent.getClaimListList() != null && rent.getClaimListList().size() > 0) {
								adapter.appendDatas(rent.getClaimListList());
								offset = rent.getOffset();
							} else {
								response = false;
							}
						}
					}
					listView.finishRefresh(true, response, null);
					break;
			}
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		if (NetworkUtil.isActiveNetworkAvailable()) {
			// Clearing the cursor sends the first-page request with a null offset, so a later
			// load-more can't reuse a cursor from the list being replaced.
			offset = null;
			mapRightService.reviewClaim(342, loginDataManager.getUserId(), CloudRight.RightInputType.ITEM, true, offset, this);
		} else {
			// Without a connection, shows the network warning and closes the indicator at once so
			// it doesn't keep spinning.
			showToast("请您检查手机是否联网！");
			listView.finishRefresh(true, true, null);
		}
	}

	@Override
	public boolean shouldLoadMore(HPullToRefreshListView hPullToRefreshListView, HPullToRefreshListView.EventSource source) {
		// Returns true only when a request was sent. If this runs before any 342 answer has
		// arrived, offset is still null.
		boolean response = false;
		if (NetworkUtil.isActiveNetworkAvailable()) {
			mapRightService.reviewClaim(343, loginDataManager.getUserId(), CloudRight.RightInputType.ITEM, true, offset, this);
			response = true;
		} else {
			showToast("请您检查手机是否联网！");
			// Closes the indicator on the widget passed in, not on listView.
			hPullToRefreshListView.finishRefresh(true, true, null);
		}
		return response;
	}

	@Override
	public void onItemSelected(String id) {
		Intent intent = new Intent(getActivity(), MapRightClaimReviewDetailActivity.class);
		// The type extra 0 matches the IntHolder value this fragment reacts to; the line and
		// polygon fragments use 1 and 2.
		intent.putExtra("type", 0);
		intent.putExtra("id", id);
		startActivity(intent);
	}
}
