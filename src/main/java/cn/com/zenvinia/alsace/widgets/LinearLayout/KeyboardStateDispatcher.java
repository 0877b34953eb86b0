/*
 * Posted by ResizeLinearLayout after a size change; when run it reports state 1 if the height
 * shrank by more than 150 pixels, for example 1800 to 1000, and 0 otherwise.
 */
package cn.com.zenvinia.alsace.widgets.LinearLayout;

class KeyboardStateDispatcher implements Runnable {

    final ResizeLinearLayout layout;
    final int oldHeight;
    final int newHeight;

    KeyboardStateDispatcher(ResizeLinearLayout layout, int oldh, int h) {
        this.layout = layout;
        this.oldHeight = oldh;
        this.newHeight = h;
    }

    @Override
    public void run() {
        // 高度减少超过 150 视为键盘弹出(1)，否则为收起(0)
        if (oldHeight - newHeight > 150) {

            // The listener is read when this runs, not when it was posted.
            layout.keyBoardStateListener.onKeyboardStateChanged(1);
        } else {

            layout.keyBoardStateListener.onKeyboardStateChanged(0);
        }
    }
}
