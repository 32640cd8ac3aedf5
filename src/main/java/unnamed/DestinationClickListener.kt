package unnamed

import android.view.View
import com.obtetec.gettaxi.callcar.WebCallCarActivity

/**
 * Destination field: on the web call-car screen it opens the address editor for the destination;
 * on the signing form and the reminder editor it opens the place search for the last point.
 */
class DestinationClickListener private constructor(
    @JvmField val activity: WebCallCarActivity?,
    @JvmField val signingFragment: SigningEditFragment?,
    @JvmField val reminderFragment: ReminderFragment? = null
) : View.OnClickListener {

    constructor(activity: WebCallCarActivity) : this(activity, null)

    constructor(fragment: SigningEditFragment) : this(null, fragment)

    /**
     * Exactly one host is non-null, and onClick checks them in this order.
     */
    constructor(fragment: ReminderFragment) : this(null, null, fragment)

    override fun onClick(view: View?) {
        if (activity != null) {
            // The index is set before the editor opens.
            activity.editingIndex = 1
            activity.editAddress(1)
        } else if (signingFragment != null) {
            // On the signing form the destination is always index 1.
            SigningEditFragment.openPlacePicker(signingFragment, 1)
        } else if (reminderFragment != null) {
            // The reminder's destination is its last point, however many stops it has.
            ReminderFragment.startPlaceActivity(reminderFragment, reminderFragment.points.size - 1)
        }
    }
}
