/*
 * Base fragment for claim reviews, built like the claim list base. It inflates a pull-to-refresh
 * list and bottom bar once, attaches a ClaimReviewAdapter that reports selections back here, and
 * starts a refresh immediately. Refresh, selection and load-more hooks are empty or decline here,
 * and ClaimReviewFragment overrides them to fetch pages and open details. The login and service
 * singletons are fetched in the constructor for subclasses to use.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseFragment;
import cn.com.zenvinia.alsace.module.mapRight.presenter.MapRightService;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.FocusPressLayout;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;

import com.handmark.pulltorefresh.PullToRefreshBase;

public class ClaimReviewBaseFragment extends AppBaseFragment
        implements ClaimReviewAdapter.ItemSelectListener,
        HPullToRefreshListView.LoadMoreListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    public HPullToRefreshListView listView;
    public FocusPressLayout bottomLayout;
    public TextView bottomText;
    public ClaimReviewAdapter adapter;
    public Activity activity;

    private View rootView;
    /**
     * Latest visibility hint, written in setUserVisibleHint.
     */
    public boolean userVisible;
    public final LoginDataManager loginDataManager;
    public final MapRightService mapRightService;

    public ClaimReviewBaseFragment() {
        loginDataManager = LoginDataManager.getInstance();
        mapRightService = MapRightService.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once and kept, so the adapter and list state survive view recreation. The first
        // load is started by setRefreshing only on that first pass.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task, container, false);
            listView = (HPullToRefreshListView) rootView.findViewById(R.id.id_fragment_task_lv);
            bottomLayout = (FocusPressLayout) rootView.findViewById(R.id.id_fragment_task_bottom_layout);
            bottomText = (TextView) rootView.findViewById(R.id.id_fragment_task_bottom_tv);
            listView.setOnRefreshListener(this);
            listView.setHasMoreInitially(true);
            listView.setOnLoadMoreListener(this);

            adapter = new ClaimReviewAdapter(getActivity());
            adapter.setItemListener(this);
            listView.getRefreshableView().setAdapter(adapter);
            listView.setRefreshing();
        }

        // Detaches a reused view from any previous parent so the framework can attach it again
        // without an exception.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNoData(listView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onItemSelected(String id) {

    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView lv, HPullToRefreshListView.EventSource eventSource) {
        // False means no load-more happens unless a subclass overrides this.
        return false;
    }

    @Override
    public void onLoadMoreFinished(HPullToRefreshListView lv) {
    }
}
