/*
 * Waits until the first pre-draw, when a FocusPressLayout has been measured, then adds its overlay
 * with the layout's measured width and height.
 */
package cn.com.zenvinia.alsace.widgets;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class FocusPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final FocusPressLayout owner;

    FocusPreDrawListener(FocusPressLayout focusPressLayout) {
        owner = focusPressLayout;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes the listener run only once.
        owner.getViewTreeObserver().removeOnPreDrawListener(this);
        int h = owner.getMeasuredHeight();
        int w = owner.getMeasuredWidth();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        owner.overlayView.setLayoutParams(params);
        owner.addView(owner.overlayView);
        return true;
    }
}
