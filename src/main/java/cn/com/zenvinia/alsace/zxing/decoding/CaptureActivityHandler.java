package cn.com.zenvinia.alsace.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.zxing.QRCodeActivity;
import cn.com.zenvinia.alsace.zxing.camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * Runs the scan loop on the UI thread: starts the preview, sends frames to the decode thread and
 * gives a decoded result to the activity. A frame that holds no code asks for the next one.
 */
public final class CaptureActivityHandler extends Handler {

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final QRCodeActivity activity;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(QRCodeActivity activity, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet);
        decodeThread.start();
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            activity.handleDecode((Result) message.obj, null);
        } else if (message.what == R.id.decode_failed) {
            // Nothing found in that frame: try the next one.
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    /**
     * Stops the preview and the decode thread, and waits for that thread to end.
     */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Continue shutting down.
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            activity.drawViewfinder();
        }
    }
}
