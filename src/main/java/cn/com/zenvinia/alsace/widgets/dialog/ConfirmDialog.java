/*
 * A centered confirm dialog with a title, optional body text and up to two buttons whose clicks go
 * to a ConfirmListener. create builds it and calls bind, which stores the texts. The views exist
 * only after onCreate inflates the layout on first show, so refreshViews does nothing until then,
 * and initViews runs it again once the views are found. Later bind calls refresh an already
 * created dialog directly. Button clicks are reported but never dismiss the dialog, and the back
 * key is honored only when backPressable is set.
 */
package cn.com.zenvinia.alsace.widgets.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.utils.DisplayUtil;
import cn.com.zenvinia.library.base.SafeDialog;

/**
 * 警告弹框类
 */
public class ConfirmDialog extends SafeDialog implements View.OnClickListener {
    private String content;
    private String confirmText;
    private String cancelText;
    private String title;
    private String tip;
    private boolean backPressable;
    private TextView titleView;
    private TextView contentView;
    private TextView tipView;
    private TextView cancelView;
    private TextView confirmView;
    private ConfirmListener listener;
    private Context context;
    private View contentLayout;
    /**
     * Title padding as found in the layout (left, top, right, bottom), kept so refreshViews can
     * restore it after switching to the larger no-content padding.
     */
    private int[] titlePadding;

    /**
     * 构造函数
     * 初始化{@link Dialog}
     */
    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 创建Dialog
     */
    public static ConfirmDialog create(Context context, String title, String content, String cancelText, String confirmText, ConfirmListener listener, boolean backPressable) {
        ConfirmDialog alert = new ConfirmDialog(context, R.style.base_alert_dialog);
        // 允许后退时点击空白处也可取消
        alert.setCanceledOnTouchOutside(backPressable);
        // Stored on the instance because initViews inflates the layout with it when onCreate runs
        // on first show.
        alert.context = context;
        alert.bind(title, content, cancelText, confirmText, listener, backPressable);
        Window alertWindow = alert.getWindow();
        alertWindow.setGravity(Gravity.CENTER);
        alertWindow.setWindowAnimations(R.style.dialog_center_show_animation_style);
        // This width does not last: initViews, run from onCreate, later sets the width to 90% of
        // the display width.
        WindowManager.LayoutParams lp = alert.getWindow().getAttributes();
        lp.width = DisplayUtil.getScreenWidth();
        alert.getWindow().setAttributes(lp);
        return alert;
    }

    /**
     * 根据传入参数初始化ConfirmDialog
     *
     * @param title         浮层显示的标题
     * @param content       浮层显示的正文
     * @param cancelText    取消按钮显示的文字
     * @param confirmText   确认按钮显示的文字
     * @param listener      处理点击事件的Listener
     * @param backPressable 是否允许后退关闭
     */
    public void bind(String title, String content, String cancelText, String confirmText, ConfirmListener listener, boolean backPressable) {
        this.listener = listener;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.content = content;
        this.title = title;
        this.backPressable = backPressable;
        refreshViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_confirm_dialog, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: a display 1080 pixels wide gives 972; at 1081 the product is 972.9 and the cast
        // truncates it to 972.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        window.setAttributes(lp);
        contentLayout = view.findViewById(R.id.ll_content);
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        // Read before refreshViews first changes the padding, so it holds the layout's own values.
        titlePadding = new int[]{titleView.getPaddingLeft(), titleView.getPaddingTop(), titleView.getPaddingRight(), titleView.getPaddingBottom()};
        contentView = (TextView) view.findViewById(R.id.dialog_content);
        cancelView = (TextView) view.findViewById(R.id.dialog_cancel);
        confirmView = (TextView) view.findViewById(R.id.dialog_confirm);
        tipView = (TextView) view.findViewById(R.id.id_dialog_tip);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        refreshViews();
    }

    /**
     * 设置内容和文字
     */
    private void refreshViews() {
        // A null view means onCreate has not run yet; the stored texts are applied later when
        // initViews calls this again.
        if (titleView == null || contentView == null || cancelView == null || confirmView == null || tipView == null||contentLayout==null) {
            return;
        }

        // With no body text the content area is hidden and the title gets larger top and right
        // padding. The layout's original padding is restored when content becomes non-empty.
        if (TextUtils.isEmpty(content)) {
            contentLayout.setVisibility(View.GONE);
            titleView.setPadding(DisplayUtil.dpToPx(20.0F), DisplayUtil.dpToPx(40.0F), DisplayUtil.dpToPx(40.0F), DisplayUtil.dpToPx(20.0F));
        }else{
            contentLayout.setVisibility(View.VISIBLE);
            titleView.setPadding(titlePadding[0], titlePadding[1], titlePadding[2], titlePadding[3]);
        }
        titleView.setText(title);
        contentView.setText(content);

        // An empty or null button text hides that button, so passing a null cancelText leaves only
        // the confirm button.
        if (TextUtils.isEmpty(cancelText)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(cancelText);
        }

        if (TextUtils.isEmpty(confirmText)) {
            confirmView.setVisibility(View.GONE);
        } else {
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setText(confirmText);
        }

        if (!TextUtils.isEmpty(tip)) {
            tipView.setText(tip);
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }


    }


    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        // Only the cancel and confirm ids are handled. The listener is optional, and neither
        // branch dismisses the dialog, so the ConfirmListener must do that if it is wanted.
        switch (v.getId()) {
            case R.id.dialog_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.dialog_confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // When backPressable is false the back key is swallowed and the dialog stays open; create
        // ties tapping outside to the same flag.
        if (backPressable) {
            super.onBackPressed();
        }
    }


    /**
     * 处理Dialog的按钮事件
     */
    public interface ConfirmListener {
        /**
         * 点击取消按钮的处理
         */
        void onCancel();

        /**
         * 点击确认按钮的处理
         */
        void onConfirm();
    }
}
