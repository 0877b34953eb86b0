/*
 * Handles a footer click by calling pickSystemAlbum on the hosting activity, and does nothing when
 * the fragment is detached or its activity is not a LocalAlbumActivity.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.view.View;

class SystemPickClickListener implements View.OnClickListener {
    final LocalAlbumFragment fragment;

    SystemPickClickListener(LocalAlbumFragment localAlbumFragment) {
        this.fragment = localAlbumFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null && (fragment.getActivity() instanceof LocalAlbumActivity)) {
            ((LocalAlbumActivity) fragment.getActivity()).pickSystemAlbum();
        }
    }
}
