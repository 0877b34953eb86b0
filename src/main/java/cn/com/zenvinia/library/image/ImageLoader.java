package cn.com.zenvinia.library.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;

/**
 * Loads pictures (local paths, files, urls) into views and targets through Glide, with the
 * lifecycle of the view's context.
 */
public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * An empty path clears what the view was loading.
     */
    public void displayImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }

    public void displayImage(ImageView imageView, File file) {
        Glide.with(imageView.getContext()).load(file).into(imageView);
    }

    public void displayImage(ImageView imageView, String url, DisplayOptions options) {
        options.applyTo(Glide.with(imageView.getContext()).load(url)).into(imageView);
    }

    public void display(ImageView imageView, String url, DisplayOptions options) {
        displayImage(imageView, url, options);
    }

    /**
     * Loads at the given fraction of the view's size, e.g. 0.8f for 80%.
     */
    public void display(ImageView imageView, String path, float sizeMultiplier) {
        Glide.with(imageView.getContext()).load(path).sizeMultiplier(sizeMultiplier).into(imageView);
    }

    public void loadImage(ImageView imageView, String path, float sizeMultiplier) {
        display(imageView, path, sizeMultiplier);
    }

    public void loadFile(ImageView imageView, File file) {
        displayImage(imageView, file);
    }

    public void loadPath(ImageView imageView, String path) {
        displayImage(imageView, path);
    }

    /**
     * Loads into a target of a view, which hears the load's start, result and failure.
     */
    public void loadImage(String path, ViewTarget<? extends View, GlideDrawable> target) {
        Glide.with(target.getView().getContext()).load(path).into(target);
    }

    /**
     * Decodes the picture as a bitmap of at most width x height and hands it to the listener on
     * the main thread.
     */
    public void loadImage(Context context, final String url, int width, int height, final LoadListener listener) {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onLoadSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (listener != null) {
                    listener.onLoadFailed(e != null ? e : new Exception("cannot load " + url));
                }
            }
        });
    }

    public interface LoadListener {
        void onLoadSuccess(Bitmap bitmap);

        void onLoadFailed(Throwable throwable);
    }
}
