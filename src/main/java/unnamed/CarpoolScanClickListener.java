/*
 * Starts the carpool QR scanning screen with request code 201 when the activity already holds
 * camera permission. Otherwise it asks for the camera permission with request code 101 and does
 * not open the scanner on this click.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.Signing.SigningCarpoolScanQrcode;

public final class CarpoolScanClickListener implements View.OnClickListener {

    public final SigningEditFragment fragment;

    public CarpoolScanClickListener(SigningEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.activity.hasCameraPermission()) {
            Intent intent = new Intent(fragment.activity, SigningCarpoolScanQrcode.class);
            fragment.startActivityForResult(intent, 201);
        } else {
            PermissionUtils.requestPermissions(fragment.activity, new String[]{
                    Manifest.permission.CAMERA
            }, 101);
        }
    }
}
