/*
 * Header view for pull-to-refresh. It inflates a layout holding a header and a loading image,
 * shows a still first frame while idle or pulled, and swaps in a frame animation while refreshing.
 * Pull progress sets the header's scale and its downward shift. onReset, onRefreshing and onPull
 * each restore the still frame first, so a running animation is replaced once pulling or resetting
 * resumes.
 */
package com.handmark.pulltorefresh.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

public class HcfLoadingLayout extends FrameLayout {

	private static final String TAG = HcfLoadingLayout.class.getSimpleName();
	private final View header;
	private final View loadingView;


	public HcfLoadingLayout(Context context, PullToRefreshBase.Mode mode, TypedArray attrs) {
		super(context);

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int windowsWidth = wm.getDefaultDisplay().getWidth();

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as root attaches the layout's content to this frame, so the returned
		// group is this view and the lookups below search that content.
		ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.pull_to_refresh_header_hcf_style, this);
		header = viewGroup.findViewById(R.id.pull_to_refresh_header);

		loadingView = viewGroup.findViewById(R.id.id_loading_view);

		resetImage();
	}

	public void resetImage() {
		loadingView.setBackgroundResource(R.drawable.ic_load_1);
	}


	public void onReset() {
		//  重置动画
		resetImage();
	}

	public void onRefreshing() {
		//  开始动画
		resetImage();
		startAnimation();
	}

	public void onRelease() {
	}

	private void startAnimation() {
		loadingView.setBackgroundResource(R.drawable.anim_load);
		// Setting the background first makes getBackground return the animation resource, which
		// the cast requires to be an AnimationDrawable.
		AnimationDrawable frameAnimation = (AnimationDrawable) loadingView.getBackground();
		frameAnimation.start();
	}

	public void onPull(float scaleOfLayout) {
		applyPullProgress(scaleOfLayout);
	}

	// Scales the header with the pull fraction (clamped to 0.5..1) and shifts it down by the remainder
	private void applyPullProgress(float fraction) {
		resetImage();
		// The shift factor is taken before clamping: fraction 0.3 gives scale 0.5 but shift 0.7 of
		// the height; 0.8 gives 0.8 and 0.2; above 1 gives full size and no shift.
		float scale = 1 - fraction;
		if (fraction > 1) {
			scale = 0.0f;
			fraction = 1f;
		} else if (fraction < .5f) {
			fraction = .5f;
		}

		header.setScaleX(fraction);
		header.setScaleY(fraction);
		// getHeight is 0 before the first layout, so there is no shift until then.
		header.setTranslationY(scale * header.getHeight());
	}

	public void setSubVisibleWhenRefreshing(boolean visibleWhenRefreshing) {
	}

	public void setRefreshingLabel(String refreshingLabel) {
	}

	public void setReleaseLabel(String releaseLabel) {
	}

	public void setTextSize(float size) {
	}

	public void setTextColor(ColorStateList color) {
	}

	public void setTextColor(int color) {
		// Wraps the int color in a single-state list and forwards it to the ColorStateList
		// overload.
		setTextColor(ColorStateList.valueOf(color));
	}

	public void setSubTextSize(float size) {
	}

	public void setSubTextColor(ColorStateList color) {
	}

	public void setSubTextColor(int color) {
		setSubTextColor(ColorStateList.valueOf(color));
	}

	public void setSubHeaderText(CharSequence label) {
	}

	public void setLoadingDrawable(Drawable drawable) {
	}

	public void setPullDrawable(Drawable drawable) {}

	public void setReleaseDrawable(Drawable drawable) {
	}

	public void setPullAnimationEnabled(boolean enabled) {
	}

	public void setDividerVisible(boolean isVisible) {
	}

	public void setPullLabel(String pullLabel) {
	}
}
