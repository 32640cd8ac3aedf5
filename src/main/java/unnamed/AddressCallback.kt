/*
 * Takes an address result and, when it is not null, sets it on the activity at the activity's
 * current target position. A null result is ignored.
 */
package unnamed

import com.obtetec.gettaxi.callcar.MainActivity
import com.obtetec.gettaxi.data.Address

class AddressCallback(val activity: MainActivity) : ResultCallback5<Address> {
    override fun onResult(address: Address?) {
        address?.let { activity.setPointAddress(activity.targetPosition, it) }
    }
}
