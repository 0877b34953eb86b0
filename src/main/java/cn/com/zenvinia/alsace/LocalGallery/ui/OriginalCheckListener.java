/*
 * Keeps the activity's originalFlag in step with the original-size checkbox, setting 0 when
 * checked and 1 when unchecked. It then redraws the bottom bar so the size label updates.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.widget.CompoundButton;

class OriginalCheckListener implements CompoundButton.OnCheckedChangeListener {
  final LocalAlbumActivity activity;

	OriginalCheckListener(LocalAlbumActivity activity)
	{
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked)
    {
      this.activity.originalFlag = 0;
    }
    else
    {
      this.activity.originalFlag = 1;
    }
    this.activity.updateBottomBar();
  }
}
