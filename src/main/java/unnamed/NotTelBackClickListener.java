package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuOpenSigningNotTelOpen;

/**
 * Back button of the member id screen.
 */
public final class NotTelBackClickListener implements View.OnClickListener {
    public final MenuOpenSigningNotTelOpen activity;

    public NotTelBackClickListener(MenuOpenSigningNotTelOpen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The keyboard is hidden first, while this screen still holds the focused input, and then
        // the screen closes.
        activity.hideKeyboard();
        activity.finish();
    }
}
