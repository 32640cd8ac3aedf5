/*
 * Menu contract: implementers must inflate items and handle selection, while the create and
 * prepare hooks do nothing by default.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuHandler {
    void inflateMenu(Menu menu, MenuInflater inflater);

    boolean onMenuItemSelected(MenuItem menuItem);

    default void onMenuCreated(Menu menu) {
    }

    default void onMenuPrepared(Menu menu) {
    }
}
