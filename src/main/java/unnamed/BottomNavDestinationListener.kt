package unnamed

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference
import android.os.Bundle

/**
 * Keeps the bottom navigation's checked item on the tab whose destination holds the one just
 * shown. Once the view is gone the listener removes itself.
 */
class BottomNavDestinationListener(
    private val bottomNavReference: WeakReference<NavigationBarView>,
    private val navController: NavController
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val bottomNav = bottomNavReference.get()
        // The weak reference lets the view be freed. The listener then unregisters itself instead
        // of running on.
        if (bottomNav == null) {
            navController.removeOnDestinationChangedListener(this)
            return
        }
        val menu = bottomNav.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            // hierarchy holds the destination and its parent graphs, so a screen nested in a tab's
            // graph checks that tab.
            if (destination.hierarchy.any { it.id == item.itemId }) {
                item.isChecked = true
            }
        }
    }
}
