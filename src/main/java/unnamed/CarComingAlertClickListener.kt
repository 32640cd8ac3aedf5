/*
 * Handles a click on the car-coming alert by dismissing it and clearing the activity's
 * isAlertShowing flag on every click, then calls handleNoMeter only when no pre-fare alert message
 * is set, a dispatch state exists without a pre-fare, and carInfo's meter equals METER_NONE.
 */
package unnamed

import android.content.DialogInterface
import com.obtetec.gettaxi.callcar.CarComing
import com.obtetec.gettaxi.data.CarInfo
import com.obtetec.gettaxi.data.DispatchState
import com.obtetec.gettaxi.data.PreFare

class CarComingAlertClickListener(
    val carComing: CarComing, val preFare: com.obtetec.gettaxi.data.PreFare?, val dispatchState: DispatchState?, val carInfo: CarInfo?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        carComing.isAlertShowing = false

        if (preFare != null && preFare.isAlertMsg) {
            return
        } else if (dispatchState != null) {
            if (dispatchState.preFare == null) {
                if (carInfo?.meter == CarInfo.METER_NONE) {
                    carComing.handleNoMeter()
                }
            }
        }
    }

}
