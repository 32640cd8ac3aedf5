/*
 * When the dialog button is pressed, runs a DriverMessageTask on a fresh single-thread executor
 * with the current work id and the arrived message, then shows that message locally.
 */
package unnamed

import android.content.DialogInterface

import com.energyworldlmited.save.R
import com.obtetec.gettaxi.callcar.CarComing

import java.util.concurrent.Executors

class CarArrivedClickListener(@JvmField val carComing: CarComing) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The work field must be set by now; the !! throws NullPointerException if it is null.
        DriverMessageTask(carComing.application).executeOnExecutor(Executors.newSingleThreadExecutor(), carComing.work!!.workId, carComing.application.getString(R.string.car_coming_arrive_msg_arrived))
        carComing.showMessage(carComing.application.getString(R.string.car_coming_arrive_msg_arrived), true)
    }
}
