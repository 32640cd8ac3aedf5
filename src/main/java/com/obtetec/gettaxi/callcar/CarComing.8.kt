package com.obtetec.gettaxi.callcar

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.energyworldlmited.save.R
import com.google.android.gms.maps.model.LatLng
import com.obtetec.gettaxi.chatting.item.ChatMsgButton
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.data.CarInfo
import com.obtetec.gettaxi.data.DispatchState
import com.obtetec.gettaxi.data.PayState
import com.obtetec.gettaxi.data.PreFare
import com.obtetec.gettaxi.data.Work
import com.obtetec.gettaxi.view.MtaxiButton
import java.util.ArrayList
import java.util.concurrent.Executors
import unnamed.AdAdapter
import unnamed.AppSession
import unnamed.AppUtils
import unnamed.ClientHolder
import unnamed.DialogHelper
import unnamed.DialogTracker
import unnamed.ExtraPointsTask
import unnamed.LocationUtils
import unnamed.MapUtils
import unnamed.MarkerFactory
import unnamed.MarkerItem
import unnamed.MarkerSpec
import unnamed.NoMeterLogger
import unnamed.RefreshHelper
import unnamed.ResultCallback5
import unnamed.StoreSigningTask
import unnamed.WorkDao

/**
 * 車輛前來途中畫面
 *   顯示訂單內容及車輛資訊
 */
class CarComing : AppSession(), MarkerFactory.MapListener, MarkerFactory.MarkerListener {

    var dispatchState: DispatchState? = null
    var payState: PayState? = null
    var carInfo: CarInfo? = null

    var arriveDialog: Dialog? = null

    var clientHolder: ClientHolder? = null

    var work: Work? = null

    var adAdapter: AdAdapter? = null

    var refreshHelper: RefreshHelper? = null

    var scrollView: NestedScrollView? = null

    var callCsButton: MtaxiButton? = null
    var cancelButton: MtaxiButton? = null
    var map: MarkerFactory? = null
    var etaLayout: LinearLayout? = null
    var infoLayout: LinearLayout? = null

    var cancelButton2: MtaxiButton? = null
    var chatButton2: ChatMsgButton? = null

    var bookingShown: Boolean = false
    var cancelAllowed: Boolean = false
    var arriveNotified: Boolean = false
    var mapReady: Boolean = false
    var chatShown: Boolean = false
    var paused: Boolean = false

    var lastUpdateTime: Long = 0
    var lastRefreshTime: Long = 0

    var guideMarker: MarkerItem? = null
    var mGuideSize: Int = 0
    var savedPreFare: PreFare? = null

    var prefs: SharedPreferences? = null
    val handler = Handler()

