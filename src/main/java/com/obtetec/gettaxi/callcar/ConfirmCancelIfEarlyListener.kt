package com.obtetec.gettaxi.callcar

import android.content.DialogInterface
import java.util.concurrent.Executors
import unnamed.CancelFeeCallbackTask

class ConfirmCancelIfEarlyListener(@JvmField val carComing: CarComing) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, x: Int) {
        // Cancel only while the work state is below 5
        if (carComing.work!!.state < 5) {
            val task = CancelFeeCallbackTask(carComing.app, carComing, carComing.cancelCallback)
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), carComing.work!!.workId, "",
                carComing.cancelCheckResult!!.cancelId)
        }
    }
}
