/*
 * Supplies the LazyValue in ImageUploader by building a new ImageUploader in create.
 */
package cn.com.zenvinia.alsace.cache;

import cn.com.zenvinia.library.util.LazyValue;

final class ImageUploaderHolder extends LazyValue<ImageUploader, Void> {

  @Override
  protected ImageUploader create(Void param) {
    return new ImageUploader();
  }
}
