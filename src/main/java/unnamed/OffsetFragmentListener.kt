package unnamed

import com.obtetec.gettaxi.bean.Offset
import com.obtetec.gettaxi.callcar.CarComing
import com.obtetec.gettaxi.callcar.OffsetFragment

/**
 * The offset picked on the car-coming screen was sent to the server: the screen shows the work
 * again with it.
 */
class OffsetFragmentListener(@JvmField val carComing: CarComing) : OffsetFragment.OffsetListener {
    override fun onOffsetSelected(offset: Offset?) {
        // The offset is not read here. refreshWork reloads the work, and a finishing screen skips
        // the reload.
        if (carComing.isFinishing) {
            return
        }
        carComing.refreshWork()
    }
}
