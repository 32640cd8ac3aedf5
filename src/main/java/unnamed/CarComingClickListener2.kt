/*
 * Handles a click on the car-coming screen's help control by either offering a choice or placing a
 * call. When the login info has zendeskEnabled set, it shows a dialog with call, online-help and
 * cancel buttons and stops there. Otherwise it calls at once, dialing directly when
 * canDialDirectly allows it and going through the service when it does not. The online-help button
 * starts OnlineHelpRequest on its own thread when logging is on, then runs LatestTicketIdTask, and
 * a positive integer result is sent with the current work id to WorkRatingTask.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.callcar.CarComing
import java.util.concurrent.Executors

class CarComingClickListener2(val carComing: CarComing) : View.OnClickListener {
    override fun onClick(v: View?) {
        // offer the choice between calling and online help
        if (carComing.app.loginInfo.zendeskEnabled) {
            DialogHelper.showDialogForResult(
                carComing,
                carComing.app.getString(R.string.note),
                "",
                carComing.app.getString(R.string.menu_help_call),
                CallOptionClickListener(carComing),
                carComing.app.getString(R.string.menu_help_online),
                HelpOnlineClickListener(carComing),
                carComing.app.getString(R.string.cancel),
                DismissClickListener()
            )
            // Returning here keeps the click from also dialing, so the call happens only if the
            // user picks the call button.
            return
        }
        if (carComing.canDialDirectly()) {
            carComing.dialDirectly()
        } else {
            carComing.dialViaService()
        }
    }

    class CallOptionClickListener(val coming: CarComing) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            if (coming.canDialDirectly()) {
                coming.dialDirectly()
            } else {
                coming.dialViaService()
            }
        }
    }

    class HelpOnlineClickListener(val coming: CarComing) :
        DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            val app = coming.app
            // Both work and dispatchState must be set when online help is chosen, or this line
            // throws before any task starts.
            val work = coming.work!!
            val workId = work.workId
            val latlng = coming.dispatchState!!.origin.display
            if (AppSession.loggingEnabled) {
                val executorService = Executors.newSingleThreadExecutor()
                executorService.execute(OnlineHelpRequest(workId, coming, app, latlng))
            }
            val resultCallback5 = WorkRatingCallback(coming)
            LatestTicketIdTask(coming.app, resultCallback5).executeOnExecutor(
                Executors.newSingleThreadExecutor()
            )
        }

        class WorkRatingCallback(val coming: CarComing) : ResultCallback5<Int?> {
            override fun onResult(result: Int?) {
                // A null, zero or negative result skips the rating request.
                if (result != null && result > 0) {
                    val app = coming.app
                    val task = WorkRatingTask(app)
                    val service = Executors.newSingleThreadExecutor()
                    val work = coming.work!!
                    val workId = work.workId
                    task.executeOnExecutor(service, WorkRatingTask.Params(workId, result))
                }
            }
        }

    }


    class DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

}
