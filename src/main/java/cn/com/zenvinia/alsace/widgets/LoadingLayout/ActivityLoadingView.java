/*
 * A loading screen built in code: it inflates the waiting-dialog layout into itself, sets a
 * background colour, pins itself to the bottom with the screen height less the status bar and 50
 * dp, shows a fixed message and starts the icon's frame animation. The animation is started from
 * initView and again from onFinishInflate; since a running animation is stopped first, a second
 * call restarts it instead of being skipped.
 */
package cn.com.zenvinia.alsace.widgets.LoadingLayout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.utils.DisplayUtil;

public class ActivityLoadingView extends FrameLayout {

    private LoadingView loadingView;

    public ActivityLoadingView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // With this view as root, inflate attaches the layout and returns this container, so the
        // colour and layout params below apply to this view itself.
        View view = inflate(getContext(), R.layout.layout_widget_waiting_dialog, this);
        view.setBackgroundColor(getResources().getColor(R.color.C5));

        // For example, a 1920 px screen, a 72 px status bar and 50 dp at density 3 (150 px) give
        // 1698 px.
        int loadingHeight = DisplayUtil.getScreenHeight() - DisplayUtil.getStatusBarHeight(context) - DisplayUtil.dpToPx(50.0F);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingHeight, Gravity.BOTTOM);
        view.setLayoutParams(layoutParams);

        // Found before the animation starts, since starting it reads this view's background.
        loadingView = (LoadingView) view.findViewById(R.id.id_widget_waiting_dialog_loading_icon);
        TextView textView = (TextView) view.findViewById(R.id.id_widget_waiting_dialog_message);
        textView.setText("示例应用");
        startLoadingAnimation();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startLoadingAnimation();
    }


    private void startLoadingAnimation() {
        Drawable animationDrawable = loadingView.getBackground();
        // Only an AnimationDrawable background is animated; any other background, or none, is left
        // untouched.
        if (animationDrawable != null && animationDrawable instanceof AnimationDrawable) {
            AnimationDrawable localAnim = (AnimationDrawable) animationDrawable;
            if (localAnim.isRunning()) {
                localAnim.stop();
            }
            localAnim.start();
        }
    }
}
