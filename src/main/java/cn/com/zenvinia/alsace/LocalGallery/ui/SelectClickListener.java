/*
 * Toggles an image's selection when its checkmark on a preview page is clicked. It asks the host
 * activity through PreviewCallback and then updates the checkmark icon.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.view.View;
import android.widget.ImageView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;

class SelectClickListener implements View.OnClickListener
{
	final PhotoPreviewFragment fragment;

	SelectClickListener(PhotoPreviewFragment _fragment)
	{
		fragment = _fragment;
	}

	@Override
	public void onClick(View v)
	{

		LocalImageInfo tag = (LocalImageInfo) v.getTag();
		if (tag != null)
		{
			if ((fragment.getActivity() != null) && (fragment.getActivity() instanceof PreviewCallback))
			{
				PreviewCallback callback = (PreviewCallback) fragment.getActivity();
				if (callback == null)
				{
					return;
				}

				if (fragment.isImageSelected(tag))
				{
					((ImageView) v).setImageResource(R.mipmap.icon_photo_select);
					callback.setSelected(false, tag);
				}
				else
				{
					// The callback may refuse a selection, so the icon changes only when
					// setSelected returns true; deselecting changes the icon first, whatever the
					// result.
					if (callback.setSelected(true, tag))
					{
						((ImageView) v).setImageResource(R.mipmap.icon_photo_selected);
					}
				}
			}
			fragment.pagerAdapter.notifyDataSetChanged();
			fragment.checkAlbumActivity();

			// If the list has become empty, the preview is closed.
			if (fragment.pagerAdapter.getCount() < 1)
			{
				fragment.goBack();
			}
		}
	}
}
