/*
 * Glide target for one preview page that ties the fragment's buttons to the load state of that
 * page's image. onLoadStarted shows the page's progress bar and disables the rotate button, plus
 * the save button when the fragment's mode is 3; onResourceReady and onLoadFailed undo both. The
 * buttons are reached through the adapter and are shared by all pages, so their state follows
 * whichever page's load event fired last.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

class ImageLoadTarget extends GlideDrawableImageViewTarget
{
	final PhotoPreviewFragment.PreviewPagerAdapter adapter;

	final ProgressBar loadingBar;

	ImageLoadTarget(PhotoPreviewFragment.PreviewPagerAdapter _adapter, ImageView imageView, ProgressBar _loadingBar)
	{
		super(imageView);
		adapter = _adapter;
		loadingBar = _loadingBar;
	}

	@Override
	public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation)
	{
		if (adapter.fragment.mode == 3)
		{
			adapter.fragment.rightButton.setEnabled(true);
		}
		adapter.fragment.rotateButton.setEnabled(true);
		loadingBar.setVisibility(View.GONE);
		// Super runs after the bar is hidden and passes the drawable on to the Glide base class,
		// which shows it in the image view.
		super.onResourceReady(resource, animation);
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	/**
	 * Hides the loading bar and re-enables the buttons disabled while the image was pending.
	 */
	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable)
	{
		if (adapter.fragment.mode == 3)
		{
			adapter.fragment.rightButton.setEnabled(true);
		}
		adapter.fragment.rotateButton.setEnabled(true);
		loadingBar.setVisibility(View.GONE);
		super.onLoadFailed(e, errorDrawable);
	}

	@Override
	public void onLoadStarted(Drawable placeholder)
	{
		if (adapter.fragment.mode == 3)
		{
			adapter.fragment.rightButton.setEnabled(false);
		}
		adapter.fragment.rotateButton.setEnabled(false);
		loadingBar.setVisibility(View.VISIBLE);

		super.onLoadStarted(placeholder);
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}
}
