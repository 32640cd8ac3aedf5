/*
 * On any click, closes the help menu by calling its finish, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuHelp;

public final class HelpCloseClickListener implements View.OnClickListener {
    public final MenuHelp menu;

    public HelpCloseClickListener(MenuHelp menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        menu.finish();
    }
}
