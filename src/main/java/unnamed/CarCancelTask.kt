package unnamed

import com.energyworldlmited.save.R
import com.obtetec.gettaxi.callcar.CarComing

/**
 * Runs 2 s after the work reached state 4 (the car waits at the pickup point): tells the rider to
 * hurry, once per work, and marks the state as handled. A read-only work gets no dialog.
 */
class CarCancelTask(@JvmField val carComing: CarComing) : Runnable {
    override fun run() {
        // The work may be gone by the time the delayed run fires.
        val work = carComing.work ?: return
        if (carComing.isFinishing) {
            return
        }
        if (!carComing.readOnly) {
            val dialog = carComing.arriveDialog
            // A notice already showing is dismissed first, so only one arrive notice stays on
            // screen.
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
            carComing.arriveDialog = DialogHelper.showDialogForResult(
                carComing,
                carComing.app.getString(R.string.car_coming_arrive_title),
                carComing.app.getString(R.string.car_coming_hurry),
                carComing.app.getString(R.string.iknow),
                DismissDialogListener()
            )
        }
        // Set for read-only works too, so the state counts as handled whether or not a dialog
        // showed.
        work.processState = 4
    }
}
