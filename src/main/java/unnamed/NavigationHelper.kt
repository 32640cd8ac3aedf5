package unnamed

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation

/**
 * Static wrapper, so Java callers can reach the Navigation lookup.
 */
object NavigationHelper {
    /** The navigation controller of the nav host that holds [view]; throws if there is none. */
    @JvmStatic
    fun findNavController(view: View): NavController = Navigation.findNavController(view)
}
