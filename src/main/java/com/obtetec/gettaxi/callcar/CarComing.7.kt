package com.obtetec.gettaxi.callcar

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.chatting.item.ChatMsgButton
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.data.DispatchState
import com.obtetec.gettaxi.data.PayState
import com.obtetec.gettaxi.data.Work
import com.obtetec.gettaxi.view.MtaxiButton
import java.util.ArrayList
import java.util.concurrent.Executors
import unnamed.AdAdapter
import unnamed.AppSession
import unnamed.BaseActivity
import unnamed.CancelWorkTask
import unnamed.DialogHelper
import unnamed.MapProvider
import unnamed.NoMeterAlertManager
import unnamed.NoMeterLogger

/**
 * Screen shown while a dispatched car is on its way; it reacts to map camera movement and shows
 * fare, tip and no-meter prompts for the current work.
 */
class CarComing : AppSession(), MapProvider.CameraListener, MapProvider.MapListener {

    @JvmField var carNumberText: TextView? = null
    @JvmField var carModelText: TextView? = null
    @JvmField var couponContainer: View? = null
    @JvmField var carImage: ImageView? = null
    @JvmField var adAdapter: AdAdapter? = null
    @JvmField var work: Work? = null
    @JvmField var dispatchState: DispatchState? = null
    @JvmField var payState: PayState? = null
    @JvmField var statusHandler: StatusHandler? = null
    @JvmField var callButton: MtaxiButton? = null
    @JvmField var lastUpdateTime: Long = 0
    @JvmField var lastRefreshTime: Long = 0
    @JvmField var chatButton: ChatMsgButton? = null
    @JvmField var confirmButton: MtaxiButton? = null
    @JvmField var scrollView: NestedScrollView? = null
    @JvmField var destinationLocked: Boolean = false
    @JvmField var refreshPending: Boolean = false
    @JvmField var offsetButton: MtaxiButton? = null
    @JvmField var statusText: TextView? = null
    @JvmField var cancelAllowed: Boolean = false
    @JvmField var prefs: SharedPreferences? = null

    /**
     * Refreshes the coupon, tip and offset views from payState and dispatchState; does nothing
     * until payState is set.
     */
    fun updateFareViews() {
        if (payState == null) return
        val twdd0 = dispatchState?.isTwdd ?: false
        val couponTitle = payState?.couponTitle
        // For TWDD dispatches any non-empty coupon title is shown; otherwise a coupon is shown
        // only when there is no preFare.
        val showTwddCoupon = twdd0 && (couponTitle?.isNotEmpty() ?: false)
        if (showTwddCoupon) {
            carNumberText!!.text = app.getString(R.string.car_coming_coupon).replace("@coupon", couponTitle!!)
            carNumberText!!.visibility = View.VISIBLE
            couponContainer!!.visibility = View.VISIBLE
        } else {
            val hasPct = couponTitle?.isNotEmpty() ?: false
            if (payState != null && hasPct && dispatchState != null && dispatchState!!.preFare == null) {
                carNumberText!!.text = app.getString(R.string.car_coming_coupon).replace("@coupon", couponTitle!!)
                carNumberText!!.visibility = View.VISIBLE
                couponContainer!!.visibility = View.VISIBLE
            } else {
                carNumberText!!.visibility = View.GONE
            }
        }
        // A positive fixTip wins over tip: fixTip 50 and tip 20 gives 50, while fixTip 0 and tip
        // 20 gives 20.
        val tip = payState?.let { if (it.fixTip > 0) it.fixTip else it.tip } ?: 0
        if (payState != null && tip > 0) {
            val hasPre = dispatchState?.preFare != null
            val txt = if (hasPre)
                app.getString(R.string.call_car_confirm_tip_pre_fare).replace("@tips", tip.toString())
            else
                app.getString(R.string.call_car_confirm_tip).replace("@tips", tip.toString())
            carModelText!!.text = txt
            carModelText!!.visibility = View.VISIBLE
        } else {
            carModelText!!.visibility = View.GONE
        }
        // payState is non-null here because of the return at the top; the offset button stays
        // hidden for TWDD dispatches.
        offsetButton!!.visibility = if (payState!!.isOffsetEnable && dispatchState?.isTwdd != true) View.VISIBLE else View.GONE
    }

    override fun onCameraMoveStarted(msgType: Int) {
        // The ad list is collapsed only when it has items and is both expandable and currently
        // expanded.
        if (adAdapter != null && adAdapter!!.itemCount > 0 && adAdapter!!.expandable && adAdapter!!.expanded) {
            adAdapter!!.setExpanded(false)
        }

        // These overlay views are hidden while the user moves the map.
        carImage!!.visibility = View.INVISIBLE
        statusText!!.visibility = View.INVISIBLE
        callButton!!.visibility = View.INVISIBLE
    }

    fun updateDestinationIcon(addresses: ArrayList<Address>?) {
        // A locked destination or a null list leaves the icon untouched.
        if (destinationLocked || addresses == null) return

        // Glide rejects a destroyed activity, so the load is skipped then, but the visibility
        // below is still applied.
        if (!isActivityDestroyed) {
            val destIcon = if (app.localeStr.contains("zh")) R.raw.edit_dest else R.raw.edit_dest_en
            Glide.with(this)
                .load(destIcon)
                .into(carImage!!)
        }
        // The edit icon appears only when there is exactly one address.
        carImage!!.visibility = if (addresses.size == 1) View.VISIBLE else View.GONE
    }

