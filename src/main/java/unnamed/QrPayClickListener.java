package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayScanQrcode;
import com.obtetec.gettaxi.pay.PayMpayMainPage;

/**
 * Scans the driver's QR code; without camera permission it asks for it (request 101). The payment's result comes back as request 1.
 */
public final class QrPayClickListener implements View.OnClickListener {
    public final PayMpayMainPage page;

    public QrPayClickListener(PayMpayMainPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        if (page.hasCameraPermission()) {
            // Scanning starts only when the camera permission is already granted.
            page.startActivityForResult(new Intent(page, PayMpayScanQrcode.class), 1);
        } else {
            // Request 101 tells this permission result apart; the scanner is not opened here.
            PermissionUtils.requestPermissions(page, new String[]{"android.permission.CAMERA"}, 101);
        }
    }
}
