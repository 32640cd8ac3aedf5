/*
 * Handles the reply to a cancel-match request, and always closes the progress dialog first. On
 * failure it re-enables the cancel button and shows the server's alert text or a generic error. On
 * success it shows a success note, then deletes the match from WorkDao, which must be opened
 * before the delete and closed after it. It also drops the match from the app's work cache and
 * resets currentWork.
 */
package unnamed

import com.energyworldlmited.save.R
import com.obtetec.gettaxi.data.Work
import com.obtetec.gettaxi.twdd.TWDDDispatchDialog
import org.json.JSONObject

/**
 * 取消配對結果回呼
 */
class CancelMatchCallback2(
    @JvmField val dialog: TWDDDispatchDialog,
    @JvmField val matchId: String?
) : ResultCallback5<JSONObject> {

    override fun onResult(response: JSONObject?) {
        DialogHelper.dismissProgressDialog()
        // A null reply, or any status other than "OK", counts as failure. An empty or missing
        // alert_msg falls back to the data_error string.
        if (response == null || response.optString("status") != "OK") {
            dialog.btnCancel.isEnabled = true
            val alertMsg = response?.optString("alert_msg")
            val message = alertMsg?.takeIf { it.isNotEmpty() }
                ?: dialog.app.getString(R.string.data_error)
            DialogHelper.showDialogForResult(
                dialog.activity,
                dialog.app.getString(R.string.note),
                message,
                dialog.app.getString(R.string.understand),
                OkClickListener()
            )
        } else {
            // 成功
            DialogHelper.showDialogForResult(
                dialog.activity,
                dialog.app.getString(R.string.note),
                dialog.app.getString(R.string.twdd_cancel_match_success),
                dialog.app.getString(R.string.understand),
                OkClickListener()
            )
            val workDao = WorkDao(dialog.activity)
            workDao.open()
            workDao.deleteWork(matchId)
            workDao.close()
            dialog.app.workCache.remove(matchId)
            dialog.app.currentWork = Work()
        }
    }
}
