/*
 * Screen that scans a QR code with the camera or takes a typed code, then opens
 * PerfectInfoActivity with it. The camera opens only once the preview surface exists: onResume
 * opens it at once if the surface survived, otherwise it waits for surfaceCreated. onPause stops
 * the CaptureActivityHandler and closes the camera driver. A decoded Result arrives in
 * handleDecode, which beeps and vibrates before forwarding the text. The beep player is made on
 * resume only in normal ringer mode when none exists, and is released in onDestroy.
 */
package cn.com.zenvinia.alsace.zxing;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.module.mine.ui.PerfectInfoActivity;
import cn.com.zenvinia.alsace.widgets.EditText.ClearEditText;
import cn.com.zenvinia.alsace.zxing.camera.CameraManager;
import cn.com.zenvinia.alsace.zxing.decoding.CaptureActivityHandler;
import cn.com.zenvinia.alsace.zxing.decoding.IdleTimer;
import cn.com.zenvinia.alsace.zxing.view.ViewfinderView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

public class QRCodeActivity extends AppBaseActivity implements SurfaceHolder.Callback {

    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    private boolean hasSurface;
    /**
     * Handed to each new CaptureActivityHandler; onResume resets this and characterSet to null.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private IdleTimer idleTimer;
    private MediaPlayer beepPlayer;
    private boolean playBeep;
    private boolean vibrate;

    /**
     * Rewinds the beep after each play so it can be started again.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepCompletionListener(this);
    private CaptureActivityHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);

        initViews();

        // Runs before the CameraManager.get() calls made in the later lifecycle methods.
        CameraManager.init(getApplication());
        viewfinderView = findViewById(R.id.viewfinder_view);
        hasSurface = false;
        idleTimer = new IdleTimer(this);
    }


    /**
     * Package-private so SearchClickListener can read the typed code.
     */
    ClearEditText inputEdit;

    private void initViews() {
        setTitleText(getString(R.string.qrcode_decode));
        showBackButton(new FinishClickListener(this));
        inputEdit = findViewById(R.id.id_activity_qrcode_edt);
        findViewById(R.id.id_activity_qrcode_next_fpl).setOnClickListener(new SearchClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // A surface kept across a pause is used at once; otherwise surfaceCreated opens the camera
        // later.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent or vibrate ringer modes turn the beep off until the next resume.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        // Vibration stays on whatever the ringer mode.
        vibrate = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Decoding stops before the camera driver closes; nulling the handler lets initCamera
        // build a fresh one on the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        idleTimer.shutdown();
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Handles a decoded scan result.
     *
     * @param result The decoded barcode.
     * @param barcode The bitmap that was decoded.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        // Tells the idle timer a scan has just happened.
        idleTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        // An empty decode shows a toast and ends the screen instead of opening the next one.
        if (TextUtils.isEmpty(resultString)) {
            showToast("扫码失败!");
            finish();
        } else {
            openPerfectInfo(resultString);
        }
    }

    /**
     * Shared by camera decoding and the manual-entry button; the code travels as the qr_code
     * extra.
     */
    void openPerfectInfo(String resultString) {
        Intent intent = new Intent(this, PerfectInfoActivity.class);
        intent.putExtra("qr_code", resultString);
        // Passes on where this scanner was opened from, so the profile screen only offers "skip"
        // after registration.
        intent.putExtra("INTENT_VALUE_FROM_REGISTER", getIntent().getBooleanExtra("INTENT_VALUE_FROM_REGISTER", false));
        startActivity(intent);

    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // If opening fails, the method returns before creating a handler, so no decoding starts.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Keeps one handler even if both onResume and surfaceCreated reach this method.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Ensures initCamera runs once per created surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Null while paused or when the camera failed to open.
     */
    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    private void initBeepSound() {
        // Builds the player once; later resumes reuse it while it survives.
        if (playBeep && beepPlayer == null) {
            // Volume keys then adjust the music stream the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                // Plays at one tenth of full volume on both channels.
                beepPlayer.setVolume(0.10f, 0.10f);
                beepPlayer.prepare();
            } catch (IOException e) {
                // Dropping the player makes playBeepAndVibrate skip the sound.
                beepPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms.
            vibrator.vibrate(200L);
        }
    }
}
