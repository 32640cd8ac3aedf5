package unnamed

import android.content.DialogInterface
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.callcar.CarComing

/** Arrival prompt: the rider tells the driver they will be there in one minute. */
class OneMinuteClickListener(@JvmField val carComing: CarComing) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // The prompt closes before the message is sent, so a second tap cannot send it again.
        carComing.notifyWork(carComing.app.getString(R.string.car_coming_arrive_msg_one_minute), false)
    }
}
