package unnamed

import android.content.DialogInterface
import com.obtetec.gettaxi.callcar.CarComing

/**
 * OK on the "the driver changed the stops" alert: the change is acknowledged for this work (under
 * updatePointAck_<workId>, as refreshMapState checks it) and the screen shows the new stops.
 */
class UpdatePointConfirmListener(@JvmField val carComing: CarComing) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val work = carComing.work
        // Without a work no acknowledgement is stored, but the dialog still closes and the screen
        // refreshes.
        if (work != null) {
            // When prefs is null, the write is skipped without notice.
            carComing.prefs?.edit()?.putString("updatePointAck_" + work.workId, work.extraMidUdt)?.apply()
        }
        dialog.dismiss()
        carComing.refreshWork()
        carComing.refreshCarStatus()
    }
}
