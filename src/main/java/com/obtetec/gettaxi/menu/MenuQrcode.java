/*
 * Runs a QR scanning screen that shows a camera preview with a scanner mask and plays a quiet
 * beep. onCreate binds the views and keeps the optional "pin" extra. It also installs a new shared
 * QrcodeCameraManager and creates the BackgroundTaskManager. onResume opens the camera driver on
 * the preview surface, at once or from a surface callback, and creates a MenuQrcodeHandler only
 * after the driver opens. onPause quits that handler and stops the camera, so each resume opens
 * both again. onDestroy cancels any pending background future and shuts down the task executor.
 */
package com.obtetec.gettaxi.menu;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.zijunlin.Zxing.Capture.decoding.MenuQrcodeHandler;
import com.zijunlin.Zxing.Capture.view.QrcodeScannerMask;

import java.io.IOException;
import java.util.concurrent.Future;

import unnamed.BackButtonListener;
import unnamed.BackgroundTaskManager;
import unnamed.BaseActivity2;
import unnamed.QrcodeCameraManager;

public class MenuQrcode extends BaseActivity2 {
    public Button backButton;
    public TaxiApp taxiApp;

    public MenuQrcodeHandler captureHandler;
    public String pin;

    public QrcodeScannerMask scannerMask;
    public SurfaceView previewView;

    public BackgroundTaskManager backgroundTasks;
    public boolean beepEnabled;

    public SurfaceHolder surfaceHolder;
    public MediaPlayer beepPlayer;
    public boolean ready;

    // Rewinds the beep so it can be played again
    public final RewindOnCompletion completionListener = new RewindOnCompletion();

    public static final int defaultCode = 0x00;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu_qrcode);
        backButton = findViewById(R.id.btn_back);
        previewView = findViewById(R.id.surface);
        scannerMask = findViewById(R.id.mask);
        taxiApp = (TaxiApp) getApplicationContext();

        Intent intent = getIntent();

        // When the extra is absent, pin stays null.
        if (intent.hasExtra("pin")) {
            pin = intent.getStringExtra("pin");
        }

        // finish() does not return from this method, so the rest of onCreate still runs and the
        // fields below are set even when the screen is closing.
        if (taxiApp.couponState == null)
            finish();

        backgroundTasks = new BackgroundTaskManager(this);
        // Replaces the static camera manager on every create; onPause and onResume reach the
        // camera only through this shared instance.
        QrcodeCameraManager.instance = new QrcodeCameraManager(this);

        surfaceHolder = previewView.getHolder();

        backButton.setOnClickListener(new BackButtonListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BackgroundTaskManager backgroundTasks = this.backgroundTasks;
        // Cancelling with true interrupts a running task, and clearing the field stops a later
        // check from finding a stale future.
        Future future = backgroundTasks.future;
        if (future != null) {
            future.cancel(true);
            backgroundTasks.future = null;
        }
        backgroundTasks.executor.shutdown();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The handler is quit and cleared before the camera stops, so the null check in onResume
        // builds a fresh handler next time.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }

        QrcodeCameraManager.instance.stopCamera();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (taxiApp.couponState == null)
            finish();

        // If the surface already exists the driver is opened right away; otherwise a callback
        // opens it once the surface exists.
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            // Records whether openDriver succeeded, because a handler must not be built when the
            // camera failed to open.
            boolean driverOpened;
            try {
                QrcodeCameraManager.instance.openDriver(surfaceHolder);
                driverOpened = true;
            } catch (IOException | RuntimeException ignored) {
                driverOpened = false;
            }
            if (driverOpened && captureHandler == null) {
                captureHandler = new MenuQrcodeHandler(this);
            }
        } else {
            // The callback opens the driver once the surface exists; the changed and destroyed
            // events are left empty.
            surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceChanged(SurfaceHolder holder, int format,
                                           int width, int height) {

                }

                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    try {
                        QrcodeCameraManager.instance.openDriver(holder);
                    } catch (IOException | RuntimeException ignored) {
                        // Without a driver, returning here skips handler creation for this
                        // surface.
                        return;
                    }
                    if (captureHandler == null) {
                        captureHandler = new MenuQrcodeHandler(MenuQrcode.this);
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {

                }
            });
        }

        beepEnabled = true;
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate modes both count as not normal, so the beep is skipped whenever the
        // phone is not ringing aloud.
        if (mAudioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            beepEnabled = false;
        }

        // The player is built once and reused on later resumes while it exists.
        if (beepEnabled && beepPlayer == null) {
            // Makes the hardware volume keys adjust the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(completionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor is closed after setDataSource has taken the data.
                file.close();
                // Left and right channels are both set to 10% volume.
                beepPlayer.setVolume(0.1f, 0.1f);
                beepPlayer.prepare();
            } catch (IOException e) {
                // On a load failure the player is dropped, and the next onResume tries to build it
                // again.
                beepPlayer = null;
            }
        }

        ready = true;
    }
}
