/*
 * A PopupWindow whose show methods return silently when the context it was built with is a
 * finishing Activity. The context is held weakly. The constructors that take a View read it from
 * the content view. Each of the three show overrides repeats the same check before delegating to
 * PopupWindow.
 */
package cn.com.zenvinia.library.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

/**
 * @category 为了防止android.view.WindowManager$BadTokenException异常，继承PopupWindow的类都用这个类
 */
public class SafePopupWindow extends PopupWindow {

    private WeakReference<Context> mContext = null;

    public SafePopupWindow(Context context) {
        super(context);
        this.mContext = new WeakReference<Context>(context);
    }

    public SafePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = new WeakReference<Context>(context);
    }

    public SafePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = new WeakReference<Context>(context);
    }

    public SafePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        // Uses the content view's context, so the check follows whichever Activity that view
        // belongs to.
        this.mContext = new WeakReference<Context>(contentView.getContext());
    }

    public SafePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        this.mContext = new WeakReference<Context>(contentView.getContext());
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // A null referent or a non-Activity context skips the check, and the popup is shown as
        // usual.
        Context activity = mContext.get();
        if (activity instanceof Activity) {
            if (((Activity) activity).isFinishing()) {
                return;
            }
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Same finishing check as showAtLocation, applied before anchoring below the view.
        Context activity = mContext.get();
        if (activity instanceof Activity) {
            if (((Activity) activity).isFinishing()) {
                return;
            }
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The offset overload carries its own copy of the check, so it is guarded even when called
        // directly.
        Context activity = mContext.get();
        if (activity instanceof Activity) {
            if (((Activity) activity).isFinishing()) {
                return;
            }
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
