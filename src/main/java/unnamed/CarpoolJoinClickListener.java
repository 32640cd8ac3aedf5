package unnamed;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.Signing.SigningCarpoolScanQrcode;
import com.obtetec.gettaxi.pay.PayMpaySigning;

/**
 * Joins a carpool signing by scanning its QR code; without camera permission it asks for it
 * (request 101) and the user taps again.
 */
public final class CarpoolJoinClickListener implements View.OnClickListener {
    public final PayMpaySigning activity;

    public CarpoolJoinClickListener(PayMpaySigning activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.hasCameraPermission()) {
            activity.startActivity(new Intent(activity, SigningCarpoolScanQrcode.class));
        } else {
            // The scan does not start here after the permission is granted; the user must tap
            // again.
            PermissionUtils.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 101);
        }
    }
}
