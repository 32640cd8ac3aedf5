package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuPayOpenSigning;
import com.obtetec.gettaxi.menu.MenuPaySigningAuth;

/**
 * Opens the open-signing screen; request 1 closes the list too when the signing was opened.
 */
public final class AuthOpenSigningClickListener implements View.OnClickListener {
    public final MenuPaySigningAuth activity;

    public AuthOpenSigningClickListener(MenuPaySigningAuth activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Request code 1 must match what the list's result handling checks before closing itself.
        activity.startActivityForResult(new Intent(activity, MenuPayOpenSigning.class), 1);
    }
}
