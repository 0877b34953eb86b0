package cn.com.zenvinia.alsace.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View contentView;
    final View anchorView;

    /**
     * 绑定参数
     *
     * @param view    可滚动的视图视图
     * @param refView 当前获得焦点时被弹出的视图
     */
    KeyboardScrollListener(View view, View refView) {
        contentView = view;
        anchorView = refView;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);

        // Height hidden below the visible frame counts as the keyboard when over 100 dp. That value
        // is converted to pixels with the display density before comparing.
        int heightDiff = contentView.getRootView().getHeight() - r.bottom;
        int DEFAULT_KEYBOARD_DP = 100;

        boolean isShow = heightDiff > DEFAULT_KEYBOARD_DP * contentView.getResources().getDisplayMetrics().density;
        if (isShow) {
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);
            int absoluteTop = location[1];
            int bottom = absoluteTop + anchorView.getHeight();
            // Scrolls so the anchor's bottom meets the frame's bottom: anchor bottom 1500 and
            // frame bottom 1200 give a scroll 300 beyond the current one. The result is below the
            // current scroll when the anchor is already visible.
            int top = contentView.getScrollY() + bottom - r.bottom;
            contentView.scrollTo(0,top);
        } else {
            // With no keyboard the scroll is reset to the top.
            contentView.scrollTo(0,0);
        }
    }
}
