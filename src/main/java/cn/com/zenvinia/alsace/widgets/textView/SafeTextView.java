/*
 * TextView that survives exceptions from setting text or measuring. On failure it retries with
 * characters outside the XML-allowed ranges removed, and as a last resort with empty text. The
 * static helpers test a string char by char against those ranges and build a filtered copy only
 * when an invalid char is present.
 */
package cn.com.zenvinia.alsace.widgets.textView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.com.zenvinia.library.util.Logger;

public class SafeTextView extends TextView {
    public SafeTextView(Context context) {
        this(context, null);
    }

    public SafeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {

            super.setText(text, type);
        } catch (Throwable ignore) {

            // Logs the text still shown, not the rejected one.
            Logger.logDebug("-- setText fail--", getText().toString());

            try {
                // Retries with the requested text, stripped of characters outside the XML
                // ranges.
                super.setText(removeInvalidChars(text == null ? null : text.toString()), type);
            } catch (Throwable ignore1) {

                // This call passes back through this override; the chain ends here once empty text
                // is accepted.
                setText("");
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Throwable ignore) {
            Logger.logDebug("--SafeTextView onMeasure fail--", getText().toString());
            try {
                // Filters the current text and measures again; this setText is also guarded by the
                // override above.
                setText(removeInvalidChars(getText().toString()));
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } catch (Throwable ignore1) {

                // Last fallback: empty text, then one unguarded measure whose exceptions propagate
                // to the caller.
                setText("");

                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * 判断字符串是否包含非法字符（xml编码中不允许的字符）
     */
    public static boolean containsInvalidChars(String content) {
        boolean result = false;
        // Stops at the first invalid char; an empty string returns false.
        int length = content.length();
        for (int i = 0; i < length; i++) {
            if (!isValidXmlChar(content.charAt(i))) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * 检查字符是否有效的xml编码规则
     * <p>
     * 0x9        9
     * 0xA        10
     * 0xD        13
     * 0x20-0xD7FF    32-55295
     * 0xE000-0xFFFD    57344-65533
     * 0x10000-0x10FFFF    65536-1114111
     */
    private static boolean isValidXmlChar(char ch) {
        // Tests single UTF-16 units, so each surrogate half (0xD800-0xDFFF) falls outside every
        // range and counts as invalid.
        return (ch == 0x09
                || ch == 0x0A
                || ch == 0x0D
                || (ch >= 0x20 && ch <= 0xd7ff)
                || (ch >= 0xe000 && ch <= 0xfffd)
                || (ch >= 0x10000 && ch <= 0x10ffff));
    }

    /**
     * 删除字符串中不合法的xml字符
     */
    public static String removeInvalidChars(String content) {
        // Null and empty input come back unchanged, and a string with no invalid char returns the
        // same instance.
        if (content != null && content.length() > 0) {
            if (containsInvalidChars(content)) {
                int length = content.length();
                StringBuilder sb = null;
                for (int i = 0; i < length; i++) {
                    char c = content.charAt(i);
                    if (isValidXmlChar(c)) {
                        // Created lazily, so it stays null when every char is invalid.
                        if (sb == null) {
                            sb = new StringBuilder(content.length());
                        }

                        sb.append(c);
                    }
                }

                // A null builder means nothing was kept, e.g. a string of only control chars
                // becomes empty text.
                if (sb == null) {
                    content = "";
                } else if (sb.length() != length) {
                    content = sb.toString();
                }
            }
        }

        return content;
    }
}
