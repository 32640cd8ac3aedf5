package com.obtetec.gettaxi.view;

import android.app.Activity;
import android.content.Intent;

import com.obtetec.gettaxi.Signing.SigningCarpoolScanQrcode;
import com.zijunlin.Zxing.Capture.decoding.CaptureHandler;

/**
 * QR decoding for the scanner screens.
 */
public final class BarcodeScanner {

    /**
     * Holds only nested types and is never instantiated.
     */
    private BarcodeScanner() {
    }

    /**
     * The carpool scanner's handler: the first QR code read beeps and goes back as the "qrcode"
     * extra of RESULT_OK.
     */
    public static final class BarcodeHandler extends CaptureHandler {
        public final SigningCarpoolScanQrcode scanner;

        public BarcodeHandler(SigningCarpoolScanQrcode scanner) {
            super(scanner);
            this.scanner = scanner;
        }

        @Override
        protected boolean onCode(String text) {
            // The beep comes before the result is set and the screen finishes.
            taken(scanner.soundEnabled, scanner.beepPlayer);
            Intent intent = new Intent();
            intent.putExtra("qrcode", text);
            scanner.setResult(Activity.RESULT_OK, intent);
            scanner.finish();
            return true;
        }
    }
}
