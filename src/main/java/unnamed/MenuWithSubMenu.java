package unnamed;

import android.view.SubMenu;

/**
 * A sub-menu type that also keeps the CompatMenu contract.
 */
public interface MenuWithSubMenu extends CompatMenu, SubMenu {}
