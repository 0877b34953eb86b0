/*
 * Base fragment for claim lists. It inflates a pull-to-refresh list with a bottom bar once, wires
 * a ClaimAdapter that sends item clicks and checks back to this fragment, and starts a refresh as
 * soon as the view is first built. Refresh, load-more, check, check-mode and map hooks do nothing
 * here and can be overridden by subclasses. Only item clicks have behaviour: they open the claim
 * detail screen. The login and map-right service singletons are fetched at construction and
 * exposed for subclasses to issue requests.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.app.Activity;
import android.content.Intent;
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
import cn.com.zenvinia.protocol.CloudRight;

import com.handmark.pulltorefresh.PullToRefreshBase;

public class BaseClaimFragment extends AppBaseFragment
        implements ClaimAdapter.OnItemClickListener, ClaimAdapter.OnItemCheckListener,
        HPullToRefreshListView.LoadMoreListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    private View rootView;
    public HPullToRefreshListView listView;
    public FocusPressLayout bottomLayout;
    public TextView bottomText;
    public ClaimAdapter adapter;
    public Activity activity;

    /**
     * Latest visibility hint, written in setUserVisibleHint and read through isUserVisible.
     */
    public boolean userVisible;
    public final LoginDataManager loginDataManager;
    public final MapRightService mapRightService;

    public BaseClaimFragment() {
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
        // The view is built only on the first call, and later calls reuse rootView. The list,
        // adapter and listeners therefore survive view recreation, and setRefreshing runs once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task, container, false);
            listView = (HPullToRefreshListView) rootView.findViewById(R.id.id_fragment_task_lv);
            bottomLayout = (FocusPressLayout) rootView.findViewById(R.id.id_fragment_task_bottom_layout);
            bottomText = (TextView) rootView.findViewById(R.id.id_fragment_task_bottom_tv);
            listView.setOnRefreshListener(this);
            listView.setHasMoreInitially(true);
            listView.setOnLoadMoreListener(this);

            adapter = new ClaimAdapter(getActivity());
            adapter.setCheckListener(this);
            adapter.setClickListener(this);
            listView.getRefreshableView().setAdapter(adapter);
            listView.setRefreshing();
        }

        // A reused rootView may still be attached to the container from the previous pass.
        // Detaching it here avoids the child-already-has-a-parent exception when the framework
        // adds it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so listView is already set, whether the view was just built or
        // reused.
        showNoData(listView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onItemCheck(String claim, CloudRight.ClaimItem claimItem, boolean isChecked) {
    }

    @Override
    public void onItemClick(CloudRight.ClaimItem claimItem) {
        // Passes the item's id with a fixed type of 0. The review fragment uses type 2 when
        // opening its own detail screen.
        Intent intent = new Intent(getActivity(), MapRightClaimDetailActivity.class);
        intent.putExtra("id", claimItem.getId());
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    public void setCheckMode(boolean finish) {

    }

    /**
     * No-op here; the list fragments open their claim map.
     */
    public void openClaimMap(boolean showDialog) {
    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView lv, HPullToRefreshListView.EventSource eventSource) {
        // Returning false declines every load-more request, so the list does not page unless a
        // subclass overrides this.
        return false;
    }

    @Override
    public void onLoadMoreFinished(HPullToRefreshListView lv) {
    }
}
