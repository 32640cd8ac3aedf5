/*
 * Confirm button of the DRV_TOARRIVE_OR_ARRIVE cancel dialog. It sends the WorkActionTask with the
 * stored cancelId and does not check the work state.
 */
package com.obtetec.gettaxi.callcar

import android.content.DialogInterface
import java.util.concurrent.Executors
import unnamed.WorkActionTask

class ConfirmCancelListener(@JvmField val carComing: CarComing) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, x: Int) {
        val task = WorkActionTask(carComing.app, carComing, carComing.cancelResultCallback)
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), carComing.work!!.workId, "",
            carComing.cancelCheckResult!!.cancelId)
    }
}
