/*
 * Click handler that finishes the MenuPS activity, closing that screen.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuPS;

public final class MenuPsCloseListener implements View.OnClickListener {
    public final MenuPS activity;

    public MenuPsCloseListener(MenuPS menuPS) {
        this.activity = menuPS;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
