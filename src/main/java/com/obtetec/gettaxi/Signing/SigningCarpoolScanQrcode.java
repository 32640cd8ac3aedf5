/*
 * QR scanning screen for carpool signing: the preview surface feeds the camera driver of
 * QrcodeCameraManager, and a BarcodeHandler is created once that driver opens. onResume opens the
 * driver right away when the surface is already valid, and otherwise registers a surface callback
 * that opens it on creation. onResume then prepares a quiet beep player when the ringer is in
 * normal mode. onPause quits the handler and closes the driver, so the next resume opens both
 * again. onDestroy cancels any pending future of the BackgroundTaskManager and shuts down its
 * executor.
 */
package com.obtetec.gettaxi.Signing;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.view.BarcodeScanner.BarcodeHandler;
import com.zijunlin.Zxing.Capture.view.QrcodeScannerMask;

import java.io.IOException;
import java.util.concurrent.Future;

import unnamed.BackgroundTaskManager;
import unnamed.BaseActivity2;
import unnamed.QrcodeCameraManager;
import unnamed.ScanBackClickListener;

public class SigningCarpoolScanQrcode extends BaseActivity2 {

    public static final int scanRequestCode = 0;

    public MediaPlayer beepPlayer;
    /**
     * Set again on every resume from the current ringer mode.
     */
    public boolean soundEnabled;
    public boolean resumed;

    public Button backButton;
    public SurfaceView previewSurface;
    public BarcodeHandler barcodeHandler;
    public BackgroundTaskManager scanTask;
    public SurfaceHolder surfaceHolder;
    /**
     * One instance is reused as the player's completion listener; it rewinds the beep after each
     * play.
     */
    public final BeepCompletionListener beepCompletionListener = new BeepCompletionListener();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signing_carpool_scan_qrcode);

        backButton = findViewById(R.id.btn_back);
        previewSurface = findViewById(R.id.surface);
        QrcodeScannerMask mask = findViewById(R.id.mask);

        TaxiApp app = (TaxiApp) getApplicationContext();

        scanTask = new BackgroundTaskManager(SigningCarpoolScanQrcode.this);
        // Stored in the static field, which replaces any earlier manager; onResume and onPause
        // reach the camera only through this field.
        QrcodeCameraManager.instance = new QrcodeCameraManager(SigningCarpoolScanQrcode.this);
        surfaceHolder = previewSurface.getHolder();

        backButton.setOnClickListener(new ScanBackClickListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The running task is cancelled with interruption and the future cleared. shutdown then
        // rejects new tasks but lets tasks already started run to their end.
        BackgroundTaskManager scanTask = this.scanTask;
        Future pendingTask = scanTask.future;
        if (pendingTask != null) {
            pendingTask.cancel(true);
            scanTask.future = null;
        }
        scanTask.executor.shutdown();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // If the surface already exists, the driver is opened at once; otherwise it waits
        // for surfaceCreated.
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            // a failed camera start still lets the sound setup below run
            boolean driverOpened = true;
            try {
                // IOException and RuntimeException are handled alike: either one leaves the screen
                // without a handler.
                QrcodeCameraManager.instance.openDriver(surfaceHolder);
            } catch (IOException ioe) {
                driverOpened = false;
            } catch (RuntimeException e) {
                driverOpened = false;
            }
            // A handler is made only if none exists, so a resume without a pause in between keeps
            // the current one.
            if (driverOpened && barcodeHandler == null) {
                barcodeHandler = new BarcodeHandler(this);
            }
        } else {
            surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    try {
                        QrcodeCameraManager.instance.openDriver(holder);
                    } catch (IOException ioe) {
                        // On failure the method returns with barcodeHandler left unset.
                        return;
                    } catch (RuntimeException e) {
                        return;
                    }
                    if (barcodeHandler == null) {
                        barcodeHandler = new BarcodeHandler(SigningCarpoolScanQrcode.this);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {

                }
            });
        }
        // Runs in both branches, whether or not the camera driver opened.
        initSound();
        resumed = true;
    }

    void initSound() {
        soundEnabled = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // For example, silent or vibrate mode turns sound off and no player is created. A player
        // created on an earlier resume is kept; only soundEnabled changes.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            soundEnabled = false;
        }
        if (soundEnabled && beepPlayer == null) {
            // While this activity is in front, the volume keys adjust the music stream the beep
            // plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                // 0.1 on each channel plays the beep at a tenth of the stream volume.
                beepPlayer.setVolume(0.1f, 0.1f);
                beepPlayer.prepare();
            } catch (IOException ioe) {
                // Setting the player back to null lets a later resume try again, because a player
                // is created only when beepPlayer is null.
                beepPlayer = null;
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (barcodeHandler != null) {
            barcodeHandler.quit();
            // Cleared so that the next resume builds a fresh handler.
            barcodeHandler = null;
        }
        // Called even when no driver was opened on this resume.
        QrcodeCameraManager.instance.closeDriver();
    }
}
