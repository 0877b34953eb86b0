package cn.com.zenvinia.alsace.widgets.LoadingLayout;

import android.animation.Animator;

/**
 * When the rise ends, the fall (animateOut) follows; a cancelled set stops the loop instead.
 */
class LoadingEndListener implements Animator.AnimatorListener {

    final LoadingView loadingView;
    private boolean cancelled = false;

    LoadingEndListener(LoadingView loadingView) {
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
        loadingView.animateOut();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
