/*
 * Click handler for the title bar's cancel text; any click closes the picker through the
 * activity's cancel.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
  final LocalAlbumActivity activity;

	CancelClickListener(LocalAlbumActivity activity)
	{
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    this.activity.cancel();
  }
}
