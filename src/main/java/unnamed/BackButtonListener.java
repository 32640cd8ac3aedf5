package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuQrcode;

/**
 * The QR scanner's back button: closes the screen.
 */
public final class BackButtonListener implements View.OnClickListener {
    public final MenuQrcode activity;

    public BackButtonListener(MenuQrcode activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
