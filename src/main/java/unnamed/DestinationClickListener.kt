package unnamed

import android.view.View
import com.obtetec.gettaxi.callcar.WebCallCarActivity

/** Destination field of the web call-car screen: opens the address editor for the destination. */
class DestinationClickListener(@JvmField val activity: WebCallCarActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.editingIndex = 1
        activity.editAddress(1)
    }
}
