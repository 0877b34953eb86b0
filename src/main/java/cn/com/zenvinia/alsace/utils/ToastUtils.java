/*
 * Shows a message in a custom layout through one reused Toast. showShort and show both lead to
 * showCustomToast, which ignores a null or empty message.
 */
package cn.com.zenvinia.alsace.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zenvinia.alsace.R;

public class ToastUtils {
    /**
     * One shared Toast, so a new message replaces the one on screen. It keeps the application
     * context, never an Activity.
     */
    private static Toast toast = null;

    public static void showShort(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence message, int duration) {
        showCustomToast(context, message, duration);
    }

    /**
     * Each call inflates a fresh view and sets it on the shared Toast, so only the Toast object is
     * reused. The Toast is created on the first non-empty message, and its duration comes from the
     * latest call.
     */
    public static void showCustomToast(Context context, CharSequence message, int duration) {
        if (!TextUtils.isEmpty(message)) {
            if (toast == null) {
                toast = new Toast(context.getApplicationContext());
            }
            View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_custom_notification, null);
            TextView textView = (TextView) view.findViewById(R.id.id_custom_notification_textview);
            textView.setText(message);
            toast.setView(view);
            toast.setDuration(duration);
            toast.show();
        }
    }
}
