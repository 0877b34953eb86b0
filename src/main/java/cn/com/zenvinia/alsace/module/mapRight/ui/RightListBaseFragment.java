/*
 * Base fragment for the review lists. It builds a pull-to-refresh list backed by RightListAdapter
 * and starts a refresh when the view is first created. Subclasses override the refresh, load-more
 * and item-click callbacks, which do nothing by default. It registers with EventBus while its view
 * exists, so a RefreshReviewListEvent makes every live list refresh. The root view is kept across
 * view recreation.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseFragment;
import cn.com.zenvinia.alsace.module.mapRight.presenter.MapRightService;
import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;

import com.handmark.pulltorefresh.PullToRefreshBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上图审核列表基类
 */
public class RightListBaseFragment extends AppBaseFragment implements
        RightListAdapter.OnItemClickListener, HPullToRefreshListView.LoadMoreListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    public HPullToRefreshListView listView;
    private View rootView;
    public RightListAdapter adapter;
    public Activity activity;
    /**
     * Shared singletons: the user id comes from loginManager, and mapRightService sends the
     * requests.
     */
    public final LoginDataManager loginManager = LoginDataManager.getInstance();
    public final MapRightService mapRightService = MapRightService.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; it runs on every view creation, including
        // when the cached rootView is reused.
        EventBus.getDefault().register(this);
        // Setup, including the first automatic refresh, runs only once per fragment instance.
        // Later calls reuse the cached view and keep its rows.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task, container, false);
            listView = (HPullToRefreshListView) rootView.findViewById(R.id.id_fragment_task_lv);
            listView.setOnRefreshListener(this);
            // Load-more starts enabled; answers turn it off through finishRefresh.
            listView.setHasMoreInitially(true);
            listView.setOnLoadMoreListener(this);
            adapter = new RightListAdapter(getActivity());
            adapter.setOnItemClickListener(this);
            listView.getRefreshableView().setAdapter(adapter);
            listView.setRefreshing();
        }
        // A reused rootView may still be attached to its old parent. Returning it while attached
        // would make adding it to a new container throw IllegalStateException.
        ViewGroup mViewParent = (ViewGroup)rootView.getParent();
        if (mViewParent != null) {
            mViewParent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNoData(listView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Default for lists without paging, such as the pending list, which never loads more.
     */
    @Override
    public boolean shouldLoadMore(HPullToRefreshListView view, HPullToRefreshListView.EventSource eventSource) {
        return false;
    }

    @Override
    public void onLoadMoreFinished(HPullToRefreshListView view) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onItemClick(String relationCode, int type) {
    }

    /**
     * Main-thread delivery because setRefreshing touches views. A Throwable from it is printed and
     * not rethrown to the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigTypes.RefreshReviewListEvent event) {
        if (event != null) {
            try {
                this.listView.setRefreshing();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
