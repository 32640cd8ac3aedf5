package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuQrcode;

/**
 * The back button of the QR scanner or of the flight number screen: closes the screen.
 */
public final class BackButtonListener implements View.OnClickListener {
    /**
     * Held as a plain Activity so one listener serves both screens, since only finish is needed.
     */
    public final android.app.Activity activity;

    public BackButtonListener(MenuQrcode activity) {
        this.activity = activity;
    }

    public BackButtonListener(com.obtetec.gettaxi.booking.SelectFlightNumber activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
