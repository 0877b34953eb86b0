/*
 * Renders an HTML string whose images load asynchronously and can be tapped. During parsing the
 * image getter appends each image source to imageSources and returns an empty drawable that
 * ImageLoadCallback later fills and sizes. The tag handler marks each closing img tag with a
 * clickable span carrying a running index. A tap reports that index and the source list to a
 * weakly held listener. Images are scaled to imageSize wide, with their height capped at
 * maxImageHeight.
 */
package cn.com.zenvinia.alsace.widgets.textView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.com.zenvinia.alsace.utils.DisplayUtil;
import cn.com.zenvinia.library.image.ImageLoader;
import cn.com.zenvinia.library.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.XMLReader;

public class HtmlTextView extends TextView {
    static final String TAG = HtmlTextView.class.getSimpleName();

    /**
     * For example, a 1080 px screen gives 4320 / 7 = 617 after integer division.
     */
    static final int imageSize = DisplayUtil.getScreenWidth() * 4 / 7;    //单张图像尺寸
    /**
     * With imageSize 617 this is 9872 / 9 = 1096 px.
     */
    static final int maxImageHeight = imageSize * 16 / 9;    //单张图像最大允许高度

    /**
     * Held weakly, so this view does not keep the listener alive, and taps are dropped once it is
     * collected.
     */
    private WeakReference<ImageListener> listenerRef;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ImageListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    private List<String> imageSources = new ArrayList<>();

    public void setHtmlText(String html) {

        // Emptied before parsing so the getter's appends for this text start again at position 0.
        if (imageSources != null) {
            imageSources.clear();
        } else {
            imageSources = new ArrayList<>();
        }



        if (!TextUtils.isEmpty(html)) {
            setText(Html.fromHtml(html, new HtmlImageGetter(this), new ImageTagHandler()));
            // LinkMovementMethod is what routes taps to the ClickableSpans set by the tag handler.
            setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            setText("");
        }
    }

    private void notifyImageClicked(int index) {
        if (listenerRef != null && listenerRef.get() != null) {
            // Hands over the shared imageSources field itself, not a copy.
            listenerRef.get().onImageClick(index, imageSources);
        }
    }


    /**
     * Scales uniformly so the width becomes imageSize, e.g. 300x200 with imageSize 600 gives scale
     * 2 and 600x400; a zero width or a width already equal to imageSize returns the same bitmap.
     */
    Bitmap scaleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = 1;
        if (width > 0) {
            scale = (float) imageSize / width;
        }
        if (scale != 1) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return bitmap;
    }

    /**
     * img标签处理。
     */
    class ImageTagHandler implements Html.TagHandler {

        /**
         * Output length when the latest img tag closed, used as the span's end.
         */
        private int imageCount = 0;
        /**
         * Starts at -1 so the first image gets index 0; each setHtmlText builds a new handler, so
         * numbering restarts per text.
         */
        private int imageIndex = -1;

        @SuppressWarnings("unused")
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if (tag.toLowerCase().equals("img")) {
                if (!opening) {
                    handleImageTag(tag, output, xmlReader);
                }
            }
        }

        public void handleImageTag(String tag, Editable output, XMLReader xmlReader) {

            imageIndex++;
            imageCount = output.length();
            ClickableImageSpan clickableImageSpan = new ClickableImageSpan();
            clickableImageSpan.setIndex(imageIndex);

            // Covers only the single last character of output at the moment the tag closes.
            output.setSpan(clickableImageSpan, imageCount - 1, imageCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        private class ClickableImageSpan extends ClickableSpan implements View.OnClickListener {
            private int index = -1;

            public void setIndex(int index) {
                this.index = index;
            }

            /**
             * Left empty to skip ClickableSpan's default link color and underline.
             */
            @Override
            public void updateDrawState(TextPaint ds) {
            }

            @Override
            public void onClick(View v) {
                notifyImageClicked(index);
            }
        }
    }

    public interface ImageListener {
         void onImageClick(int index, List<String> images);
    }

    /**
     * Draws its own bitmap field at the top-left and nothing while that is null, so it stays blank
     * until the load callback fills it.
     */
    class ScaledBitmapDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(final Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

    class HtmlImageGetter implements Html.ImageGetter {

        // 外部HtmlTextView，供加载回调缩放图片
        final HtmlTextView outer = HtmlTextView.this;

        TextView textView;

        public HtmlImageGetter(TextView textView) {
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            if (imageSources == null) {
                imageSources = new ArrayList<>();
            }
            // Appending in call order gives each image its position in the list handed to the
            // listener.
            imageSources.add(source);

            final ScaledBitmapDrawable drawable = new ScaledBitmapDrawable();
            Logger.logDebug(TAG, "source = " + source);
            ImageLoader
                    .getInstance()
                    .loadImage(getContext(), source, imageSize, imageSize, new ImageLoadCallback(this, drawable));
            return drawable;
        }
    }
}