    fun showArriveDialog() {
        if (dispatchState != null && dispatchState!!.isNearFlag) {
            // This preference key is fixed, not built with buildPrefKey, so once it is set the
            // dialog is suppressed for every later work too.
            val isCarArriveRequest = prefs!!.getBoolean("isCarArriveRequest", false)
            if (isCarArriveRequest) {
                return
            }

            var readOnly = false
            if (app!!.workCache.get(app!!.currentWork!!.workId) != null) {
                readOnly = app!!.workCache.get(app!!.currentWork!!.workId)!!.dispatchState.readOnly == "1"
            }
            if (readOnly) {
                return
            }

            // The dialog never stacks on top of itself or on any other tracked dialog.
            if (arriveDialog != null && arriveDialog!!.isShowing) {
                return
            }
            if (DialogTracker.activeDialog != null && DialogTracker.activeDialog!!.isShowing) {
                return
            }

            val mainMsg = if (app!!.loginInfo!!.arriveAlertMsg != null && app!!.loginInfo!!.arriveAlertMsg!!.isNotEmpty()) {
                app!!.loginInfo!!.arriveAlertMsg
            } else {
                app!!.getString(R.string.car_coming_on_way_alert_msg)
            }
            arriveDialog = DialogHelper.showDialogForResult(this@CarComing,
                    app!!.getString(R.string.car_coming_arrive_dialog_title),
                    mainMsg!!,
                    app!!.getString(R.string.iknow),
                    { d, _ ->
                        alignMapToSheet()
                        // Only this button and the cancel-term button set the flag. Contacting the
                        // driver leaves it unset, so the dialog can appear again.
                        prefs!!.edit().putBoolean("isCarArriveRequest", true).apply()
                        d.dismiss()
                    },
                    app!!.getString(R.string.car_coming_arrive_dialog_contact_drv),
                    { _, _ ->
                        alignMapToSheet()
                        openChat(null)
                    },
                    app!!.getString(R.string.car_coming_cancel_term_title)
            ) { d, _ ->
                alignMapToSheet()
                prefs!!.edit().putBoolean("isCarArriveRequest", true).apply()
                // The dialog is dismissed only when the term link is non-empty. Otherwise it stays
                // open.
                if (app!!.getString(R.string.car_coming_cancel_term) != null &&
                        app!!.getString(R.string.car_coming_cancel_term).isNotEmpty()) {
                    val openLink = Intent(Intent.ACTION_VIEW)
                    openLink.data = Uri.parse(app!!.getString(R.string.car_coming_cancel_term))
                    openLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    openLink.setPackage("com.android.chrome")
                    startActivity(openLink)
                    d.dismiss()
                }
            }
        }
    }

