/*
 * Shows a "no data" empty state whose layout is inflated lazily on the first show(). Setters only
 * store values. show() inflates once, looks up the child views and notifies the inflated listener.
 * refreshContent then copies the stored icon, messages and button onto the children, and the view
 * is made visible. Setter changes appear only at the next show(), and the background image and
 * icon click listener are read only during that first inflation.
 */
package cn.com.zenvinia.alsace.widgets.PullToRefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;

/**
 * 生成无数据刷新加载View
 */
public class NoDataEmptyView extends FrameLayout {

    private ImageView iconView = null;
    private TextView messageView = null;
    private TextView subMessageView = null;
    /**
     * Guards the one-time inflation; the child view fields stay null until it becomes true.
     */
    private boolean inflated = false;
    /**
     * -1 means no icon was set, so the layout's own image is left in place.
     */
    private int iconRes = -1;
    private String message = null;
    private String subMessage = null;
    private TextView buttonView = null;
    private View buttonLayout;
    private OnClickListener buttonClickListener;
    private OnInflatedListener inflatedListener = null;
    private String buttonText = null;
    private OnClickListener iconClickListener;

    public NoDataEmptyView(Context context) {
        super(context);
    }

    public NoDataEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDataEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    Drawable iconDrawable = null;
    ImageView backgroundIcon = null;
    int backgroundRes = 0;

    public void show() {
        if (!inflated) {
            inflate(getContext(), R.layout.group_widget_nodata_empty_view, this);

            // Applied only if set before the first show(). It uses the same image view as
            // iconView, so a setIcon value other than -1 overrides this drawable in
            // refreshContent.
            if (backgroundRes != 0) {
                backgroundIcon = (ImageView) findViewById(R.id.nodata_empty_icon);
                backgroundIcon.setImageDrawable(getResources().getDrawable(backgroundRes));
                backgroundIcon.setOnClickListener(iconClickListener);
            }
            iconView = (ImageView) findViewById(R.id.nodata_empty_icon);
            messageView = (TextView) findViewById(R.id.nodata_empty_msg);
            subMessageView = (TextView) findViewById(R.id.nodata_empty_sub_msg);
            buttonView = (TextView) findViewById(R.id.nodata_empty_button);
            buttonLayout = findViewById(R.id.nodata_empty_button_layout);

            inflated = true;
            if (inflatedListener != null) {
                // Called before refreshContent, which then overwrites the text and visibility of
                // the message, the sub-message and the button row.
                inflatedListener.onInflated(this);
            }
        }

        refreshContent();

        setVisibility(VISIBLE);
    }

    /**
     * Does nothing before inflation. A null or empty message or sub-message hides its text view.
     * The button row is shown only when a click listener is set, and it uses buttonText even if
     * that is null.
     */
    private void refreshContent() {
        if (iconView != null && messageView != null && subMessageView != null) {
            if (iconRes != -1) {
                iconView.setImageResource(iconRes);
            }

            if (!TextUtils.isEmpty(message)) {
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
            } else {
                messageView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(subMessage)) {
                subMessageView.setText(subMessage);
                subMessageView.setVisibility(View.VISIBLE);
            } else {
                subMessageView.setVisibility(View.GONE);
            }

            if (buttonClickListener != null) {
                buttonView.setText(buttonText);
                buttonLayout.setOnClickListener(buttonClickListener);
                buttonLayout.setVisibility(VISIBLE);
            } else {
                buttonLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置显示的Icon
     */
    public void setIcon(int resId) {
        iconRes = resId;
    }

    /**
     * 设置显示文字
     *
     * @param message     显示信息1
     * @param subMessage  显示信息2
     */
    public void setMessages(String message, String subMessage) {
        this.message = message;
        this.subMessage = subMessage;
    }

    /**
     * 获取按钮
     *
     * @return view
     */
    public TextView getNoDataBtn() {
        // Null until the first show() has inflated the layout.
        return buttonView;
    }

    /**
     * 设置显示按钮
     *
     * @param text     按钮名称
     * @param listener 按钮监听
     */
    public void setButton(String text, OnClickListener listener) {
        buttonText = text;
        buttonClickListener = listener;
    }

    /**
     * 设置Inflate后监听
     */
    public void setOnInflatedListener(OnInflatedListener listener) {
        inflatedListener = listener;
    }

    /**
     * 设置无数据时显示的图片
     */
    public void setNoDataEmptyBackground(int resId) {
        backgroundRes = resId;
    }

    /**
     * Attached only during the first show(), and only when a background resource was set before
     * it.
     */
    public void setNoDataIconClickListener(OnClickListener iconClickListener) {
        this.iconClickListener = iconClickListener;

    }


    /**
     * NoDataEmptyView Inflate后监听接口
     */
    public interface OnInflatedListener {
        void onInflated(NoDataEmptyView view);
    }
}
