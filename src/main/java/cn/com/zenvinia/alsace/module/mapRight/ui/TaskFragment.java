/*
 * Shows a pull-to-refresh list backed by MapRightAdapter and keeps a single root view for the
 * whole life of the fragment. The view is inflated and wired up only on the first onCreateView,
 * which also starts one refresh; later calls return the same view. The refresh, load-more and
 * adapter text callbacks have empty bodies, and shouldLoadMore returns false.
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
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;

import com.handmark.pulltorefresh.PullToRefreshBase;

public class TaskFragment extends AppBaseFragment implements MapRightAdapter.TextCallback, HPullToRefreshListView.LoadMoreListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    public HPullToRefreshListView listView;
    private View rootView;
    public MapRightAdapter adapter;
    public final LoginDataManager loginDataManager = LoginDataManager.getInstance();
    public final MapRightService mapRightService = MapRightService.getInstance();
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only once; when the view is created again after being destroyed, the existing
        // list, adapter and listeners are reused.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_task, container, false);

            listView =
                    (HPullToRefreshListView) rootView.findViewById(R.id.id_fragment_task_lv);
            listView.setOnRefreshListener(this);
            listView.setHasMoreInitially(true);
            listView.setOnLoadMoreListener(this);
            adapter = new MapRightAdapter(getActivity());
            adapter.setCallback(this);
            listView.getRefreshableView().setAdapter(adapter);
            listView.setRefreshing();
        }
        // A reused root may still be attached to its previous container, and Android rejects
        // adding a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after every onCreateView, including calls that returned the cached view.
        showNoData(listView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /********分页*************/
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView view, HPullToRefreshListView.EventSource source) {
        // Returning false declines every load-more request, so no further pages are fetched
        // through this path.
        return false;
    }

    @Override
    public void onLoadMoreFinished(HPullToRefreshListView view) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onStateSelected(String message) {

    }
}
