package com.obtetec.gettaxi.twdd

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.energyworldlmited.save.R
import com.evnonix.sdk.TwddKmmApiClient
import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.asynctask.WorkIdCancelTask
import com.obtetec.gettaxi.bean.PayCardBean
import com.obtetec.gettaxi.bean.TwddCancelReason
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.data.PayMethod
import com.obtetec.gettaxi.view.MtaxiButton
import kotlinx.coroutines.launch
import unnamed.CancelMatchCallback2
import unnamed.DialogHelper
import unnamed.DispatchCallback
import unnamed.JsonErrorThrower
import java.util.concurrent.Executors

/**
 * Shown while a TWDD driver is being matched: the route and the pay method, and a cancel button.
 * wid is null until the dispatch answer names the work. Cancelling asks for a reason on
 * TWDDCancelReasonFragment (the dialog hides meanwhile and comes back on its back button).
 */
class TWDDDispatchDialog(
    @JvmField val activity: TWDDActivity,
    @JvmField val app: TaxiApp,
    @JvmField var wid: String?,
    @JvmField val placeList: ArrayList<Address>,
    @JvmField val payMethod: PayMethod,
    @JvmField val creditCard: PayCardBean?
) : Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar) {

    lateinit var btnCancel: MtaxiButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_twdd_dispatch)
        // Back and outside taps cannot dismiss the dialog; leaving the match goes through the
        // cancel button.
        setCancelable(false)
        val textOrigin = findViewById<TextView>(R.id.text_origin)
        val textDestination = findViewById<TextView>(R.id.text_destination)
        val textPayMethod = findViewById<TextView>(R.id.text_paymethod)
        btnCancel = findViewById<MtaxiButton>(R.id.btn_cancel)
        // The first place is the origin and the last is the destination, so a single place shows
        // no destination. An empty locale name falls back to the plain display.
        textOrigin.text = placeList.firstOrNull()?.let { it.localeDisplay.ifEmpty { it.display } } ?: ""
        textDestination.text = if (placeList.size > 1) placeList.last().let { it.localeDisplay.ifEmpty { it.display } } else ""
        textPayMethod.text = payMethod.title ?: ""
        btnCancel.setOnClickListener { askCancelReason() }
    }

    /**
     * Before the work has an id there is nothing to cancel on the server, so the tap is ignored.
     */
    fun askCancelReason() {
        // Read once, so the reason callback keeps this id even if wid is changed later.
        val workId = wid
        if (workId.isNullOrEmpty()) return
        // Disabled while the reasons load, so a second tap cannot start a second request.
        btnCancel.isEnabled = false
        DialogHelper.showProgressDialog(activity, activity.getString(R.string.waiting))
        activity.lifecycleScope.launch {
            val result = TwddKmmApiClient().getCancelReasons()
            // Progress and button are restored before either branch runs, so a failure leaves the
            // dialog usable.
            DialogHelper.dismissProgressDialog()
            btnCancel.isEnabled = true
            result.onSuccess { data ->
                val fragment = TWDDCancelReasonFragment()
                // Each reason's id is its position in the server's list, starting at 0.
                fragment.reasons = ArrayList(data.reasons.mapIndexed { index, text -> TwddCancelReason(index, text) })
                fragment.setOnBackPressedListener(JsonErrorThrower(this@TWDDDispatchDialog))
                fragment.setOnReasonSelectedListener(DispatchCallback(this@TWDDDispatchDialog, workId))
                // Hidden, not dismissed, so this same dialog can be shown again when the reason
                // page goes back.
                hide()
                activity.replaceFragment(fragment, "twddCancelReason", true)
            }.onFailure { error ->
                DialogHelper.showDialogForResult(activity, app.getString(R.string.note),
                    error.message ?: app.getString(R.string.data_error), app.getString(R.string.ok), null)
            }
        }
    }

    companion object {
        /**
         * Cancels the work on the server with the chosen reason; the answer reaches
         * CancelMatchCallback2. The cancel button stays disabled while the request runs.
         */
        @JvmStatic
        fun handleReasonSelected(dialog: TWDDDispatchDialog, wid: String?, reason: Int) {
            dialog.btnCancel.isEnabled = false
            DialogHelper.showProgressDialog(dialog.activity, dialog.activity.getString(R.string.waiting))
            // If starting the task throws, the progress is dismissed and the button re-enabled, so
            // the user can try again.
            try {
                // Each cancel gets a new single-thread executor. A null wid is sent as an empty
                // string.
                WorkIdCancelTask(dialog.app, CancelMatchCallback2(dialog, wid))
                    .executeOnExecutor(Executors.newSingleThreadExecutor(),
                        WorkIdCancelTask.CancelParams(wid ?: "", reason))
            } catch (e: Exception) {
                DialogHelper.dismissProgressDialog()
                e.printStackTrace()
                dialog.btnCancel.isEnabled = true
            }
        }
    }
}
