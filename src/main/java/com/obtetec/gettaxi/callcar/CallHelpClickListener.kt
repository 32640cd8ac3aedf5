package com.obtetec.gettaxi.callcar

import android.content.DialogInterface
import android.view.View
import com.energyworldlmited.save.R
import java.util.concurrent.Executors
import unnamed.AppSession
import unnamed.CancelTask
import unnamed.DialogHelper
import unnamed.HelpRequestRunnable
import unnamed.LatestTicketIdTask
import unnamed.ResultCallback5

/**
 * Once login info is ready, offers a choice between phone help and online help; otherwise it goes
 * straight to the phone path.
 */
class CallHelpClickListener(@JvmField val onCar: OnCar) : View.OnClickListener {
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
                // The help request is sent only when session logging is enabled.
                if (AppSession.loggingEnabled) {
                    Executors.newSingleThreadExecutor().execute(HelpRequestRunnable(workId, onCar, onCar.app, display))
                }
                LatestTicketIdTask(onCar.app, object: ResultCallback5<Int?> {
                    override fun onResult(ticketId: Int?) {
                        // A cancel is issued only for a positive ticket id; null or zero skips it.
                        if (ticketId != null && ticketId > 0) {
                            val task = CancelTask(onCar.app)
                            task.executeOnExecutor(Executors.newSingleThreadExecutor(),
                                CancelTask.Args(onCar.workInfo.workId, ticketId))
                        }
                    }
                }).executeOnExecutor(Executors.newSingleThreadExecutor())

                },
                onCar.app.getString(R.string.cancel), DismissClickListener())
            return
        }
        if (onCar.hasCallPhonePermission()) {
            onCar.callServicePhone()
        } else { onCar.onCarStopped()
        }
    }
}
