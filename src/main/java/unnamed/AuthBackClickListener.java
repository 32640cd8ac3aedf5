package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuPaySigningAuth;

/**
 * Back button of the signing authorisation list.
 */
public final class AuthBackClickListener implements View.OnClickListener {
    public final MenuPaySigningAuth activity;

    public AuthBackClickListener(MenuPaySigningAuth activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only finishes the list screen; nothing else changes here.
        activity.finish();
    }
}
