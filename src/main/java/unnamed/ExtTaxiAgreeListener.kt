/*
 * Records in the "PickTeam" preferences that the external-car alert has been accepted, then closes
 * that dialog.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import com.obtetec.gettaxi.callcar.CarComing

/** The rider accepts the external metered taxi sent for the work: the alert is not shown again for it. */
class ExtTaxiAgreeListener(@JvmField val carComing: CarComing) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The flag is stored under "isShowExternalCarAlert", a different key from the black-car
        // listener's, so accepting one alert does not mark the other as seen.
        carComing.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putBoolean("isShowExternalCarAlert", true).apply()
        dialog.dismiss()
    }
}
