/*
 * Handles taps on the help button of the OnCar screen. When app.loginInfo.zendeskEnabled is set, a
 * dialog offers three choices: phone the service, get online help, or cancel. Otherwise the tap
 * goes straight to the phone path. The phone path calls callServicePhone when the call permission
 * is held and onCarStopped when it is not. The online path may start an OnlineHelpRequest, and it
 * starts a LatestTicketIdTask whose callback starts a WorkRatingTask with the work id and the
 * returned ticket id.
 */
package com.obtetec.gettaxi.callcar

import android.content.DialogInterface
import android.view.View
import com.energyworldlmited.save.R
import java.util.concurrent.Executors
import unnamed.AppSession
import unnamed.DialogHelper
import unnamed.OnlineHelpRequest
import unnamed.LatestTicketIdTask
import unnamed.ResultCallback5
import unnamed.WorkRatingTask

class CallHelpClickListener(@JvmField val onCar: OnCar) : View.OnClickListener {
    /**
     * Bound to the dialog's cancel button; it only closes the dialog.
     */
    class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, x: Int) {
            di.dismiss()
        }
    }

    override fun onClick(v: View) {
        val app = onCar.app
        if (app.loginInfo.zendeskEnabled) {
            DialogHelper.showDialogForResult(onCar, app.getString(R.string.note), "", onCar.app.getString(R.string.menu_help_call)
                , DialogInterface.OnClickListener { di, x ->
                    if (onCar.hasCallPhonePermission()) {
                        onCar.callServicePhone()
                    } else { onCar.onCarStopped()
                    }
            }, onCar.app.getString(R.string.menu_help_online), DialogInterface.OnClickListener { di, x ->
                val workId = onCar.workInfo.workId
                val display = onCar.routeInfo.origin.display
                // The help request is sent only once the Zendesk user has been fetched.
                if (AppSession.loggingEnabled) {
                    Executors.newSingleThreadExecutor().execute(OnlineHelpRequest(workId, onCar, onCar.app, display))
                }
                // This lookup runs whether or not AppSession.loggingEnabled is set. Its result
                // arrives later, in onResult.
                LatestTicketIdTask(onCar.app, object: ResultCallback5<Int?> {
                    override fun onResult(ticketId: Int?) {
                        // The work is linked to the ticket only for a positive ticket id; null or zero skips it.
                        if (ticketId != null && ticketId > 0) {
                            val task = WorkRatingTask(onCar.app)
                            task.executeOnExecutor(Executors.newSingleThreadExecutor(),
                                WorkRatingTask.Params(onCar.workInfo.workId, ticketId))
                        }
                    }
                }).executeOnExecutor(Executors.newSingleThreadExecutor())

                },
                onCar.app.getString(R.string.cancel), DismissClickListener())
            // Returning here stops the direct phone path below from also running after the dialog
            // is shown.
            return
        }
        // Without the zendeskEnabled flag, a tap takes the same call-or-fallback path as the
        // dialog's call button.
        if (onCar.hasCallPhonePermission()) {
            onCar.callServicePhone()
        } else { onCar.onCarStopped()
        }
    }
}
