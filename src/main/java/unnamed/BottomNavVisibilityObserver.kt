/*
 * Shows the bottom navigation when the value is true and sets it to GONE otherwise; a non-Boolean
 * value makes the cast throw.
 */
package unnamed

import android.view.View
import com.obtetec.gettaxi.rent.RentMainActivity

class BottomNavVisibilityObserver(@JvmField val activity: RentMainActivity) : ValueObserver {
    override fun onChanged(value: Any) {
        activity.viewBinding.bottomNav.visibility = if (value as Boolean) View.VISIBLE else View.GONE
    }
}
