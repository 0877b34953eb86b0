/*
 * Message tab that lists the user's messages, with pull-down reload and load-more paging. It marks
 * messages read when they are opened and keeps the activity's unread badge in sync. Requests go to
 * MineService with this fragment as the callback, and every answer arrives in handleResult keyed
 * by task ID. The offset from each list answer is kept for the next load-more, and the requesting
 * flag stops repeated initial fetches while one is pending.
 */
package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.zenvinia.alsace.DbProvider;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.mine.service.MineService;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.utils.IntentUtils;
import cn.com.zenvinia.alsace.utils.NetworkUtil;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.library.base.ResponseInfo;
import cn.com.zenvinia.protocol.CloudCommon;
import cn.com.zenvinia.protocol.CloudMessage;

import com.google.protobuf.MessageLite;
import com.handmark.pulltorefresh.PullToRefreshBase;

import java.util.List;

public class MessageFragment extends RefreshableFragment implements MessageAdapter.ItemClickListener,
		HPullToRefreshListView.LoadMoreListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	private MessageAdapter adapter;
	private HPullToRefreshListView listView;

	private final LoginDataManager loginManager = LoginDataManager.getInstance();

	private final MineService messageManager = MineService.getInstance();

	/**
	 * Holds the offset from the latest list answer. Load-more sends it, and a pull-down reload
	 * clears it to null.
	 */
	private CloudCommon.OffSet offset;
	/**
	 * Set while a fetchPage request is outstanding; cleared by task 19's answer or by refresh(),
	 * which forces a new fetch.
	 */
	private boolean requesting = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main_msg, container, false);
		listView = (HPullToRefreshListView) view.findViewById(R.id.id_main_tab_msg_list_view);
		adapter = new MessageAdapter(getContext());
		listView.setOnRefreshListener(this);
		listView.setHasMoreInitially(true);
		listView.setOnLoadMoreListener(this);
		adapter.setListener(this);
		listView.getRefreshableView().setAdapter(adapter);
		showNoData(listView);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Cached messages are shown first. A network fetch follows only if the tab is visible now;
		// otherwise setUserVisibleHint starts it when the tab is shown.
		messageManager.loadCachedList(this);
		if (getUserVisibleHint()) {
			loadMessages();
		}
	}

	@Override
	public void refresh() {
		requesting = false;
		loadMessages();
	}

	private void loadMessages() {
		if (!requesting) {
			requesting = true;
			// The number of rows already shown is sent as the start position, for example 0 on the
			// first load.
			messageManager.fetchPage(loginManager.getUserId(), adapter.getCount(), this);
		}
	}

	@Override
	protected void handleResult(ResponseInfo responseInfo) {
		super.handleResult(responseInfo);
		if (responseInfo == null) {
			return;
		}
		switch (responseInfo.taskID) {
		// Answers for tasks 5 and 6 replace the list. A successful answer that isn't a
		// MessageListAns sets the data to null, while a failed answer leaves the list unchanged.
		// The refresh indicator is finished in every case.
		case 5:
		case 6:
			if (responseInfo.getCode() == 0) {
				MessageLite obj = responseInfo.getData();
				List<CloudMessage.Msg> list = null;
				if (obj != null && obj instanceof CloudMessage.MessageListAns) {
					CloudMessage.MessageListAns ans = (CloudMessage.MessageListAns) obj;
					offset = ans.getOffset();
					list = ans.getMsgListList();
					FragmentActivity activity = getActivity();
					String msgNum = ans.getMsgNum();
					if (activity != null && activity instanceof MainActivity) {
						((MainActivity) activity).showMsgNum(msgNum);
					}
				}
				adapter.setData(list);
			}
			listView.finishRefresh(true, true, null);
			break;
		// Task 7 appends a page. An empty page, for example 0 messages, tells the list there is
		// nothing more to load. A failed or unexpected answer leaves more loading enabled.
		case 7:
			if (responseInfo.getCode() == 0) {
				MessageLite obj = responseInfo.getData();
				if (obj != null && obj instanceof CloudMessage.MessageListAns) {
					CloudMessage.MessageListAns ans = (CloudMessage.MessageListAns) obj;
					offset = ans.getOffset();
					List<CloudMessage.Msg> list = ans.getMsgListList();
					adapter.appendDatas(list);
					boolean hasMore = list != null && list.size() != 0;
					String msgNum = ans.getMsgNum();
					FragmentActivity activity = getActivity();
					if (activity != null && activity instanceof MainActivity) {
						((MainActivity) activity).showMsgNum(msgNum);
					}
					listView.finishRefresh(true, hasMore, null);
					return;
				}
			}
			listView.finishRefresh(true, true, null);
			break;
		// Task 16 answers a mark-read request and updates the unread badge only when the server
		// reports success; the row was already marked locally in onItemClick.
		case 16:
			if (responseInfo.getCode() == 0) {
				MessageLite obj = responseInfo.getData();
				if (obj != null && obj instanceof CloudMessage.MessageReadAns) {
					CloudMessage.MessageReadAns ans = (CloudMessage.MessageReadAns) obj;
					if (ans.getIsSuccess()) {
						String msgNum = ans.getMsgNum();
						FragmentActivity activity = getActivity();
						if (activity != null && activity instanceof MainActivity) {
							((MainActivity) activity).showMsgNum(msgNum);
						}
					}
				}
			}
			break;
		case 19:
			// Unlike tasks 5 and 6, this case also clears requesting, so loadMessages can fetch
			// again.
			requesting = false;
			if (responseInfo.getCode() == 0) {
				MessageLite obj = responseInfo.getData();
				List<CloudMessage.Msg> list = null;
				if (obj != null && obj instanceof CloudMessage.MessageListAns) {
					CloudMessage.MessageListAns ans = (CloudMessage.MessageListAns) obj;
					offset = ans.getOffset();
					list = ans.getMsgListList();
					FragmentActivity activity = getActivity();
					String msgNum = ans.getMsgNum();
					if (activity != null && activity instanceof MainActivity) {
						((MainActivity) activity).showMsgNum(msgNum);
					}
				}
				adapter.setData(list);
			}
			listView.finishRefresh(true, true, null);//不管是否加载成功都结束刷新
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(int position, CloudMessage.Msg msg) {
		try {
			// Messages that are already read skip the local update, the badge decrement and the
			// server call. An unread row is marked read before the server answers, so its title
			// colour changes at once.
			if (!msg.getIsRead()) {
				adapter.markRead(msg.getMsgId());
				FragmentActivity activity = getActivity();
				if (activity != null && activity instanceof MainActivity) {
					((MainActivity) activity).decreaseMsgNum();
				}
				messageManager.markRead(msg.getMsgId(), loginManager.getUserId(), this); // 标为已读
			}

			// The link opens whether or not the message was unread. Any failure here, including a
			// link that can't be turned into an intent, is only printed.
			Intent intent = IntentUtils.createIntent(getActivity(), msg.getLinkUrl());
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean shouldLoadMore(HPullToRefreshListView refreshView, HPullToRefreshListView.EventSource source) {
		boolean refresh;
		// Returns true once a load-more request has been sent. When offline, it finishes the
		// refresh itself and returns false so the list stops waiting.
		if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
			messageManager.loadMore(loginManager.getUserId(), offset, this);
			refresh = true;
		} else {
			showToast("请您检查手机是否联网！");
			refreshView.finishRefresh(true, true, null);
			refresh = false;
		}
		return refresh;
	}

	@Override
	public void onLoadMoreFinished(HPullToRefreshListView refreshView) {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (NetworkUtil.isNetworkConnected(DbProvider.getContext())) {
			offset=null;
			messageManager.reloadList(loginManager.getUserId(), offset, this); // 从第一页开始刷新
		} else {
			showToast("请您检查手机是否联网！");
			listView.finishRefresh(true, true, null);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
		// The adapter is null until onCreateView runs, so a visibility change before then relies
		// on onViewCreated to start the load.
		if (visible && adapter != null) {
			loadMessages();
		}
	}

	public void markAllRead() {
		if (adapter != null) {
			adapter.markAllRead();
		}
	}
}
