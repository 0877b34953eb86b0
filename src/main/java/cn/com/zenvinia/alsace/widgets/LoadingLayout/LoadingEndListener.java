package cn.com.zenvinia.alsace.widgets.LoadingLayout;

import android.animation.Animator;

/**
 * Android also calls onAnimationEnd after a cancel, so a cancelled animation still leads to
 * animateOut.
 */
class LoadingEndListener implements Animator.AnimatorListener {

    final LoadingView loadingView;

    LoadingEndListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        loadingView.animateOut();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
