package unnamed

import com.obtetec.gettaxi.callcar.CarComing

/**
 * The booking was cancelled on the cancellation-fee screen: the car-coming screen ends the work as
 * for any accepted cancel.
 */
class CarCancelCallback(@JvmField val carComing: CarComing) : CancellationFeeFragment.OnCancelListener {
    override fun onClick() {
        // Status "OK" with no message follows the accepted-cancel path.
        carComing.cancelResultCallback.onResult(CancelResponse.Payload("OK", ""))
    }
}
