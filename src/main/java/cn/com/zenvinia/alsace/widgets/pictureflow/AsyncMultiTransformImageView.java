/*
 * Decides, each time a drawable is set, whether this image view should draw through a software
 * layer: on hardware-accelerated views, drawables wider or taller than 2048 switch it to software,
 * while smaller ones turn a software layer back to none. The drawable is then handed to the parent
 * class in every case.
 */
package cn.com.zenvinia.alsace.widgets.pictureflow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * 显示大图片时自动切换为软件图层的imageView.
 * 
 */
public class AsyncMultiTransformImageView extends MultiTransformImageView {

	public AsyncMultiTransformImageView(Context context) {
		this(context, null);
	}

	public AsyncMultiTransformImageView(Context context,
			AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AsyncMultiTransformImageView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setImageDrawable(Drawable d) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){// 3.0
			if (d != null&&isHardwareAccelerated()&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {// 3.0
				int bWidth = d.getIntrinsicWidth();
				int bHeight = d.getIntrinsicHeight();
				int layerType = getLayerType();
				// Example: a 3000x1000 drawable selects the software layer, and a later 800x600
				// one returns the layer to none.
				if (bWidth > 2048 || bHeight > 2048) {
					/**
					 * 宽或高超过 2048 的图片改用软件图层绘制，
					 * 尺寸正常时再恢复为无图层
					 */
					if (layerType != View.LAYER_TYPE_SOFTWARE) {
						setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					}
				} else {
					if (layerType == View.LAYER_TYPE_SOFTWARE) {
						setLayerType(View.LAYER_TYPE_NONE, null);
					}
				}
			}
			super.setImageDrawable(d);
		}else{
			//3.0以下的系统不做处理
			super.setImageDrawable(d);
		}
		
	}
	

}
