/*
 * Handles a click in one of two ways chosen by id. With id 0, it asks a rental-car list fragment
 * to open its calendar. With any other id, it starts booking from a web car-call activity: when an
 * origin address exists and region info is set, it may show an airport-pickup notice, stores the
 * addresses in the shared dispatch info and navigates to the first address.
 */
package unnamed

import android.view.View

import com.energyworldlmited.save.R
import com.obtetec.gettaxi.callcar.WebCallCarActivity
import com.obtetec.gettaxi.data.DispatchInfo
import com.obtetec.gettaxi.rent.car.RentalCarListFragment

class ClickActionListener(
    @JvmField val obj: Any?,
    @JvmField val id: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // The cast throws if obj is not the type this id expects.
            0 -> (obj as RentalCarListFragment).openCalendar()
            else -> {
                val activity = obj as WebCallCarActivity
                val addresses = activity.addresses
                // With no addresses, or no origin yet, only an error dialog is shown and booking
                // stops.
                if (addresses.isNullOrEmpty() || addresses[0] == null) {
                    DialogHelper.showDialogForResult(
                        activity,
                        activity.app.getString(R.string.note),
                        activity.app.getString(R.string.booking_note_error_address),
                        activity.app.getString(R.string.understand),
                        DismissDialogListener2(1)
                    )
                } else if (activity.app.regionInfo != null) {
                    // Reached only when region info is set, so a click with an origin but no
                    // region info does nothing. The airport notice only informs: the same click
                    // still saves the points and navigates.
                    if (addresses[0]!!.isB320 || activity.addresses!![0]!!.isB330) {
                        DialogHelper.showDialogForResult(
                            activity,
                            activity.app.getString(R.string.note),
                            activity.app.getString(R.string.booking_airport_pickup_msg),
                            activity.app.getString(R.string.understand),
                            DismissDialogListener2(1)
                        )
                    }
                    // Created on first use and then reused, so later bookings overwrite the points
                    // on the same object.
                    if (AppSession.dispatchInfo == null) {
                        AppSession.dispatchInfo = DispatchInfo()
                    }
                    AppSession.dispatchInfo!!.setPoint(activity.addresses)
                    activity.navigateToAddress(activity, activity.addresses!![0], true, 0, null)
                }
            }
        }
    }
}
