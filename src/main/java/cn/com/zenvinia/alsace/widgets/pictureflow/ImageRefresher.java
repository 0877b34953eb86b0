/*
 * Runnable that reassigns a TransformImageView's current drawable back to the same view when run.
 */
package cn.com.zenvinia.alsace.widgets.pictureflow;

 class ImageRefresher implements Runnable
  {
    final TransformImageView image;

    ImageRefresher(TransformImageView image)
    {
      this.image = image;
    }

    public void run()
    {
      this.image.setImageDrawable(this.image.getDrawable());
    }
  }
