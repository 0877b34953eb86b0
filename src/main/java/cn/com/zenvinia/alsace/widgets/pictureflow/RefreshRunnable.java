package cn.com.zenvinia.alsace.widgets.pictureflow;

class RefreshRunnable implements Runnable {
	// Re-sets the current drawable so the image view refreshes
	
	final TransformImageView image;
	
	RefreshRunnable(TransformImageView image){
		this.image = image;
	}
	
	@Override
	public void run() {
		// Must run on the UI thread, since it changes a view.
		image.setImageDrawable(image.getDrawable());
	}
}
