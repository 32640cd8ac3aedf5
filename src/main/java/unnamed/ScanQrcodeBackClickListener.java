package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayScanQrcode;

/**
 * Leaves the QR scanner.
 */
public final class ScanQrcodeBackClickListener implements View.OnClickListener {
    public final PayMpayScanQrcode activity;

    public ScanQrcodeBackClickListener(PayMpayScanQrcode activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Finishes with no result set, so the caller sees RESULT_CANCELED.
        activity.finish();
    }
}
