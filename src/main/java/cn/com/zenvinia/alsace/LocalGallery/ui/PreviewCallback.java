/*
 * Interface the host activity implements so the preview can read and change an image's selection.
 */
package cn.com.zenvinia.alsace.LocalGallery.ui;

import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;

public interface PreviewCallback
{
	boolean setSelected(boolean isSelected, LocalImageInfo imageInfo);

	boolean isSelected(LocalImageInfo imageInfo);
}