    fun showArriveInfoWindow() {
        if (map == null) {
            return
        }

        var mOrigin: LatLng? = null
        if (dispatchState != null && dispatchState!!.origin != null) {
            mOrigin = dispatchState!!.origin!!.location
        }

        // The old marker is removed before the guard below. If the guard fails, no guide marker is
        // left on the map.
        if (guideMarker != null) {
            guideMarker!!.remove()
            guideMarker = null
        }

        if (mOrigin != null && carInfo != null && work != null) {
            // The two branches treat the boundary differently. For Twdd orders, a reported
            // distance of exactly 0.2 still shows the duration. For other orders, a computed
            // distance of exactly 200 already shows "arrive soon".
            var minute = if (dispatchState!!.isTwdd) {
                if (dispatchState!!.distance < 0.2) {
                    app!!.getString(R.string.car_coming_arrive_soon)
                } else {
                    durationText
                }
            }
            else {
                val distance: Double = LocationUtils.distanceBetween(mOrigin!!, carInfo!!.location)
                if (distance > 200) {
                    durationText
                } else {
                    app!!.getString(R.string.car_coming_arrive_soon)
                }
            }

            // Work state overrides the distance text. isBaby then blanks it, but the empty string
            // is not null, so the time layout stays visible.
            when (work!!.getState()) {
                3 -> minute = app!!.getString(R.string.car_coming_arrive)
                4 -> minute = app!!.getString(R.string.car_coming_hurry)
            }
            if (dispatchState!!.isBaby) {
                minute = ""
            }

            val limit = 6
            val layout_arrive_time: LinearLayout

            //計算estimate time layout view
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val arrive2View = inflater.inflate(R.layout.carcoming_info_window, null)
            layout_arrive_time = arrive2View.findViewById(R.id.layout_arrive_time) as LinearLayout
            val text_arrive_time = arrive2View.findViewById(R.id.text_arrive_time) as TextView
            val text_address = arrive2View.findViewById(R.id.text_address) as TextView
            val img_guide = arrive2View.findViewById(R.id.img_guide) as ImageView

            if (minute != null) {
                if (minute.length > limit) {
                    var hasAlphabet = false
                    // Only ASCII letters count, so text made only of non-ASCII characters is
                    // wrapped. A single Latin letter anywhere keeps the whole text on one line.
                    minute.asSequence().filter { it < ASCII_LIMIT && it.isLetter() }.forEach { hasAlphabet = true }
                    //沒有英文字母的預估時間才自動換行
                    if (!hasAlphabet) {
                        // Splits into the fewest lines of at most limit characters, then evens
                        // them out. For 14 characters, split = (14+5)/6 = 3 and splitSize =
                        // (14+2)/3 = 5, giving lines of 5, 5 and 4 instead of 6, 6 and 2.
                        val split = (minute.length + limit - 1) / limit
                        val splitSize = (minute.length + split - 1) / split
                        minute = minute.chunked(splitSize).joinToString("\n")
                    }
                }
                text_arrive_time.text = minute
                layout_arrive_time.visibility = View.VISIBLE
            } else {
                layout_arrive_time.visibility = View.GONE
            }
            text_address.text = dispatchState!!.origAddr

            //有導引網址，或目前位置與上車點的距離在設定範圍內，則顯示導引圖示
            img_guide.visibility = if (dispatchState!!.guideUrl.isNotEmpty()) {
                View.VISIBLE
            } else {
                if (AppUtils.isGpsEnabled(this) && LocationUtils.currentLocation(this) != null &&
                        LocationUtils.distanceBetween(dispatchState!!.origPosition, LocationUtils.currentLocation(this)) >
                        app!!.loginInfo!!.guideMinDistance!! && LocationUtils.distanceBetween(dispatchState!!.origPosition, LocationUtils.currentLocation(this)) <
                        app!!.loginInfo!!.guideMaxDistance!!) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            // A MeasureSpec of 0 is UNSPECIFIED, so the detached view measures to its content
            // size. The layout call then gives it the bounds that draw() needs.
            arrive2View.measure(0, 0)
            arrive2View.layout(0, 0, arrive2View.measuredWidth, arrive2View.measuredHeight)
            arrive2View.buildDrawingCache()

            //arrive2View to bitmap
            val arriveBitmap = Bitmap.createBitmap(arrive2View.measuredWidth, arrive2View.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(arriveBitmap)
            canvas.drawColor(-1, PorterDuff.Mode.SRC_IN)
            val bgDrawable = arrive2View.background
            bgDrawable?.draw(canvas)
            arrive2View.draw(canvas)
            mGuideSize = arriveBitmap.width

            guideMarker = map?.createMarker(MarkerSpec().apply {
                icon = MapUtils.fromBitmap(arriveBitmap)
                position = mOrigin
                alpha = 1f
            })
            if (guideMarker != null) {
                guideMarker!!.setGuideUrl(dispatchState!!.guideUrl)
            }
        }
    }

    /**
     * The fare counts as known when a negotiated price exists or the service fee is fixed.
     */
    fun isFareResolved(): Boolean = getNegoPrice() != null || dispatchState?.isServiceFeeFixed == true

    /**
     * When the work has no id or an empty one, the instance's identity hash is used. The key is
     * then unique to this activity object and is not found again by a new instance.
     */
    fun buildPrefKey(s: String?): String {
        val workId = work?.workId?.takeIf { it.isNotEmpty() }
                ?: System.identityHashCode(this).toString()
        return "CarComing_" + s + "_" + workId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CHANGE_POINT -> {
                if (resultCode == Activity.RESULT_OK) {
                    val point = data!!.getSerializableExtra("point") as ArrayList<Address>

                    val preFare = data.getSerializableExtra("pre_fare") as PreFare?

                    val isCancel = data.getBooleanExtra("isCancel", false)
                    // Cancel takes priority. The returned points and fare are ignored and the
                    // cancel button's own handler runs.
                    if (isCancel) {
                        cancelButton2!!.performClick()
                        return
                    }

                    // Redraws from the work's current points. The new list is stored only after
                    // the task succeeds.
                    updateDestinationIcon(work!!.dispatchState.point)

                    // The new fare is stored in memory and in WorkDao before the server confirms
                    // the point change.
                    if (preFare != null) {
                        dispatchState!!.preFare = preFare
                        updatePriceView()

                        // update local work fare
                        val workDao = WorkDao(this)
                        workDao.open()
                        workDao.updateFare(work!!.workId, preFare)
                        workDao.close()
                    }


                    // The work had a fare but none came back, so the change stops here and
                    // ExtraPointsTask is never started.
                    if (work!!.dispatchState.preFare != null && preFare == null) {
                        val positiveListener = DialogDismissOnClickListener()
                        DialogHelper.showDialogForResult(this,
                                app!!.getString(R.string.note),
                                app!!.getString(R.string.car_coming_update_point_fail),
                                app!!.getString(R.string.ok),
                                positiveListener)
                        return
                    }

                    DialogHelper.showProgressDialog(this, getString(R.string.waiting))
                    // The callback gets null on a network error and false when the change is
                    // refused. Points are applied locally only on true.
                    ExtraPointsTask(app,
                            ResultCallback5<Boolean?> {
                                DialogHelper.dismissProgressDialog()
                                when {
                                    it == null -> {
                                        // 網路錯誤
                                        DialogHelper.showDialogForResult(this@CarComing,
                                                app!!.getString(R.string.note),
                                                app!!.getString(R.string.no_resp),
                                                app!!.getString(R.string.ok),
                                                DismissDialogListener())
                                    }
                                    !it -> {
                                        // 更換失敗
                                        DialogHelper.showDialogForResult(this,
                                                app!!.getString(R.string.note),
                                                app!!.getString(R.string.car_coming_update_point_fail),
                                                app!!.getString(R.string.ok),
                                                DismissDialogListenerB())
                                    }
                                    else -> {
                                        dispatchState!!.point = point
                                        refreshWork()
                                        refreshCarStatus()

                                        // 如果有簽單號,也要更新簽單號的上下車地點
                                        if (payState != null && payState!!.paymethod == 4 &&
                                                payState!!.signing != null && dispatchState != null) {
                                            StoreSigningTask(null).executeOnExecutor(Executors.newSingleThreadExecutor(),
                                                    StoreSigningTask.SigningParams(work!!.workId,
                                                            payState!!.signing.signingNo, point))
                                        }
                                    }
                                }
                            }).executeOnExecutor(Executors.newSingleThreadExecutor(),
                            ExtraPointsTask.FixFareParams(work!!.workId, point, preFare))
                }
            }
            REQUEST_DESTINATION -> if (dispatchState != null) {
                updateDestinationIcon(dispatchState!!.point)
            }
            REQUEST_BOOKING -> {
                // The cancel flow is triggered first, but status and work are refreshed either
                // way.
                if (data != null && data.hasExtra("isDisagree")) {
                    cancelButton2!!.performClick()
                }
                refreshCarStatus()
                refreshWork()
                if (work?.workId?.isNotEmpty() == true && !isFinishing) {
                    if (!(work!!.dispatchState != null && work!!.getState() ==
                                    100) && (data == null || !data.hasExtra("isDisagree"))) {
                        // A car without a meter and with no fare yet gets the alert again. Work
                        // state 100 and a disagree result skip this.
                        if (dispatchState != null && dispatchState!!.preFare == null && !isFareResolved()) {
                            if (carInfo?.meter == CarInfo.METER_NONE) {
                                NoMeterLogger.log("NoMeterAlert", "CarComing從AutocompleteAddress返回仍無下車地,重新提示")
                                // The tracked dialog is cleared so the re-prompt is not blocked by
                                // the check that showArriveDialog also applies.
                                DialogTracker.activeDialog = null
                                showNoneMeterAlert("")
                            }
                        }
                    }
                }
            }
            REQUEST_CHAT -> run { chatButton2!!.clearAnimation() }
        }
    }

    companion object {
        private const val REQUEST_CHANGE_POINT = 1
        private const val REQUEST_DESTINATION = 2
        private const val REQUEST_BOOKING = 5
        private const val REQUEST_CHAT = 6

        private const val ASCII_LIMIT = '\u0080'
    }
}
