/*
 * Empty-state view that inflates an icon and a message from a layout and lets callers set both,
 * with the message falling back to a stored default whenever an empty one is given.
 * setDefaultMessage both stores the fallback and shows it at once.
 */
package cn.com.zenvinia.alsace.widgets.PullToRefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;

public class DefaultEmptyView extends FrameLayout {

    private ImageView iconView;
    private TextView  messageView;
    private CharSequence defaultMessage;

    public DefaultEmptyView(Context context) {
        super(context);
        initViews();
    }

    public DefaultEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DefaultEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this, so iconView and messageView are set before any setter runs;
     * each setter would throw on a null view otherwise.
     */
    private void initViews() {
        inflate(getContext(), R.layout.group_widget_default_empty_view, this);
        iconView = (ImageView) findViewById(R.id.empty_icon);
        messageView = (TextView) findViewById(R.id.empty_msg);
    }

    public void setIcon(int resId) {
        this.iconView.setImageResource(resId);
    }

    public void setMessage(int resId) {
        setMessage(getResources().getText(resId));
    }

    public void setMessage(CharSequence message) {
        // Null or zero-length text is replaced by defaultMessage, which stays null until
        // setDefaultMessage is called.
        if (TextUtils.isEmpty(message)) {
            message = defaultMessage;
        }
        messageView.setText(message);
    }

    public void setDefaultMessage(int resId) {
        setDefaultMessage(getResources().getText(resId));
    }

    public void setDefaultMessage(CharSequence message) {
        this.defaultMessage = message;
        messageView.setText(message);
    }
}
