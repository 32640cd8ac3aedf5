package unnamed

import android.view.View

/** The shop map's locate button: the map goes back to the device's last known location. */
class LocateClickListener(val fragment: ShopMapFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With no location client yet, the tap does nothing.
        fragment.locationClient?.lastLocation
                ?.addOnSuccessListener(fragment.locationSuccessListener)
                ?.addOnFailureListener(fragment.failureListener)
    }
}
