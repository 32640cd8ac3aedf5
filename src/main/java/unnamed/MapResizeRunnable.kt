package unnamed

import com.obtetec.gettaxi.callcar.CarComing

/**
 * Runs after the map view of the car-coming screen got a new height: the padding and the camera
 * are fitted to the new size.
 */
class MapResizeRunnable(@JvmField val carComing: CarComing) : Runnable {
    override fun run() {
        // Padding first, so the camera fit uses the new padding.
        carComing.updateMapPadding()
        carComing.fitCameraToCar()
    }
}
