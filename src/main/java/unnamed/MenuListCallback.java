/*
 * Receives a menu item list. A null result is ignored; otherwise the list is stored on MenuHelp
 * before its buttons are rendered from that same list.
 */
package unnamed;

import com.obtetec.gettaxi.menu.MenuHelp;

import java.util.ArrayList;

public final class MenuListCallback implements ResultCallback5 {
    public final MenuHelp menuHelp;

    public MenuListCallback(MenuHelp menuHelp) {
        this.menuHelp = menuHelp;
    }

    @Override
    public final void onResult(Object rawValue) {
        ArrayList menuItems = (ArrayList) rawValue;
        if (menuItems != null) {
            this.menuHelp.menuItems = menuItems;
            this.menuHelp.renderButtons(menuItems);
        }
    }
}
