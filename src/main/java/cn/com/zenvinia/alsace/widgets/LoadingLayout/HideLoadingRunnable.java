/*
 * Posted by LoadingView with a delay; when run it starts the view's slide-out animation.
 */
package cn.com.zenvinia.alsace.widgets.LoadingLayout;

class HideLoadingRunnable implements Runnable {

    final LoadingView view;

    HideLoadingRunnable(LoadingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.animateOut();
    }
}
