package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;

/**
 * Back on the destination search of a no-meter trip: the screen stays and a notice asks for the
 * destination instead.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final AutocompleteAddress activity;

    public BackPressedCallback(AutocompleteAddress activity) {
        // Enabled from the start, so back never closes the screen while this callback is
        // registered.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        AutocompleteAddress.showNoneMeterDialog(activity);
    }
}
