package unnamed

import android.content.DialogInterface
import com.obtetec.gettaxi.callcar.CarComing

/** Arrival prompt: the rider only acknowledges; the driver is not told anything. */
class ArriveOkClickListener(@JvmField val carComing: CarComing) : DialogInterface.OnClickListener {
    /**
     * Only closes the dialog; nothing is sent.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
