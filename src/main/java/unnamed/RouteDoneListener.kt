package unnamed

import com.obtetec.gettaxi.callcar.CarComing
import com.obtetec.gettaxi.data.CarInfo
import com.obtetec.gettaxi.data.DispatchState
import com.obtetec.gettaxi.data.PreFare

/**
 * Fare estimate that CarComing.requestRoute asked for a car without a meter. With a fare the rider
 * is asked to agree to it for the destination; without one the plain no-meter prompt is shown.
 */
class RouteDoneListener(
    @JvmField val carComing: CarComing,
    @JvmField val dispatchState: DispatchState,
    @JvmField val carInfo: CarInfo?
) : ResultCallback5<PreFare?> {
    override fun onResult(result: PreFare?) {
        // The progress dialog and the pending request are cleared first, even when the screen is
        // closing.
        DialogHelper.dismissProgressDialog()
        carComing.pendingRequest = null
        if (carComing.isFinishing) {
            return
        }
        // A fare of zero or less is treated as no estimate.
        if (result == null || result.fare <= 0) {
            // A later resume may ask again.
            carComing.confirmed = false
            carComing.showNoneMeterAlert("")
            return
        }
        dispatchState.preFare = result
        carComing.updatePriceView()
        // The destination is the last visible point. With none, the prompt gets an empty name.
        val destination = dispatchState.point.lastOrNull { it.isVisible }
        // The localized name is preferred. When it is empty, display is used.
        val name = destination?.let { if (it.localeDisplay.isNotEmpty()) it.localeDisplay else it.display } ?: ""
        carComing.showNoneMeterAlert(name)
    }
}
