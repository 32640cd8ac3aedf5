package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuHelp;

import java.util.ArrayList;

/**
 * A function button of the help centre: opens the menu item at its index.
 */
public final class FunctionButtonClickListener implements View.OnClickListener {
    public final MenuHelp help;
    public final ArrayList<MenuItemInfo> menuItems;
    public final int index;

    public FunctionButtonClickListener(MenuHelp help, ArrayList<MenuItemInfo> menuItems, int index) {
        this.help = help;
        this.menuItems = menuItems;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        MenuHelp.openMenuItem(help, menuItems.get(index));
    }
}
