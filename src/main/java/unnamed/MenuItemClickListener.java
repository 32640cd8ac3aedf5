/*
 * Opens the menu function described by one list item when a view is clicked.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuMainPage;

import java.util.ArrayList;

public final class MenuItemClickListener implements View.OnClickListener {
    public final int position;
    public final ArrayList items;
    public final MenuMainPage menu;

    public MenuItemClickListener(MenuMainPage menu, ArrayList items, int position) {
        this.menu = menu;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is fixed at construction. Any exception here, such as a position outside
        // the list or an item that is not a MenuItemInfo, is caught and ignored.
        try {
            MenuItemInfo menuItemInfo = (MenuItemInfo) this.items.get(this.position);
            this.menu.openFunction(this.menu, Integer.valueOf(menuItemInfo.action), menuItemInfo.target, menuItemInfo.name);
        } catch (Exception ignored) {
        }
    }
}
