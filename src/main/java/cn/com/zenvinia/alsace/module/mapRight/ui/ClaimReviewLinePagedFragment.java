/*
 * Shows a pull-to-refresh list of claim-review entries requested with RightInputType.LINE and
 * false as the fourth argument to reviewClaim, paged with an OffSet cursor. Any non-null IntHolder
 * event or a pull-down sends task 350 with a null offset, and reaching the list end sends task 351
 * with the saved offset. handleResult replaces rows and enables the adapter's state column for
 * 350, and appends for 351. Both keep the returned offset. Tapping a row opens
 * MapRightClaimReviewDetailActivity with type 1.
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

public class ClaimReviewLinePagedFragment extends ClaimReviewBaseFragment {

	/**
	 * Cursor from the last successful answer. It is null before the first page and after every
	 * pull-down, and left alone when a load-more answer holds no claims, so that cursor is sent
	 * again.
	 */
	private CloudCommon.OffSet offset;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Balanced by the unregister in onDestroyView. Registering the same subscriber twice makes
		// EventBus throw, and a missing unregister would keep delivering events after the view is
		// destroyed.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		EventBus.getDefault().unregister(this);
	}

	/**
	 * The holder's value is not checked here, so every non-null IntHolder starts a refresh when a
	 * list view is set.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final ConfigTypes.IntHolder dataHolder) {
		if (dataHolder != null) {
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
			// Only 350 and 351 are handled. They must match the IDs sent below, and other IDs fall
			// through.
			switch (responseInfo.taskID) {
				case 350:
					// With a non-zero code the rows stay unchanged, but the indicator is still
					// closed.
					if (responseInfo.getCode() == 0) {
						MessageLite mObj = responseInfo.getData();
						if (mObj != null && mObj instanceof CloudRight.ClaimReviewAns) {
							CloudRight.ClaimReviewAns rent = (CloudRight.ClaimReviewAns) mObj;
							adapter.setData(rent.getClaimListList());
							// Set after every first-page setData. Appended pages go into the same
							// adapter, so the load-more branch does not call it.
							adapter.enableStateColumn();
							offset = rent.getOffset();
						} else {
							// A success code with no ClaimReviewAns body empties the list.
							adapter.setData(null);
						}
					}
					listView.finishRefresh(true, true, null);
					break;
				case 351:
					// False only for a successful answer with no claims; failure codes and other
					// body types leave it true. For example, zero claims sends false to
					// finishRefresh and keeps the offset as it was.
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
			// Resetting before the call gives the first-page request a null offset rather than the
			// previous list's cursor.
			offset = null;
			mapRightService.reviewClaim(350, loginDataManager.getUserId(), CloudRight.RightInputType.LINE, false, offset, this);
		} else {
			// Offline, shows the network warning and closes the indicator at once.
			showToast("请您检查手机是否联网！");
			listView.finishRefresh(true, true, null);
		}
	}

	@Override
	public boolean shouldLoadMore(HPullToRefreshListView hPullToRefreshListView, HPullToRefreshListView.EventSource source) {
		// True only if a request was sent. A load-more that runs before the first 350 answer sends
		// a null offset.
		boolean response = false;
		if (NetworkUtil.isActiveNetworkAvailable()) {
			mapRightService.reviewClaim(351, loginDataManager.getUserId(), CloudRight.RightInputType.LINE, false, offset, this);
			response = true;
		} else {
			showToast("请您检查手机是否联网！");
			hPullToRefreshListView.finishRefresh(true, true, null);
		}
		return response;
	}


	@Override
	public void onItemSelected(String id) {
		Intent intent = new Intent(getActivity(), MapRightClaimReviewDetailActivity.class);
		// Type 1 is the same value the LINE list fragment sends for its rows.
		intent.putExtra("type", 1);
		intent.putExtra("id", id);
		startActivity(intent);
	}
}
