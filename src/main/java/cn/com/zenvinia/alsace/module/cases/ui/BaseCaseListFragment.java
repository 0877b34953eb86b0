/*
 * Provides the shared screen for case task lists. It inflates the layout, wires a pull-to-refresh
 * list view to a TaskAdapter, and registers itself as the refresh, load-more and row-action
 * listener. Its own handlers do nothing, and shouldLoadMore returns false. The subclasses below
 * override these handlers to send requests and fill the adapter.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseFragment;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;

import com.handmark.pulltorefresh.PullToRefreshBase;

public class BaseCaseListFragment extends AppBaseFragment implements TaskAdapter.TaskActionListener, HPullToRefreshListView.LoadMoreListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    public HPullToRefreshListView listView;
    public TaskAdapter adapter;
    /**
     * Read from the singleton when the fragment is constructed. Subclasses take the user id and
     * department type from it for each request.
     */
    public final LoginDataManager loginManager = LoginDataManager.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task, container, false);

        listView = (HPullToRefreshListView) view.findViewById(R.id.id_fragment_task_lv);
        listView.setOnRefreshListener(this);

        // Load-more starts enabled. Subclasses turn it off by passing false as the has-more flag
        // of finishRefresh when a page comes back empty.
        listView.setHasMoreInitially(true);
        listView.setOnLoadMoreListener(this);

        adapter = new TaskAdapter(getActivity());
        adapter.setActionListener(this);
        listView.getRefreshableView().setAdapter(adapter);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so listView is already assigned here.
        showNoData(listView);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView refreshView, HPullToRefreshListView.EventSource source) {
        // Returning false declines the load-more. Subclasses return true once they have sent a
        // request.
        return false;
    }

    @Override
    public void onLoadMoreFinished(HPullToRefreshListView refreshView) {

    }

    @Override
    public void onAction(String id) {

    }
}
