/*
 * Runs a camera preview for QR code scanning and ties the camera and decoder lifetime to the
 * activity lifecycle. onCreate binds the views, installs a fresh QrcodeCameraManager as the shared
 * static instance and creates the BackgroundTaskManager. onResume opens the camera driver on the
 * preview surface, either at once or from surfaceCreated, and only then creates the
 * MpayScanQrcodeHandler; it also prepares a quiet beep player when the ringer is in normal mode.
 * onPause quits that handler and closes the driver, and onDestroy cancels any pending background
 * future and shuts its executor down. A missing couponState on the TaxiApp ends the activity in
 * both onCreate and onResume.
 */
package com.obtetec.gettaxi.pay;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.zijunlin.Zxing.Capture.decoding.MpayScanQrcodeHandler;
import com.zijunlin.Zxing.Capture.view.QrcodeScannerMask;

import java.io.IOException;
import java.util.concurrent.Future;

import unnamed.BackgroundTaskManager;
import unnamed.BaseActivity2;
import unnamed.QrcodeCameraManager;
import unnamed.ScanQrcodeBackClickListener;

public class PayMpayScanQrcode extends BaseActivity2 {

    public static final int DEFAULT_FLAG = 0;
    /**
     * True only when the ringer was in normal mode at the last onResume.
     */
    public boolean playBeep;
    public boolean resumed;
    public TaxiApp taxiApp;
    public Button backButton;
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public QrcodeScannerMask scannerMask;
    /**
     * Non-null only while a scan session runs; onPause clears it so the null checks in onResume
     * build a new one.
     */
    public MpayScanQrcodeHandler handler;
    public BackgroundTaskManager decodeTask;
    public MediaPlayer beepPlayer;
    public final BeepCompletionListener completionListener = new BeepCompletionListener();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.getStackTraceString(new Throwable());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_mpay_scan_qrcode);
        this.backButton = (Button) findViewById(R.id.btn_back);
        this.surfaceView = (SurfaceView) findViewById(R.id.surface);
        this.scannerMask = (QrcodeScannerMask) findViewById(R.id.mask);
        this.taxiApp = (TaxiApp) getApplicationContext();
        // finish() does not return from onCreate, so the rest of the setup still runs and
        // decodeTask is set for onDestroy.
        if (this.taxiApp.couponState == null) {
            finish();
        }
        this.decodeTask = new BackgroundTaskManager(this);
        // Replaces the process-wide camera manager with one bound to this activity; onResume and
        // onPause reach it through the static field.
        QrcodeCameraManager.instance = new QrcodeCameraManager(this);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.backButton.setOnClickListener(new ScanQrcodeBackClickListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts a running task, the field is cleared, and shutdown then rejects
        // any new submissions.
        BackgroundTaskManager task = this.decodeTask;
        Future future = task.future;
        if (future != null) {
            future.cancel(true);
            task.future = null;
        }
        task.executor.shutdown();
    }

    @Override
    public final void onPause() {
        super.onPause();
        MpayScanQrcodeHandler captureHandler = this.handler;
        if (captureHandler != null) {
            captureHandler.quit();
            this.handler = null;
        }
        // The camera is released on every pause, and onResume opens it again.
        QrcodeCameraManager.instance.closeDriver();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Returns before touching the surface, so resumed stays unchanged when couponState is
        // missing.
        if (this.taxiApp.couponState == null) {
            finish();
            return;
        }
        // If the surface already exists, the driver is opened at once; otherwise opening
        // waits for the surfaceCreated callback.
        if (this.surfaceHolder.getSurface() != null && this.surfaceHolder.getSurface().isValid()) {
            // The scan handler is only created once the camera driver is open
            boolean driverOpened;
            try {
                QrcodeCameraManager.instance.openDriver(this.surfaceHolder);
                driverOpened = true;
            } catch (IOException | RuntimeException e) {
                driverOpened = false;
            }
            if (driverOpened && this.handler == null) {
                this.handler = new MpayScanQrcodeHandler(this);
            }
        } else {
            // Once the surface exists, the driver is opened with the holder passed to
            // surfaceCreated; the other two callbacks do nothing.
            this.surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                }

                @Override
                public final void surfaceCreated(SurfaceHolder surfaceHolder) {
                    try {
                        QrcodeCameraManager.instance.openDriver(surfaceHolder);
                    } catch (IOException | RuntimeException e) {
                        return;
                    }
                    // Same null check as the direct path, so a second handler is not created.
                    if (PayMpayScanQrcode.this.handler == null) {
                        PayMpayScanQrcode.this.handler = new MpayScanQrcodeHandler(PayMpayScanQrcode.this);
                    }
                }

                @Override
                public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                }
            });
        }
        // 2 is AudioManager.RINGER_MODE_NORMAL, so silent and vibrate modes skip the beep.
        this.playBeep = ((AudioManager) getSystemService("audio")).getRingerMode() == 2;
        if (this.playBeep && this.beepPlayer == null) {
            // 3 is AudioManager.STREAM_MUSIC; the volume keys and the beep player both use that
            // stream.
            setVolumeControlStream(3);
            this.beepPlayer = new MediaPlayer();
            this.beepPlayer.setAudioStreamType(3);
            this.beepPlayer.setOnCompletionListener(this.completionListener);
            // A raw resource lives inside the APK, so the player gets its file descriptor plus
            // start offset and length rather than a path.
            AssetFileDescriptor descriptor = getResources().openRawResourceFd(R.raw.beep);
            try {
                this.beepPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                // The descriptor is closed right after setDataSource, and prepare() then runs
                // synchronously on this thread.
                descriptor.close();
                this.beepPlayer.setVolume(0.1f, 0.1f);
                this.beepPlayer.prepare();
            } catch (IOException e) {
                // On failure the player is dropped, so the null check above retries the setup on
                // the next resume.
                this.beepPlayer = null;
            }
        }
        this.resumed = true;
    }
}
