/*
 * Moves the tab cursor and blends the text colours of three tabs as the result activity's
 * ViewPager scrolls. It reads package-private fields from MapRightClaimReviewResultActivity, so it
 * has to stay in the same package. All the work happens in onPageScrolled; the other two callbacks
 * do nothing.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.support.v4.view.ViewPager;

import cn.com.zenvinia.library.util.ColorUtil;

class ResultPageChangeListener implements ViewPager.OnPageChangeListener {

	final MapRightClaimReviewResultActivity activity;

	ResultPageChangeListener(MapRightClaimReviewResultActivity act) {
		activity = act;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

		// The cursor's left edge is (position + offset) * tabBarWidth. For example, with a width
		// of 200, position 0 and offset 0.5, it is 100.
		float mCurrTabLeft = position * activity.tabBarWidth + activity.tabBarWidth * offset;
		activity.cursorView.setTranslationX(mCurrTabLeft);

		float mLeftTabLeft = activity.tabBarWidth;
		float mCenterTabLeft = activity.tabBarWidth * 2;
		float mRightTabLeft = activity.tabBarWidth * 3;
		float mCurrTabRight = mCurrTabLeft + activity.tabBarWidth;
		// Adding a full width and taking the remainder leaves the cursor's progress into its
		// current tab. In the example above, (100 + 200) % 200 = 100. It is cast to int before
		// blending, so fractions are dropped.
		float mCurrTabOffset = (mCurrTabLeft + activity.tabBarWidth) % activity.tabBarWidth;

		// blend the text colours of the two tabs the cursor is moving between
		int mLeftColor = ColorUtil.getGradientColor(activity.normalColor, activity.selectedColor, (int) mCurrTabOffset, (int) activity.tabBarWidth);
		int mRightColor = ColorUtil.getGradientColor(activity.selectedColor, activity.normalColor, (int) mCurrTabOffset, (int) activity.tabBarWidth);

		// The band is chosen by the cursor's right edge. With a width of 200, the example's right
		// edge of 300 is at least 200 and below 400, so the second branch runs. Position 1 with
		// offset 0.25 gives a left edge of 250 and a right edge of 450, which takes the third
		// branch with progress 50.
		if (mCurrTabRight < mLeftTabLeft) {
			activity.tabItemView.setTextColor(activity.normalColor);
			activity.tabLineView.setTextColor(activity.selectedColor);
			activity.tabPolygonsView.setTextColor(activity.selectedColor);
		} else if (mCurrTabRight < mCenterTabLeft) {
			activity.tabItemView.setTextColor(mLeftColor);
			activity.tabLineView.setTextColor(mRightColor);
			activity.tabPolygonsView.setTextColor(activity.selectedColor);
		} else if (mCurrTabRight < mRightTabLeft) {
			activity.tabItemView.setTextColor(activity.selectedColor);
			activity.tabLineView.setTextColor(mLeftColor);
			activity.tabPolygonsView.setTextColor(mRightColor);
		} else {
			activity.tabItemView.setTextColor(activity.selectedColor);
			activity.tabLineView.setTextColor(activity.selectedColor);
			activity.tabPolygonsView.setTextColor(activity.normalColor);
		}
	}

	/**
	 * Left empty: the tab colours and the cursor depend only on the scroll offset handled above.
	 */
	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
