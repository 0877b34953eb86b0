/*
 * When a list row is moved to the scrap heap, each photo view in its ViewHolder is passed to the
 * fragment's shared image loader with an empty path.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.view.View;
import android.widget.AbsListView;

class ClusterRecyclerListener implements AbsListView.RecyclerListener {

    final LocalClusterPhotoListFragment fragment;

    ClusterRecyclerListener(LocalClusterPhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        Object tag = view.getTag();
        // Rows whose tag is not a ViewHolder, or whose holder has no photo views, are left
        // untouched.
        if (tag instanceof LocalClusterPhotoListFragment.ViewHolder) {
            LocalClusterPhotoListFragment.ViewHolder holder = (LocalClusterPhotoListFragment.ViewHolder) tag;
            if (holder.photoViews != null) {
                for (int i = 0; i < holder.photoViews.length; i++) {
                    fragment.imageLoader.displayImage(holder.photoViews[i], "");
                }
            }
        }
    }
}
