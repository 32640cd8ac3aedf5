/*
 * Runs one of two actions, chosen by type. With type 0 it treats the target as CarComing and may
 * show a confirmation dialog about an external car. Any other type focuses the SearchView target
 * and shows its keyboard. For CarComing two checks run in order: an isExtBlack dialog when
 * extcarAlertMode is 3, then an isExtTaxi dialog when the mode is 1 or 3. Both checks share the
 * screen's externalAlertShown flag, and each has its own "PickTeam" preference flag.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.view.KeyEvent
import com.energyworldlmited.save.R
import com.google.android.material.search.SearchView
import com.obtetec.gettaxi.callcar.CarComing
import com.obtetec.gettaxi.data.CarInfo

class DispatchRunnable2(val target: KeyEvent.Callback, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            // Shows the external car alerts on CarComing; any other type acts on a SearchView
            0 -> {
                val carComing = target as CarComing
                // Without car info no check runs and the runnable just returns.
                if (carComing.carInfo != null) {
                    val sharedPreferences: SharedPreferences = carComing.getSharedPreferences("PickTeam", Context.MODE_PRIVATE)
                    if (carComing.app.loginInfo.extcarAlertMode == 3) {
                        val info: CarInfo = carComing.carInfo!!
                        // A missing "isShowDoubleCarAlert" key reads as false, so the dialog is
                        // allowed until that flag is stored as true.
                        if (info.isExtBlack && !carComing.externalAlertShown && !sharedPreferences.getBoolean("isShowDoubleCarAlert", false)) {
                            // The flag is set before the dialog is shown, so the isExtTaxi check
                            // below cannot open a second dialog in the same run.
                            carComing.externalAlertShown = true
                            val string = carComing.app.getString(R.string.note)
                            val extcarAlert = carComing.app.loginInfo.extcarAlert
                            val info1 = carComing.carInfo!!
                            val carId = info1.carId
                            // String.replace swaps every occurrence: a template "Car @carId,
                            // @carColor" with carId "A12" and carColor "red" gives "Car A12, red".
                            val text = extcarAlert.replace("@carId", carId)
                            val info2 = carComing.carInfo!!
                            val carColor = info2.carColor
                            DialogHelper.showDialogForResult(
                                carComing,
                                string,
                                text.replace("@carColor", carColor),
                                carComing.app.getString(R.string.car_coming_external_taxi_agree),
                                ExtBlackAgreeListener(carComing),
                                carComing.app.getString(R.string.car_coming_external_taxi_disagree),
                                ExtBlackDisagreeListener(carComing)
                            )
                        }
                    }
                    val extcarMode = carComing.app.loginInfo.extcarAlertMode
                    // Mode 3 reaches both checks, but only the first one to pass shows a dialog,
                    // because both need externalAlertShown to be false.
                    if (extcarMode == 1 || extcarMode == 3) {
                        val info = carComing.carInfo!!
                        // The same gating applies here, using the "isShowExternalCarAlert"
                        // preference instead.
                        if (info.isExtTaxi && !carComing.externalAlertShown && !sharedPreferences.getBoolean("isShowExternalCarAlert", false)) {
                            carComing.externalAlertShown = true
                            val string = carComing.app.getString(R.string.note)
                            val extcarMeterAlert = carComing.app.loginInfo.extcarMeterAlert
                            val info1 = carComing.carInfo!!
                            val carId = info1.carId
                            val text = extcarMeterAlert.replace("@carId", carId)
                            val info2 = carComing.carInfo!!
                            val carColor = info2.carColor
                            DialogHelper.showDialogForResult(
                                carComing,
                                string,
                                text.replace("@carColor", carColor),
                                carComing.app.getString(R.string.car_coming_external_taxi_agree),
                                ExtTaxiAgreeListener(carComing),
                                carComing.app.getString(R.string.car_coming_external_taxi_disagree),
                                ExternalCarAlertConfirmListener(carComing)
                            )
                        }
                    }
                }
                return
            }
            else -> {
                (target as SearchView).requestFocusAndShowKeyboard()
                return
            }
        }
    }
}
