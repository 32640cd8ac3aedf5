package unnamed

import android.content.DialogInterface
import com.obtetec.gettaxi.callcar.CarComing

/**
 * "Agree" on the danger-time alert of the pickup point: the alert is not shown again until the
 * next call clears isDangerAlertShow.
 */
class DangerAlertListener(@JvmField val carComing: CarComing) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Without prefs the flag is not saved and the alert can show again; apply writes in the
        // background.
        carComing.prefs?.edit()?.putBoolean("isDangerAlertShow", true)?.apply()
        dialog.dismiss()
    }
}
