package unnamed;

import android.view.SubMenu;

import androidx.core.internal.view.SupportMenu;

/**
 * A sub-menu type that also keeps the SupportMenu contract.
 */
public interface MenuWithSubMenu extends SupportMenu, SubMenu {}
