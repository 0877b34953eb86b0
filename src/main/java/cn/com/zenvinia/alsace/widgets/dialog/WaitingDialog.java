/*
 * A non-cancellable loading dialog with a message and an animated icon. create inflates the
 * layout, sets the message, blocks outside taps and cancelling, and routes key events to
 * WaitingDialogKeyListener, which handles back for the activity. The message is held in a field
 * only until setContentView has found the text view, and every show restarts the icon's frame
 * animation.
 */
package cn.com.zenvinia.alsace.widgets.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.library.base.HCFBaseActivity;
import cn.com.zenvinia.library.base.SafeDialog;

/**
 * 加载中Dialog
 *
 */
public class WaitingDialog extends SafeDialog {
    private View loadingIcon;
    private String message;
    private TextView messageView;

    private WaitingDialog(Context context, int theme) {
        super(context, theme);

    }


    /**
     * 创建Dialog
     * 构造函数并设置消息
     *
     * @param activity          父容器Activity
     * @param message           消息内容
     */
    public static WaitingDialog create(HCFBaseActivity activity, String message) {
        WaitingDialog dialog = new WaitingDialog(activity, R.style.mlsz_waitting_dialog);
        // The content is set before setMessage, so messageView already exists and the message goes
        // straight to the view.
        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.layout_widget_waiting_dialog, null));

        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new WaitingDialogKeyListener(activity));

        return dialog;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        messageView = (TextView) findViewById(R.id.id_widget_waiting_dialog_message);
        loadingIcon = findViewById(R.id.id_widget_waiting_dialog_loading_icon);
        // Applies a message stored by an earlier setMessage call, if any.
        messageView.setText(message);
    }


    @Override
    public void show() {
        super.show();
        Drawable drawable = loadingIcon.getBackground();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) drawable;
            // start leaves a running animation as it is, so stopping first makes each show play
            // from the first frame.
            if (anim.isRunning()) {
                anim.stop();
            }
            anim.start();
        }
    }

    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        } else {
            this.message = message;
        }
    }
}
