/*
 * Callback for an address lookup result for a place item on the main activity. When the result has
 * no usable display text, it starts a GeocodeTask on a new single-thread executor with the item's
 * name, and GeocodeResultListener handles what that task finds. Otherwise it shows a dialog titled
 * with the item's name and detail. The dialog has a skip button and a confirm button wired to
 * MapEditDialogListener.
 */
package unnamed

import com.energyworldlmited.save.R
import com.obtetec.gettaxi.callcar.MainActivity
import com.obtetec.gettaxi.data.Address
import java.util.concurrent.Executors

class AddressSelectListener(
    activity: MainActivity,
    bookingHolder: PlaceItem
) : ResultCallback5<Any> {

    val activity: MainActivity
    val bookingHolder: PlaceItem

    init {
        this.bookingHolder = bookingHolder
        this.activity = activity
    }

    override fun onResult(result: Any?) {
        // A result that is neither null nor an Address throws ClassCastException here.
        val address = result as Address?
        if (address == null || address.display == null || address.display.isEmpty())
            GeocodeTask(
                activity.app,
                GeocodeResultListener(activity, bookingHolder),
                activity.app.networkState.mapApi,
                true
            ).executeOnExecutor(
                Executors.newSingleThreadExecutor(), bookingHolder.name
            )
        else {
            DialogHelper.showDialogForResult(
                activity,
                bookingHolder.name,
                bookingHolder.detail,
                activity.app.getString(R.string.map_main_confirm_address_skip),
                DialogClickHandler2(activity,1),
                activity.app.getString(R.string.map_main_confirm_address),
                MapEditDialogListener(
                    address,
                    bookingHolder,
                    activity
                )
            )
        }
    }
}
