/*
 * Shows the registration review list in a pull-to-refresh ListView backed by RegInfoReviewAdapter.
 * A tapped row opens RegInfoReviewDetailActivity with its register ID. The fragment is subscribed
 * to the default EventBus from onCreateView until onDestroyView, and a posted
 * RegInfoReviewRefreshEvent puts the list back into its refreshing state on the main thread. On
 * first display it shows the empty state and then starts refreshing.
 */
package cn.com.zenvinia.alsace.module.regInfoReview.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseFragment;
import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.module.regInfoReview.request.RegInfoReviewService;
import cn.com.zenvinia.alsace.userData.LoginDataManager;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;

import com.handmark.pulltorefresh.PullToRefreshBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegInfoReviewFragment extends AppBaseFragment implements RegInfoReviewAdapter.OnReviewItemClickListener,
        HPullToRefreshListView.LoadMoreListener,PullToRefreshBase.OnRefreshListener2<ListView> {

    public final LoginDataManager loginManager = LoginDataManager.getInstance();
    public final RegInfoReviewService reviewService = RegInfoReviewService.getInstance();

    public HPullToRefreshListView listView;
    public RegInfoReviewAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroyView, so events arrive only while
        // the view exists and listView is assigned; EventBus throws if the same subscriber
        // registers twice without unregistering.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        listView = (HPullToRefreshListView) view.findViewById(R.id.id_fragment_task_lv);
        listView.setOnRefreshListener(this);
        listView.setHasMoreInitially(true);
        listView.setOnLoadMoreListener(this);
        adapter = new RegInfoReviewAdapter(getActivity());
        // The fragment itself receives row taps through onReviewItemClick.
        adapter.setListener(this);
        ((ListView)listView.getRefreshableView()).setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty-state view is attached before refreshing begins, so it is in place while the
        // adapter has no rows.
        showNoData(listView);
        listView.setRefreshing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public boolean shouldLoadMore(HPullToRefreshListView refreshView, HPullToRefreshListView.EventSource eventSource) {
        return false;
    }

    @Override
    public void onLoadMoreFinished(HPullToRefreshListView refreshView) {

    }

    @Override
    public void onReviewItemClick(String registerId) {
        Intent intent = new Intent(getActivity(), RegInfoReviewDetailActivity.class);
        // The register ID travels under the "registerId" key, which is the key the receiving
        // activity has to read.
        intent.putExtra("registerId", registerId);
        startActivity(intent);
    }

    /**
     * Reloads the list when a refresh event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfigTypes.RegInfoReviewRefreshEvent msg){
        // ThreadMode.MAIN delivers this on the main thread, where the list view must be touched;
        // any failure from setRefreshing is printed and swallowed, so it does not escape the event
        // delivery.
        if(msg!=null) {
            try {
                listView.setRefreshing();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}
