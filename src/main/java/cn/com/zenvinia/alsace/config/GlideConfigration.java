/*
 * Glide module that swaps in a disk cache kept in the folder from AppDirs.imageCacheDir, which
 * ImageDiskCacheFactory gets by calling back cacheDirectory; it registers no extra components.
 */
package cn.com.zenvinia.alsace.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

public class GlideConfigration implements GlideModule {

	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		//设置磁盘缓存
		builder.setDiskCache(new ImageDiskCacheFactory(this));
	}

	@Override
	public void registerComponents(Context context, Glide glide) {

	}

	final File cacheDirectory() {
		return new File(AppDirs.imageCacheDir());
	}
}
