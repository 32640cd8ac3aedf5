package unnamed

import android.content.Context
import android.content.DialogInterface
import com.obtetec.gettaxi.callcar.CarComing
import java.util.concurrent.Executors

/**
 * The rider refuses the external black car sent for the work: the alert is not shown again and the
 * work is cancelled (action "1", option "0"), answered in the screen's cancel callback.
 */
class ExtBlackDisagreeListener(@JvmField val carComing: CarComing) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The flag is written before the cancel is sent, so the alert stays hidden even if the
        // cancel fails.
        carComing.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit()
            .putBoolean("isShowDoubleCarAlert", true).apply()
        dialog.dismiss()
        // The `!!` throws if carComing.work is null, before any cancel request goes out.
        WorkActionTask(carComing.app, carComing, carComing.workTaskCallback)
            .executeOnExecutor(Executors.newSingleThreadExecutor(), carComing.work!!.workId, "1", "0")
    }
}
