package cn.com.zenvinia.alsace.zxing;

import android.media.MediaPlayer;

/**
 * When the beep has finished playing, rewind to queue up another one.
 */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
	final QRCodeActivity activity;

	BeepCompletionListener(QRCodeActivity qrCodeActivity) {
		this.activity = qrCodeActivity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// Rewinds so the next start() plays from the beginning.
		mediaPlayer.seekTo(0);
	}
}
