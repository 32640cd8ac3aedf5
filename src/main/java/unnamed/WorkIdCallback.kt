/*
 * Submits the selected cancel reason for the screen's current work by its id. It throws if that
 * work is null.
 */
package unnamed

import com.obtetec.gettaxi.callcar.CarComing
import com.obtetec.gettaxi.twdd.TWDDCancelReasonFragment

class WorkIdCallback(val carComing: CarComing) : TWDDCancelReasonFragment.OnReasonSelectedListener {
    override fun onReasonSelected(reason: Int) {
        CarComing.submitWorkTask(carComing, carComing.work!!.workId, reason)
    }
}
