package com.zijunlin.Zxing.Capture.decoding;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.obtetec.gettaxi.view.BarcodeScanner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.PaymentRequest;
import unnamed.QrcodeCameraManager;

/**
 * Decodes camera preview frames of a payment QR scanner one at a time. A payment code carries the
 * keys "qrid", "encode", "amt", and "mvpn" or "sid"; once one is read it becomes the current
 * payment's code, a beep plays and the scanner closes. Frames that hold no such code are skipped
 * and the next frame is read.
 */
public abstract class PaymentQrcodeHandler extends Handler implements Camera.PreviewCallback {
    private final Activity scanner;
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private boolean running = true;

    protected PaymentQrcodeHandler(Activity scanner) {
        super(Looper.getMainLooper());
        this.scanner = scanner;
        requestFrame();
    }

    /** The payment that a read code goes into. */
    protected abstract PaymentRequest payment();

    /** The scanner's beep, or null. */
    protected abstract MediaPlayer beepPlayer();

    protected abstract boolean beepOn();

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
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                final String text = BarcodeScanner.BarcodeHandler.decode(data, size.width, size.height);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!running) {
                            return;
                        }
                        if (text == null || !applyCode(text)) {
                            requestFrame();
                        }
                    }
                });
            }
        });
    }

    /**
     * Takes a payment code into the current payment; false when the text is no payment code.
     */
    private boolean applyCode(String text) {
        Uri uri = Uri.parse(text);
        if (uri.isOpaque()) {
            return false;
        }
        String qrId = uri.getQueryParameter("qrid");
        PaymentRequest payment = payment();
        if (qrId == null || qrId.length() == 0 || payment == null) {
            return false;
        }
        String sid = uri.getQueryParameter("mvpn") != null ? uri.getQueryParameter("mvpn") : uri.getQueryParameter("sid");
        String encode = uri.getQueryParameter("encode");
        String amount = uri.getQueryParameter("amt");
        payment.setQrId(qrId);
        payment.setSid(sid != null ? sid : qrId);
        payment.encode = encode != null ? encode : "";
        if (amount != null && amount.length() > 0) {
            payment.setAmount(amount);
        }
        MediaPlayer beep = beepPlayer();
        if (beepOn() && beep != null) {
            beep.start();
        }
        stop();
        scanner.finish();
        return true;
    }

    /**
     * Stops reading frames.
     */
    protected final void stop() {
        running = false;
        removeCallbacksAndMessages(null);
        decoder.shutdownNow();
    }
}
