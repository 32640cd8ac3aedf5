package com.obtetec.gettaxi.view;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obtetec.gettaxi.Signing.SigningCarpoolScanQrcode;

import unnamed.QrcodeCameraManager;

/**
 * QR decoding for the scanner screens.
 */
public final class BarcodeScanner {

    private BarcodeScanner() {
    }

    /**
     * Reads preview frames from QrcodeCameraManager one at a time and decodes them on a background
     * thread until a QR code is found. The carpool scanner then beeps and returns the text as the
     * "qrcode" extra of RESULT_OK.
     */
    @SuppressWarnings("deprecation")
    public static final class BarcodeHandler extends Handler implements Camera.PreviewCallback {
        public final Activity activity;
        public final HandlerThread decodeThread;
        public final Handler decodeHandler;
        public volatile boolean running = true;

        public BarcodeHandler(SigningCarpoolScanQrcode activity) {
            super(Looper.getMainLooper());
            this.activity = activity;
            this.decodeThread = new HandlerThread("qr-decode");
            this.decodeThread.start();
            this.decodeHandler = new Handler(decodeThread.getLooper());
            requestFrame();
        }

        public final void requestFrame() {
            if (running && QrcodeCameraManager.instance != null) {
                QrcodeCameraManager.instance.requestPreviewFrame(this);
            }
        }

        @Override
        public final void onPreviewFrame(final byte[] data, final Camera camera) {
            if (!running || data == null || camera == null) {
                return;
            }
            final Camera.Size size = camera.getParameters().getPreviewSize();
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    final String text = decode(data, size.width, size.height);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (!running) {
                                return;
                            }
                            if (text != null) {
                                onDecoded(text);
                            } else {
                                requestFrame();
                            }
                        }
                    });
                }
            });
        }

        public static String decode(byte[] data, int width, int height) {
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
                return result.getText();
            } catch (Exception e) {
                return null;
            }
        }

        public final void onDecoded(String text) {
            quit();
            if (activity instanceof SigningCarpoolScanQrcode) {
                SigningCarpoolScanQrcode scanner = (SigningCarpoolScanQrcode) activity;
                if (scanner.soundEnabled && scanner.beepPlayer != null) {
                    scanner.beepPlayer.start();
                }
            }
            Intent intent = new Intent();
            intent.putExtra("qrcode", text);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }

        public final void quit() {
            running = false;
            decodeThread.quit();
            removeCallbacksAndMessages(null);
        }
    }
}
