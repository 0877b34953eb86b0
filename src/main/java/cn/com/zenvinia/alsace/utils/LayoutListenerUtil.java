/*
 * Attaches a KeyboardScrollListener to a view's tree observer so that the view scrolls the given
 * anchor into sight while the keyboard shows.
 */
package cn.com.zenvinia.alsace.utils;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 协同工具集
 */
public class LayoutListenerUtil {


    /**
     * 绑定键盘被弹出时联动下方可滚动视图
     * @param view      视图
     * @param refView   弹出框
     */
    public static void bindScrollOnKeyboard(View view,View refView){
        KeyboardScrollListener listener = new KeyboardScrollListener(view,refView);
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // Each call adds another listener, and none is removed here, so binding the same view
        // twice registers two.
        viewTreeObserver.addOnGlobalLayoutListener(listener);
    }



}
