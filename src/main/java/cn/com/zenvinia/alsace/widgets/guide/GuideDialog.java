/*
 * Shows a one-time guide overlay: a full-window frame filled with the configured background color,
 * holding the guide image placed relative to a reference point. showGuide checks the key's
 * preference, builds the view with createGuideView, marks the key, attaches the cancel listener
 * and shows the dialog. The OutsideTouchDialog base then wraps supported images so they draw with
 * SRC, and cancels on a touch down.
 */
package cn.com.zenvinia.alsace.widgets.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.zenvinia.library.util.Logger;

/**
 * <h2>GuideDialog</h2>
 * 在参考点位置弹出引导帖图的对话框
 */
public class GuideDialog extends OutsideTouchDialog {

    public GuideDialog(Context context) {
        super(context);
    }

    /**
     * 弹出引导帖图
     *
     * @param key                sharePreference提作用于持久化，用于确定是否已引导
     * @param referPoint         GuideView要参考的控件左上角所在坐标
     * @param window             未使用
     * @param onGuideDismissLnsn 引导界面取消后的回调
     * @return GuideDialog，未弹出时为null
     */
    public static Dialog showGuide(
            Context context,
            String key,
            GuideConfig cfg,
            Point referPoint,
            Window window,
            DialogInterface.OnCancelListener onGuideDismissLnsn) {
        Dialog dlg = null;

        // A finishing Activity is skipped, and a non-Activity context always passes; isShown reads
        // true for an unset key and setShown below stores false, so each key shows once until its
        // preference changes.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing())
            if (isShown(key)) {
                dlg = new GuideDialog(context);
                final View container = createGuideView(context, cfg, referPoint);
                dlg.setContentView(container);
                // Stored before show(), so a show that throws still marks the key.
                setShown(key);

                if (onGuideDismissLnsn != null) dlg.setOnCancelListener(onGuideDismissLnsn);

                if (cfg.isFullWindow())
                    dlg.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

                // Failures from show() are only logged, and the dialog is still returned.
                try {
                    dlg.show();
                } catch (Exception ex) {
                    Logger.logError("GuideDialog", "GuideDialog show exception，" + ex);
                }
            }

        // Null when the Activity is finishing or the key already reads false.
        return dlg;
    }

    private static View createGuideView(Context context, GuideConfig config, Point referPoint) {
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        final int bgColor = config.getBackgroundColor();

        root.setBackgroundColor(bgColor);

        final ImageView realContainer = new ImageView(context);
        // The image's top-left sits the offsets above and left of the point; e.g. point (300, 50)
        // with offsets (100, 80) gives margins 200 and -30, and -30 is kept only when negative Y
        // is allowed, else 0.
        final float referViewLeftMargin = referPoint.x - config.getOffsetX();
        final float referViewTopMargin = referPoint.y - config.getOffsetY();

        FrameLayout.LayoutParams glp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        glp.gravity = Gravity.LEFT | Gravity.TOP;

        final float leftMargin =
                referViewLeftMargin < 0 && !config.isAllowNegativeX() /** 不允许x为负 */
                        ? 0 : referViewLeftMargin;
        final float topMargin =
                referViewTopMargin < 0 && !config.isAllowNegativeY()
                        ? 0 : referViewTopMargin;

        // The int cast drops fractions, rounding toward zero.
        glp.leftMargin = (int) leftMargin;
        glp.topMargin = (int) topMargin;

        realContainer.setLayoutParams(glp);

        realContainer.setImageDrawable(config.getImage());
        // FIT_XY stretches the image to fill the wrap-content view, which takes the image's own
        // size.
        realContainer.setScaleType(ImageView.ScaleType.FIT_XY);

        root.addView(realContainer);
        return root;
    }
}
