/*
 * Handles the result of cancelling a match: closes the progress dialog, shows a success dialog,
 * marks the current work completed in history, removes it from CarComing and reopens the
 * controller. The result JSON itself is never read.
 */
package unnamed

import android.os.Bundle
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.callcar.CarComing
import org.json.JSONObject

/**
 * ResultCallback for cancel match operation.
 * Shows success message and returns to order page.
 */
class CancelMatchCallback(val carComing: CarComing) : ResultCallback5<JSONObject> {

    override fun onResult(result: JSONObject?) {
        val json = result

        DialogHelper.dismissProgressDialog()

        DialogHelper.showDialogForResult(
            carComing,
            carComing.getString(R.string.note),
            carComing.getString(R.string.twdd_cancel_match_success),
            carComing.getString(R.string.ok),
            OkClickListener()
        )

        // Both this step and removeWork require carComing.work to be non-null; the !! throws
        // otherwise.
        val historyDao = HistoryDao(carComing)
        historyDao.open()
        historyDao.markCompleted(carComing.work!!.workId)
        historyDao.close()

        carComing.removeWork(carComing.work!!.workId)

        val ds = carComing.dispatchState
        // A destination is only passed on when an origin exists; without an origin the controller
        // gets a null bundle.
        if (ds != null && ds.origin != null) {
            val bundle = Bundle()
            bundle.putSerializable("origin_address", ds.origin)
            if (ds.destination != null) {
                bundle.putSerializable("destination_address", ds.destination)
            }
            carComing.openController(bundle)
        } else {
            carComing.openController(null)
        }
    }
}
