package com.obtetec.gettaxi.callcar

import android.content.DialogInterface
import java.util.concurrent.Executors
import unnamed.WorkActionTask

/**
 * Runs the work action for the current work with the selected option.
 */
class SubmitTaskClickListener(@JvmField val carComing: CarComing) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // Each click creates a new single-thread executor; cancelCheckResult must be set or this throws.
        WorkActionTask(
            carComing.app, carComing, carComing.taskHandler
        ).executeOnExecutor(
            Executors.newSingleThreadExecutor(),
            *arrayOf(
                carComing.app.currentWork.getWorkId(),
                "1",
                carComing.cancelCheckResult!!.cancelId
            )
        )
    }
}
