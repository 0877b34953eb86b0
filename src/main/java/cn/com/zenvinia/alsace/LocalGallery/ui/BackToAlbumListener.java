/*
 * Click handler that sends any click to the activity's backToAlbumList, leaving a single album for
 * the album list.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.view.View;

class BackToAlbumListener implements View.OnClickListener {
  final LocalAlbumActivity activity;

	BackToAlbumListener(LocalAlbumActivity activity)
	{
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    this.activity.backToAlbumList();
  }
}