    fun showNoneMeterAlert(destination: String) {
        // Set before any early return, so it applies even when the prompt is skipped.
        cancelAllowed = true

        val workId = work!!.workId
        // Remembers per work which destination was already answered
        val ackKey = "noneMeterAck_$workId"
        val ackDest = prefs?.getString(ackKey, null)
        val __hadDlg = BaseActivity.activeDialog != null
        val __showing = BaseActivity.activeDialog?.isShowing == true
        NoMeterLogger.log("NoMeterAlert", "CarComing.showNoneMeterAlert destination=$destination ack=$ackDest alert=$__hadDlg showing=$__showing")
        // Only a non-empty destination already acknowledged for this work suppresses the prompt;
        // an empty destination is never skipped here.
        if ((destination.isNotEmpty() && prefs?.getString(ackKey, null) == destination)) {
            NoMeterLogger.log("NoMeterAlert", "略過:已回應過同一下車地")
            return
        }

        var message = if (destination.isNotEmpty()) {
            // With a destination, dispatchState.preFare must be non-null or this throws.
            app.getString(R.string.call_car_pre_fare_alert_title).replace("@fare", dispatchState!!.preFare!!.fare.toString())
        } else {
            app.getString(R.string.car_coming_none_meter)
        }

        if (destination.isNotEmpty()) {
            // Only one dialog is shown at a time; if another is active, nothing is acknowledged
            // and a later call can prompt again.
            if (BaseActivity.activeDialog == null) {
                    NoMeterLogger.log("NoMeterAlert", "有下車地,只跳定價確認不響")
                    val ok = app.getString(R.string.car_coming_none_meter_msg)
                    BaseActivity.activeDialog = DialogHelper.showDialog(this, message,
                        ok.replace("@destination", destination),
                        app.getString(R.string.agree),
                        DialogInterface.OnClickListener { dialog, _ ->
                            NoMeterAlertManager.getInstance().stop()

                            // Agreeing stores the destination under ackKey, so the same
                            // destination is not asked again for this work.
                            app.isPending = true
                            prefs?.edit()?.putString(ackKey, destination)?.apply()
                            dialog.dismiss()
                        },
                        app.getString(R.string.car_coming_addr_enter_n_disagree),
                        DialogInterface.OnClickListener { dialog, _ ->
                            NoMeterAlertManager.getInstance().stop()

                            dialog.dismiss()

                            val asyncExe = CancelWorkTask(app, this@CarComing, cancelResultCallback)
                            asyncExe.executeOnExecutor(Executors.newSingleThreadExecutor(), work!!.workId, "1", "0")

                            // Sets an inhibit deadline one hour ahead (60 * 60 * 1000 = 3,600,000
                            // ms), computed in Long.
                            prefs!!.edit().putLong("nometer_inhibit_time", System.currentTimeMillis() + 60L * 60L * 1000).apply()
                            prefs?.edit()?.putString(ackKey, destination)?.apply()
                        })
            }
        } else {
                // Jumpstart calls get no no-meter prompt at all.
                if (dispatchState?.serviceFee != null && "jumpstart" == dispatchState!!.serviceFee!!.callFlag) {
                    NoMeterLogger.log("NoMeterAlert", "略過:jumpstart")
                } else if (BaseActivity.activeDialog == null) {
                    val title = app.getString(R.string.none_meter_notify_dest_title)
                    val msg = app.getString(R.string.none_meter_notify_dest_msg)
                    // The alert manager is started before the dialog appears and is stopped by the
                    // cancel button.
                    NoMeterAlertManager.getInstance().start(this, this, work!!.workId, title, msg)
                    BaseActivity.activeDialog = DialogHelper.showDialog(this, message,
                        app.getString(R.string.car_coming_off_addr_enter_n_msg),
                        app.getString(R.string.car_coming_off_addr_enter_n_edit_destination),
                        DialogInterface.OnClickListener { dialog, _ ->
                            hideKeyboard()

                            val intent = Intent(this@CarComing, AutocompleteAddress::class.java)

                            val b = Bundle()
                            b.putSerializable("point", dispatchState!!.point)
                            b.putSerializable("address", null)
                            // Targets the last point, so dispatchState.point must be non-empty.
                            b.putInt("target", dispatchState!!.point!!.size - 1)
                            b.putString("title", app.getString(R.string.address_edit_title))
                            b.putString("mode", "NoneMeter")
                            b.putSerializable("payState", payState)
                            intent.putExtras(b)
                            // Request code 5 tags the result of the address edit.
                            startActivityForResult(intent, 5)

                            dialog.dismiss()
                        },
                        app.getString(R.string.car_coming_addr_enter_n_disagree),
                        DialogInterface.OnClickListener { dialog, _ ->
                            NoMeterAlertManager.getInstance().stop()

                            dialog.dismiss()

                            val asyncExe = CancelWorkTask(app, this@CarComing, cancelResultCallback)
                            asyncExe.executeOnExecutor(Executors.newSingleThreadExecutor(), work!!.workId, "1", "0")

                            prefs!!.edit().putLong("nometer_inhibit_time", System.currentTimeMillis() + 60L * 60L * 1000).apply()
                            prefs?.edit()?.putString(ackKey, destination)?.apply()
                        })
                }
            }

        // Runs one second later in every branch, including when the prompt was skipped.
        Handler().postDelayed({ alignMapToSheet() }, 1000)
    }

}
