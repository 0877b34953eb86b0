/*
 * Drives the second half of the loading loop: when an animator set finishes, the shape is switched
 * and the rise (animateIn) starts again, while a cancelled set leaves the loop stopped.
 */
package cn.com.zenvinia.alsace.widgets.LoadingLayout;

import android.animation.Animator;

class LoadingFinishListener implements Animator.AnimatorListener {

    final LoadingView loadingView;
    private boolean cancelled = false;

    LoadingFinishListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel; a cancelled set ends the loop here.
        if (cancelled) {
            return;
        }
        // The shape is changed before the next rise starts, so the new shape is the one that
        // rises.
        loadingView.shapeView.changeShape();
        loadingView.animateIn();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
