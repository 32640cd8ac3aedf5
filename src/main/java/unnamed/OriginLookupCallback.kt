package unnamed

import com.obtetec.gettaxi.callcar.WebCallCarActivity
import com.obtetec.gettaxi.data.AddressLookupTask

/**
 * Answer of the origin lookup on the web call-car screen: a found address replaces the origin
 * given by the caller and is shown in the origin field; no answer keeps the origin as it was.
 */
class OriginLookupCallback(@JvmField val activity: WebCallCarActivity) : ResultCallback5<AddressLookupTask.SearchResult?> {
    override fun onResult(result: AddressLookupTask.SearchResult?) {
        val addresses = activity.addresses
        // Without an origin slot there is nothing to replace, so the answer is dropped.
        if (result == null || activity.isFinishing || addresses == null || addresses.isEmpty()) {
            return
        }
        // Slot 0 is the origin; the field then shows the found address's display text.
        addresses[0] = result.address
        activity.originEdit?.setText(result.address.display)
    }
}
