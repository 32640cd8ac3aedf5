/*
 * Confirming the external-car alert records the shown flag in the PickTeam preferences, dismisses
 * the dialog and starts a work action task that reports back through the activity's work task
 * callback.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface

import com.obtetec.gettaxi.callcar.CarComing

import java.util.concurrent.Executors

class ExternalCarAlertConfirmListener(@JvmField val activity: CarComing) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val sp = activity.getSharedPreferences("PickTeam", Context.MODE_PRIVATE)
        // apply writes the flag asynchronously, so the dialog closes without waiting for the disk
        // write.
        sp.edit().putBoolean("isShowExternalCarAlert", true).apply()
        dialog.dismiss()

        val task: WorkActionTask =
            WorkActionTask(
                activity.app,
                activity,
                activity.workTaskCallback
            )

        // The activity's work must be set here, or the !! throws before the task starts. Each
        // click creates a new single-thread executor.
        task.executeOnExecutor(
            Executors.newSingleThreadExecutor(),
            activity.work!!.getWorkId(),
            "1",
            "0"
        )
    }
}
