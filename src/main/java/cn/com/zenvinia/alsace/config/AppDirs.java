/*
 * Builds the paths of the app's folders under one root on external storage; each method returns a
 * path string and doesn't create the folder.
 */
package cn.com.zenvinia.alsace.config;

import android.os.Environment;

import cn.com.zenvinia.alsace.tinker.util.ContextHolder;

/**
 * 项目中需要用到的文件夹。
 */
public class AppDirs {

    /**
     * 图片缓存
     */
    public static final String imageCacheDir() {
        return Roots.appRoot + "/imageCache";
    }

    /**
     * 图片
     */
    public static final String imagePhotoDir() {
        return Roots.appRoot + "/imagePhoto";
    }

    /**
     * 下载缓存
     */
    public static final String downloadCacheDir() {
        return Roots.appRoot + "/downloadCache";
    }

    public static final String qrCodePhotoDir() {
        return Roots.appRoot + "/qrCodePhoto";
    }

    public static final String tinkerDir() {
        return Roots.appRoot + "/tinker";
    }

    /**
     * Computed once, when a path method first uses Roots, so ContextHolder.context must be set by
     * then; appRoot is the external storage path, a slash and the package name.
     */
    static class Roots {
        /**
         * 外置存储卡目录
         */
        static final String externalRoot = Environment.getExternalStorageDirectory().getPath();

        /**
         * 项目文件目录
         */
        static final String appRoot = externalRoot + "/" + ContextHolder.context.getPackageName();
    }
}
