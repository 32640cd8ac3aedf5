/*
 * Click handler that closes the MenuSigning screen by calling finish() on it; the clicked view is
 * not used.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuSigning;

public final class MenuSigningCloseListener implements View.OnClickListener {
    public final MenuSigning activity;

    public MenuSigningCloseListener(MenuSigning menuSigning) {
        this.activity = menuSigning;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
