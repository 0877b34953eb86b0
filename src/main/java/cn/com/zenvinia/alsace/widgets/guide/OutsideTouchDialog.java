/*
 * Dialog that cancels itself on a touch down not consumed by its optional touch listener. After
 * every content change it walks the decor view tree and replaces supported ImageView drawables
 * with XfermodeDrawable wrappers using PorterDuff SRC. It also keeps a per-key boolean in
 * preferences, which GuideDialog reads to decide whether a guide still needs showing.
 */
package cn.com.zenvinia.alsace.widgets.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.utils.PreferenceUtils;
import cn.com.zenvinia.library.base.SafeDialog;

/**
 * <h2>OutsideTouchDialog</h2>
 */
public class OutsideTouchDialog extends SafeDialog {

    public OutsideTouchDialog(Context context) {
        this(context, R.style.FullScreenDialog);
    }

    public OutsideTouchDialog(Context context, int theme) {
        super(context, theme);
    }

    private View.OnTouchListener touchListener;

    /**
     * 先交给触摸监听处理；监听未消费时，按下即取消对话框
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener receives the decor view; if it returns true the event counts as consumed
        // and the dialog stays open.
        if (touchListener == null || !touchListener.onTouch(getWindow().getDecorView(), event)) {  // 监听未消费时
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Context context = getContext();
                // For an Activity context, cancel only while the Activity is not finishing and the
                // dialog is showing; the down event is reported as handled either way.
                if (context != null && context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && isShowing()) {
                        cancel();
                    }
                } else if (isShowing()) {
                    cancel();
                }
                return true;
            }
            return super.onTouchEvent(event);
        }
        return true;  // 已由监听消费
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Rewrapping after each content call covers views added through any of the four overloads.
        applyXfermode(getWindow().getDecorView());
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applyXfermode(getWindow().getDecorView());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        applyXfermode(getWindow().getDecorView());
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        super.addContentView(view, params);
        applyXfermode(getWindow().getDecorView());
    }

    private void applyXfermode(View decorView) {
        if (decorView != null) {
            // Only leaf ImageViews are changed; the recursion reaches them through their parent
            // groups.
            if (decorView instanceof ViewGroup) {
                final int count;
                if ((count = ((ViewGroup) decorView).getChildCount()) > 0) {
                    for (int i = 0; i < count; i++) {
                        applyXfermode(((ViewGroup) decorView).getChildAt(i));
                    }
                }
            } else if (decorView instanceof ImageView) {
                // 暂时只处理ImageView
                ImageView iv = (ImageView) decorView;
                Drawable d = iv.getDrawable();
                // An XfermodeDrawable yields no paint to supportsXfermode, so repeated passes skip
                // images that are already wrapped.
                if (d != null && XfermodeDrawable.supportsXfermode(d)) {
                    iv.setImageDrawable(null);
                    iv.setImageDrawable(XfermodeDrawable.wrap(d, new PorterDuffXfermode(PorterDuff.Mode.SRC)));
                }
            }
        }
    }

    public static void setShown(String key) {
        // The one-argument form stores false, which isShown then returns, so the default true
        // marks a key not yet used.
        setShown(key, false);
    }

    public static void setShown(String key, boolean shown) {
        PreferenceUtils.putBoolean(key, shown);
    }

    public static boolean isShown(String key) {
        // An unset key reads as true.
        return PreferenceUtils.getBooleanWithDefault(key, true);
    }
}
