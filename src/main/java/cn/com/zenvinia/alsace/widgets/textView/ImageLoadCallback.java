/*
 * Receives one ImageLoader result for an HTML image, scales it into the placeholder drawable and
 * sets its bounds, then re-sets the text so the layout picks up the new size. A failure is only
 * logged, leaving the placeholder empty.
 */
package cn.com.zenvinia.alsace.widgets.textView;

import android.graphics.Bitmap;

import cn.com.zenvinia.library.image.ImageLoader;
import cn.com.zenvinia.library.util.Logger;

class ImageLoadCallback implements ImageLoader.LoadListener {
    final HtmlTextView.HtmlImageGetter imageGetter;
    final HtmlTextView.ScaledBitmapDrawable drawable;

    ImageLoadCallback(HtmlTextView.HtmlImageGetter htmlImageGetter, HtmlTextView.ScaledBitmapDrawable scaledBitmapDrawable) {
        this.imageGetter = htmlImageGetter;
        this.drawable = scaledBitmapDrawable;
    }

    @Override
    public void onLoadSuccess(Bitmap bitmap) {
        drawable.bitmap = imageGetter.outer.scaleBitmap(bitmap);
        int height = Math.min(drawable.bitmap.getHeight(), HtmlTextView.maxImageHeight);
        // Width is fixed at imageSize and height is the smaller value, e.g. a scaled 617x1400
        // bitmap gets bounds 617x1096.
        drawable.setBounds(0, 0, HtmlTextView.imageSize, height);
        imageGetter.textView.invalidate();
        // Re-setting the same text makes the view lay the spans out again with the drawable's new
        // bounds.
        imageGetter.textView.setText(imageGetter.textView.getText());
    }

    @Override
    public void onLoadFailed(Throwable throwable) {
        Logger.logDebug(HtmlTextView.TAG, "onLoadFailed" + throwable.getMessage());
    }
}
