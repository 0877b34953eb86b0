/*
 * Decodes frames from the decode thread's queue and answers the activity's handler with
 * decode_succeeded or decode_failed. The no-argument Handler constructor binds to the looper of
 * the thread that builds it, so this handler must be created inside the decode thread's run.
 */
package cn.com.zenvinia.alsace.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.zxing.QRCodeActivity;
import cn.com.zenvinia.alsace.zxing.camera.CameraManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * Decodes one preview frame per decode message on the decode thread and reports the outcome to
 * the activity's handler.
 */
final class DecodeHandler extends Handler {

    private final QRCodeActivity activity;
    private final MultiFormatReader reader;

    DecodeHandler(QRCodeActivity activity, Map<DecodeHintType, Object> hints) {
        this.activity = activity;
        reader = new MultiFormatReader();
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            // arg1 and arg2 are the frame's width and height, as PreviewCallback sets them.
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            // Quits the decode thread's looper, which ends Looper.loop and so the thread.
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                CameraManager.get().buildLuminanceSource(data, width, height)));
        try {
            result = reader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            // No code in this frame.
        } finally {
            // Runs on success and on failure, so the next frame starts without this one's state.
            reader.reset();
        }
        Handler target = activity.getHandler();
        // Without a target the outcome is dropped, and no next frame is requested, since only
        // decode_failed asks for one.
        if (target == null) {
            return;
        }
        if (result != null) {
            Message.obtain(target, R.id.decode_succeeded, result).sendToTarget();
        } else {
            Message.obtain(target, R.id.decode_failed).sendToTarget();
        }
    }
}
