/*
 * A Dialog that refuses to show once its owning Activity is finishing. It holds the context only
 * weakly, so the dialog does not keep the Activity alive.
 */
package cn.com.zenvinia.library.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * @category 为了防止android.view.WindowManager$BadTokenException异常，继承Dialog的类都用这个类
 */
public class SafeDialog extends Dialog {

    private WeakReference<Context> mContext = null;

    public SafeDialog(Context context) {
        super(context);
        this.mContext = new WeakReference<Context>(context);
    }

    public SafeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = new WeakReference<Context>(context);
    }

    protected SafeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = new WeakReference<Context>(context);
    }

    /**
     * 检查当前持有Activity是否已经销毁
     */
    public boolean isActivityFinishing() {
        // A collected referent or a non-Activity context counts as not finishing, so show goes
        // ahead in those cases.
        Context activity = mContext.get();
        if (activity instanceof Activity) {
            return (((Activity) activity).isFinishing());
        }
        return false;
    }

    @Override
    public void show() {
        if (isActivityFinishing()) {
            return;
        }
        super.show();
    }

    /**
     * Returns null while the Activity is finishing. Otherwise it returns the weak referent, which
     * may itself be null after collection.
     */
    public Context getHoldActivity() {
        if (mContext != null) {
            if (!isActivityFinishing()) {
                return mContext.get();
            }
        }
        return null;
    }
}
