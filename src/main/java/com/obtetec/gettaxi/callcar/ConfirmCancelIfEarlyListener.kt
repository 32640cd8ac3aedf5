/*
 * Confirm button of the cancel dialog for codes other than DRV_TOARRIVE_OR_ARRIVE. It sends the
 * cancellation only when the work state allows it.
 */
package com.obtetec.gettaxi.callcar

import android.content.DialogInterface
import java.util.concurrent.Executors
import unnamed.WorkActionTask

class ConfirmCancelIfEarlyListener(@JvmField val carComing: CarComing) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, x: Int) {
        // Cancel only while the work state is below 5
        if (carComing.work!!.state < 5) {
            val task = WorkActionTask(carComing.app, carComing, carComing.cancelResultCallback)
            // cancelCheckResult must already be stored by CancelReasonCallback. Otherwise the `!!`
            // throws.
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), carComing.work!!.workId, "",
                carComing.cancelCheckResult!!.cancelId)
        }
    }
}
