/*
 * Builds Glide's disk cache in the directory the module gives, resolving it on each build call and
 * capping it at 50 * 1024 * 1024 = 52,428,800 bytes.
 */
package cn.com.zenvinia.alsace.config;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

class ImageDiskCacheFactory implements DiskCache.Factory {


  final GlideConfigration configuration;

  ImageDiskCacheFactory(GlideConfigration configuration) {
    this.configuration = configuration;
  }

  @Override
  public DiskCache build() {
    return DiskLruCacheWrapper.get(configuration.cacheDirectory(), 50 * 1024 * 1024);
  }
}
