package com.zijunlin.Zxing.Capture.decoding;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.QrcodeCameraManager;

/**
 * Reads the camera preview of a QR scanner screen one frame at a time: each frame is decoded on a
 * background thread and the text of its QR code handed to {@link #onCode} on the main thread. A
 * frame without a code, or with a code that the scanner does not take, is passed over and the
 * next frame is read.
 */
@SuppressWarnings("deprecation")
public abstract class CaptureHandler extends Handler implements Camera.PreviewCallback {
    public final Activity activity;
    /**
     * One thread, so frames are decoded one at a time in order.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private boolean running = true;

    protected CaptureHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
        // Only the first frame is asked for here. Each later one is asked for only once the result
        // before it is handled on the main thread, so at most one frame is in flight.
        requestFrame();
    }

    /** Acts on the text of a code read; false when the scanner takes no such code. */
    protected abstract boolean onCode(String text);

    private void requestFrame() {
        if (running && QrcodeCameraManager.instance != null) {
            QrcodeCameraManager.instance.requestPreviewFrame(this);
        }
    }

    @Override
    public final void onPreviewFrame(final byte[] data, Camera camera) {
        if (!running || data == null || camera == null) {
            return;
        }
        // The size is read here, on the callback, while the camera is at hand.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Running is checked again, because quit may have run during the decode.
                        // The next frame is asked for only when there was no code or onCode
                        // refused it.
                        if (running && (text == null || !onCode(text))) {
                            requestFrame();
                        }
                    }
                });
            }
        });
    }

    /** The text of the QR code in a preview frame (its luminance plane first), or null. */
    public static String decode(byte[] data, int width, int height) {
        try {
            // Only the first width * height bytes, the luminance plane of the preview, are read,
            // over the whole frame.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    /** Stops reading frames and plays the scanner's beep, when it is on, for a code taken. */
    protected final void taken(boolean beepOn, MediaPlayer beep) {
        // Frames stop before the beep, so no further code is read.
        quit();
        if (beepOn && beep != null) {
            beep.start();
        }
    }

    /**
     * Stops reading frames.
     */
    public final void quit() {
        // Running goes false first, then posted results are dropped and a decode under way is
        // asked to stop.
        running = false;
        removeCallbacksAndMessages(null);
        decoder.shutdownNow();
    }
}
