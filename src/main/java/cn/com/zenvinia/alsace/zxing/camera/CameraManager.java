package cn.com.zenvinia.alsace.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The one camera the scanner uses: opens it onto the preview surface, runs the preview and hands
 * single preview frames to a decode handler.
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private boolean previewing;

    /**
     * Builds the single manager on the first call; later calls keep it.
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Opens the back camera and shows its preview on the holder's surface.
     *
     * @throws IOException when there is no camera or the surface can't take the preview
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException | RuntimeException e) {
                camera.release();
                camera = null;
                throw e;
            }
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Sends the next preview frame to the handler as message {@code what}: arg1 and arg2 hold its
     * width and height, obj its YUV bytes.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new PreviewCallback(handler, what));
        }
    }

    /**
     * The whole frame as luminance for the decoder.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
