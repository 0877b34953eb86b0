/*
 * Routes clicks on the album activity's controls by view id: confirm finishes with the selection,
 * preview shows the selected items, and the row with that id toggles originalCheckBox.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.view.View;

import cn.com.zenvinia.alsace.R;

class LocalAlbumClickListener implements View.OnClickListener {
    final LocalAlbumActivity activity;

    LocalAlbumClickListener(LocalAlbumActivity localalbumactivity) {
        super();
        activity = localalbumactivity;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.local_photo_ok) {
            activity.finishWithSelection();
        } else if (i == R.id.local_photo_prev) {
            activity.previewSelected();
        } else if (i == R.id.id_activity_album_picture_ll) {
            activity.originalCheckBox
                    .setChecked(!activity.originalCheckBox.isChecked());
        }
    }
}
