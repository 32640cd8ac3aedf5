package unnamed;

import android.view.View;

import com.obtetec.gettaxi.Signing.SigningCarpoolScanQrcode;

/**
 * Back button of the carpool QR scanner.
 */
public final class ScanBackClickListener implements View.OnClickListener {
    public final SigningCarpoolScanQrcode activity;

    public ScanBackClickListener(SigningCarpoolScanQrcode activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No result is set, so the caller receives RESULT_CANCELED.
        activity.finish();
    }
}
