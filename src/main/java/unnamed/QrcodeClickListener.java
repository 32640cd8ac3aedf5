package unnamed;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.obtetec.gettaxi.menu.MenuMainPage;
import com.obtetec.gettaxi.menu.MenuQrcode;

/**
 * Opens the QR code scanner with a new payment state (which the scanner needs, as the payment
 * screens' scanner does); without the camera permission it asks for it first (request 914 taps
 * this button again once it is granted).
 */
public final class QrcodeClickListener implements View.OnClickListener {
    public final MenuMainPage menuMainPage;

    public QrcodeClickListener(MenuMainPage menuMainPage) {
        this.menuMainPage = menuMainPage;
    }

    @Override
    public final void onClick(View view) {
        if (!menuMainPage.hasCameraPermission()) {
            // Request 914 tells this permission result apart; the scanner is not opened until it
            // is granted.
            ActivityCompat.requestPermissions(menuMainPage, new String[]{Manifest.permission.CAMERA}, 914);
            return;
        }
        // A fresh payment state replaces any earlier one before the scanner opens.
        menuMainPage.app.couponState = new PaymentRequest();
        menuMainPage.startActivity(new Intent(menuMainPage, MenuQrcode.class));
    }
}
