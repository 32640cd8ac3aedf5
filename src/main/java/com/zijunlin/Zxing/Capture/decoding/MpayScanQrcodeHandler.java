package com.zijunlin.Zxing.Capture.decoding;

import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obtetec.gettaxi.pay.PayMpayScanQrcode;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.PaymentRequest;
import unnamed.QrcodeCameraManager;

/**
 * Decodes camera preview frames of the payment QR scanner one at a time. A payment code carries
 * the same keys as the payment hub's link ("qrid", "encode", "amt", and "mvpn" or "sid"); once one
 * is read it becomes the current payment's code, a beep plays and the scanner closes. Frames that
 * hold no such code are skipped and the next frame is read.
 */
public final class MpayScanQrcodeHandler extends Handler implements Camera.PreviewCallback {
    public final PayMpayScanQrcode activity;
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private boolean running = true;

    public MpayScanQrcodeHandler(PayMpayScanQrcode activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
        requestFrame();
    }

    private void requestFrame() {
        if (running && QrcodeCameraManager.instance != null) {
            QrcodeCameraManager.instance.requestPreviewFrame(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!running || data == null || camera == null) {
            return;
        }
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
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

    private static String decode(byte[] data, int width, int height) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                    width, height, false);
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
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
        PaymentRequest payment = activity.taxiApp.couponState;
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
        MediaPlayer beep = activity.beepPlayer;
        if (activity.playBeep && beep != null) {
            beep.start();
        }
        a();
        activity.finish();
        return true;
    }

    /**
     * Stops reading frames.
     */
    public void a() {
        running = false;
        removeCallbacksAndMessages(null);
        decoder.shutdownNow();
    }
}
