/*
 * Routes a click on the preview's back button to PhotoPreviewFragment.goBack, leaving the screen.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final PhotoPreviewFragment fragment;

	BackClickListener(PhotoPreviewFragment _fragment)
	{
		fragment = _fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.goBack();
	}
}
