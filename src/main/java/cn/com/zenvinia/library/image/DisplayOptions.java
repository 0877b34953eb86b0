package cn.com.zenvinia.library.image;

import com.bumptech.glide.DrawableRequestBuilder;

/**
 * Images shown by ImageLoader while a picture loads and when it cannot be loaded (resource ids,
 * 0 for none).
 */
public class DisplayOptions {

    private int loadingImage;
    private int errorImage;

    public DisplayOptions setLoadingImage(int resId) {
        this.loadingImage = resId;
        return this;
    }

    public DisplayOptions setErrorImage(int resId) {
        this.errorImage = resId;
        return this;
    }

    <T> DrawableRequestBuilder<T> applyTo(DrawableRequestBuilder<T> request) {
        if (loadingImage != 0) {
            request.placeholder(loadingImage);
        }
        if (errorImage != 0) {
            request.error(errorImage);
        }
        return request;
    }
}
