package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;

/**
 * Holds back the photo list's image loads while it flings and lets them run again once it
 * slows to a drag or stops.
 */
class ClusterScrollListener implements AbsListView.OnScrollListener {

    final LocalClusterPhotoListFragment fragment;

    ClusterScrollListener(LocalClusterPhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The cells load with the activity's Glide manager (see ImageLoader), so that one is
        // paused and resumed.
        if (fragment.getActivity() == null) {
            return;
        }
        if (scrollState == SCROLL_STATE_FLING) {
            Glide.with(fragment.getActivity()).pauseRequests();
        } else {
            Glide.with(fragment.getActivity()).resumeRequests();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
