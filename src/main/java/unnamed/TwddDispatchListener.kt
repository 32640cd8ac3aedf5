package unnamed

import com.energyworldlmited.save.R
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.data.History
import com.obtetec.gettaxi.data.Work
import com.obtetec.gettaxi.twdd.TWDDActivity
import org.json.JSONObject

/**
 * Dispatch answer of the TWDD screen. Status "OK" with a wid: the work is stored as the current
 * TWDD work (cache, history and database, as the work list sync does), the waiting dialog learns
 * its wid and the screen polls the work's state. Anything else closes the dialog and shows the
 * server's message, or the generic match error.
 */
class TwddDispatchListener(
    @JvmField val activity: TWDDActivity,
    @JvmField val placeList: ArrayList<Address>
) : DispatchListener {
    override fun onDispatched(result: JSONObject) {
        val wid = result.optString("wid")
        // Success needs both status "OK" and a non-empty wid. An OK without a wid is handled as a
        // failure.
        if (result.optString("status") == "OK" && wid.isNotEmpty()) {
            val app = activity.app
            val work = Work(wid)
            work.dispatchState.isTwdd = true
            // The new work is flagged TWDD at state 0 before it is published through the cache and
            // currentWork.
            work.dispatchState.state = 0
            app.workCache[wid] = work
            app.currentWork = work
            val historyDao = HistoryDao(app)
            historyDao.open()
            historyDao.insertValid(History(wid))
            historyDao.close()
            val workDao = WorkDao(app)
            workDao.open()
            workDao.insertWork(work, "")
            workDao.close()
            // Without a dialog the wid is not passed on, but polling still starts.
            activity.dispatchDialog?.wid = wid
            activity.schedulePolling(wid)
            return
        }
        val dialog = activity.dispatchDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        // The dialog is dismissed even on a destroyed screen. Only the new alert needs a live
        // activity.
        if (activity.isActivityDestroyed()) return
        // A missing or empty msg falls back to the generic match error.
        val msg = result.optString("msg").takeIf { it.isNotEmpty() }
            ?: activity.getString(R.string.twdd_match_error)
        DialogHelper.showDialogForResult(activity, activity.getString(R.string.note), msg,
            activity.getString(R.string.ok), null)
    }
}
