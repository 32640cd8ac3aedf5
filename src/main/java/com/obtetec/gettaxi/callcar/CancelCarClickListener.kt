/*
 * Starts a ride cancellation from CarComing. A progress dialog is shown first, then one of three
 * branches is taken from dispatchState. For a TWDD dispatch it loads cancel reasons. For a booking
 * with a non-empty bookWid it requests a cancellation fee through CancelFeeCallback. In every
 * other case it runs a CancelCheckTask for the current work, and CancelReasonCallback turns that
 * result into a confirm dialog. The confirm listeners read the cancelCheckResult that the callback
 * stores, so that step must come before any confirm click.
 */
package com.obtetec.gettaxi.callcar

import android.view.View
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.asynctask.CancellationFee
import com.obtetec.gettaxi.view.MtaxiButton
import java.util.concurrent.Executors
import unnamed.CancelCheckTask
import unnamed.CancelFeeCallback
import unnamed.DialogHelper
import unnamed.ResultCallback5

class CancelCarClickListener(@JvmField val carComing: CarComing) : View.OnClickListener {

    override fun onClick(v: View) {
        DialogHelper.showProgressDialog(carComing, carComing.getString(R.string.waiting))
        // dispatchState must be non-null here, or the `!!` throws before any branch is picked.
        if (carComing.dispatchState!!.isTwdd) {
            carComing.fetchCancelReasons()
            return
        }

        // A null bookWid and an empty bookWid both fall through to the cancel check below.
        if (carComing.dispatchState!!.bookWid != null && carComing.dispatchState!!.bookWid!!.isNotEmpty()) {
            DialogHelper.showProgressDialog(carComing, carComing.getString(R.string.waiting))
            val s = CancelFeeCallback(carComing)
            val task = CancellationFee(s)
            task.executeOnExecutor(Executors.newSingleThreadExecutor(),
                CancellationFee.FeeRequest(carComing.dispatchState!!.bookWid, "", ""))
            return
        }

        val f: TaxiApp = carComing.app
        // The app and callback are set on the task before it runs, because the task has no
        // constructor for them.
        val checkTask = CancelCheckTask()
        checkTask.app = f
        checkTask.callback = CancelReasonCallback(carComing)
        val params = CancelCheckTask.Params()
        // work must be non-null at this point. Its workId is the only parameter the cancel check
        // sends.
        params.workId = carComing.work!!.workId
        checkTask.executeOnExecutor(Executors.newSingleThreadExecutor(), params)
    }

    /**
     * Receives the CancelCheckTask result, closes the progress dialog, and builds the
     * confirm-cancel dialog. A null result, a result that is not OK, or an empty code leaves no
     * dialog, only the closed progress dialog.
     */
    class CancelReasonCallback(@JvmField val carComing: CarComing) : ResultCallback5<Any?> {
        override fun onResult(result: Any?) {
            // The result is cast without a check, so a result of another type throws
            // ClassCastException.
            val response = result as CancelCheckTask.Result?
            DialogHelper.dismissProgressDialog()
            if (response != null) {
                val code = response.code
                if (response.isOk && code.isNotEmpty()) {
                    // ConfirmCancelListener and ConfirmCancelIfEarlyListener later read cancelId
                    // from this stored result, so it must be kept before the dialog can be
                    // clicked.
                    carComing.cancelCheckResult = response // keep response
                    // Prepare confirm cancel dialog

                    var ok_cancel = ""
                    // Each known code picks a message from loginInfo; any other code leaves the
                    // message empty. For example, BELOW_3MIN and NO_PENALTY both show
                    // cancelStopMsg, and they get the early-check dialog below.
                    if (code == "DRV_NOT_ARRIVE") {
                        ok_cancel = carComing.app.loginInfo.latecancelStopMsg
                    } else if (code == "BELOW_3MIN") {
                        ok_cancel = carComing.app.loginInfo.cancelStopMsg
                    } else if (code == "NO_PENALTY") {
                        ok_cancel = carComing.app.loginInfo.cancelStopMsg
                    } else if (code == "DRV_TOARRIVE_OR_ARRIVE") {
                        ok_cancel = carComing.app.loginInfo.lateCancelMsg
                    }

                    // The inflated view carries the chat-cancel button and is placed inside the
                    // dialog. The view is built the same way for both dialog variants.
                    val v = carComing.layoutInflater.inflate(R.layout.item_cancel_car_by_drv, null, false)
                    val cancelByDrvChatBtn = v.findViewById<View>(R.id.btn_cancel_car) as MtaxiButton
                    cancelByDrvChatBtn.setOnClickListener(CancelByDriverChatListener(carComing))
                    // Only DRV_TOARRIVE_OR_ARRIVE gets the confirm listener without a state check.
                    // Every other code confirms through ConfirmCancelIfEarlyListener, which can
                    // refuse the cancel.
                    if (carComing.cancelCheckResult!!.code == "DRV_TOARRIVE_OR_ARRIVE") {
                        carComing.cancelDialog = DialogHelper.createDialog(carComing, carComing.app.getString(R.string.slide_cancel_call), ok_cancel, null, false, 0, 0xf,
                            -0x1, false, v,
                            carComing.app.getString(R.string.call_car_no_cancel), DismissDialogListenerD(),
                            carComing.app.getString(R.string.car_coming_cancel_term_title),
                            OpenCancelTermListener(carComing),
                            carComing.app.getString(R.string.call_car_cancel), ConfirmCancelListener(carComing)
                        )
                    }
                    else {
                        carComing.cancelDialog = DialogHelper.createDialog(carComing, carComing.app.getString(R.string.slide_cancel_call), ok_cancel, null, false, 0, 0xf,
                            -0x1, false, v,
                            carComing.app.getString(R.string.call_car_no_cancel), DismissDialogListenerG(),
                            carComing.app.getString(R.string.car_coming_cancel_term_title),
                            OpenCancelTermListenerB(carComing),
                            carComing.app.getString(R.string.call_car_cancel), ConfirmCancelIfEarlyListener(carComing)
                        )
                    }
                }
            }
        }
    }
}
