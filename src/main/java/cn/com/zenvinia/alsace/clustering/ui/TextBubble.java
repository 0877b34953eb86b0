/*
 * Renders a bubble view into a Bitmap. The constructor inflates the bubble layout, takes its first
 * child as the RotationLayout, finds the text view inside it and then applies style 1. renderText
 * sets the text, and toBitmap measures, lays out and draws the whole bubble into a transparent
 * bitmap, turned by the orientation field. setContentView replaces the inner content and looks the
 * text view up again, and the text methods skip their work while it is null.
 */
package cn.com.zenvinia.alsace.clustering.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;

/**
 * 文字的气泡
 *
 */
public class TextBubble {
    /* bubbles can be oriented in any way by rotating them in multiples of 90 degrees. */
    private static final int ORIENTATION_NONE = 0;
    private static final int ORIENTATION_RIGHT = 1;
    private static final int ORIENTATION_UPSIDE_DOWN = 2;
    private static final int ORIENTATION_LEFT = 3;


    private final Context context;
    private View contentView;
    private TextView textView;
    private RotationLayout rotationLayout;
    private ViewGroup bubbleView;

    private float anchorU = 0.5f, anchorV = 1f;

    private int orientation;

    /**
     * Create a new TextBubble object.
     *
     * @param context: The Context to use
     */
    public TextBubble(Context context) {
        this.context = context;

        // Inflated with a null parent, so nothing sizes or places the root; toBitmap measures it
        // and lays it out itself.
        bubbleView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.amu_text_bubble, null);
        rotationLayout = (RotationLayout) bubbleView.getChildAt(0);
        contentView = textView = (TextView) rotationLayout.findViewById(R.id.amu_text);
        // Style 1 falls outside 3 to 7, so it gets white and the Dark text appearance;
        // onStyleChanged runs here, inside the constructor, before a subclass's own fields are
        // assigned.
        applyStyle(1); // default white
    }

    /**
     * Renders the text to a bitmap using this bubble.
     *
     * @param text: The text to render
     */
    public Bitmap renderText(CharSequence text) {
        // When setContentView left no text view, the text is dropped and the current content is
        // rendered unchanged.
        if (textView != null) {
            textView.setText(text);
        }

        return toBitmap();
    }

    /**
     * Renders the content currently set using setContentView to a bitmap.
     */
    public Bitmap toBitmap() {
        // UNSPECIFIED lets the bubble take the size its content asks for; a measured size of 0 on
        // either side makes Bitmap.createBitmap throw.
        int rel = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bubbleView.measure(rel, rel);
        int width = bubbleView.getMeasuredWidth();
        int height = bubbleView.getMeasuredHeight();
        bubbleView.layout(0, 0, width, height);

        int measuredWidth, measuredHeight;
        // A bubble measured 80 wide and 30 tall gives a 30 by 80 bitmap for RIGHT or LEFT, and an
        // 80 by 30 one otherwise.
        if (orientation != ORIENTATION_RIGHT && orientation != ORIENTATION_LEFT) {
            measuredWidth = bubbleView.getMeasuredWidth();
            measuredHeight = bubbleView.getMeasuredHeight();
        } else {
            measuredWidth = bubbleView.getMeasuredHeight();
            measuredHeight = bubbleView.getMeasuredWidth();
        }

        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0x00000000);

        Canvas canvas = new Canvas(bitmap);
        if (orientation == ORIENTATION_NONE) {
            // Do nothing.
        } else if (orientation == ORIENTATION_RIGHT) {
            // Translating by the width and turning 90 degrees sends view point (x, y) to (30 - y,
            // x) in that 30-wide bitmap, so the 80 by 30 view fills it.
            canvas.translate(measuredWidth, 0);
            canvas.rotate(90);
        } else if (orientation == ORIENTATION_UPSIDE_DOWN) {
            // rotate 180 around the center
            canvas.rotate(180, measuredWidth / 2, measuredHeight / 2);
        } else {
            // Left
            canvas.translate(0, measuredHeight);
            // Translating down by the height and turning 270 degrees sends (x, y) to (y, 80 - x)
            // in the 80-tall bitmap.
            canvas.rotate(270);
        }
        bubbleView.draw(canvas);
        return bitmap;
    }

    /**
     * 设置气泡背景，并按背景的内边距设置 padding
     *
     * @param bubble_drawable_id 背景 drawable，可为 null
     */
    public void setBubbleBackground(Drawable bubble_drawable_id) {
        bubbleView.setBackgroundDrawable(bubble_drawable_id);

        // 用背景的内边距设置边距
        if (bubble_drawable_id != null) {
            Rect rect = new Rect();
            bubble_drawable_id.getPadding(rect);
            bubbleView.setPadding(rect.left, rect.top, rect.right, rect.bottom);
        } else {
            bubbleView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Sets the view to use for the contents of this bubble.
     * The text view is looked up by the id amu_text in the content view.
     */
    public void setContentView(View contentView) {
        // Removes every child, the original text view included, so only the given view is drawn
        // inside the RotationLayout.
        this.rotationLayout.removeAllViews();
        this.rotationLayout.addView(contentView);
        this.contentView = contentView;
        View view = this.rotationLayout.findViewById(R.id.amu_text);
        textView = (view instanceof TextView) ? (TextView) view : null;
    }

    public void applyTextAppearance(Context context, int style) {
        if (textView != null) {
            textView.setTextAppearance(context, style);
        }
    }

    public void setTextAppearance(int resid) {
        applyTextAppearance(context, resid);
    }

    public void applyStyle(int style) {
        onStyleChanged(colorForStyle(style));
        applyTextAppearance(context, textAppearanceForStyle(style));
    }

    // 样式颜色改变时调用，默认不做处理
    public void onStyleChanged(int color) {
    }

    /**
     * Styles 3 to 7 each return their own opaque color; every other value, 1 included, returns
     * opaque white.
     */
    private static int colorForStyle(int style) {
        switch (style) {
            case 3:
                return 0xffcc0000;
            case 4:
                return 0xff0099cc;
            case 5:
                return 0xff669900;
            case 6:
                return 0xff9933cc;
            case 7:
                return 0xffff8800;
            default:
                return 0xFFFFFFFF;
        }
    }

    private static int textAppearanceForStyle(int style) {
        switch (style) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return R.style.amu_Bubble_TextAppearance_Light;
            default:
                return R.style.amu_Bubble_TextAppearance_Dark;
        }
    }


}
