package com.obtetec.gettaxi.callcar

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.energyworldlmited.save.R
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obtetec.gettaxi.asynctask.WorkIdCancelTask
import com.obtetec.gettaxi.chatting.activity.ChatActivity
import com.obtetec.gettaxi.chatting.item.ChatMsgButton
import com.obtetec.gettaxi.data.CarInfo
import com.obtetec.gettaxi.data.DispatchState
import com.obtetec.gettaxi.data.PayState
import com.obtetec.gettaxi.data.PreFare
import com.obtetec.gettaxi.data.Work
import com.obtetec.gettaxi.view.MtaxiButton
import com.obtetec.util.AdapterLinearLayout
import com.obtetec.util.StrikeThroughSpanTextView
import java.util.concurrent.Executors
import kotlin.math.max
import unnamed.AdAdapter
import unnamed.AdPageScrollListener
import unnamed.AppSession
import unnamed.CameraUpdate
import unnamed.CancelCallTask
import unnamed.CancelMatchCallback
import unnamed.CancelResponse
import unnamed.ChatLoadTask
import unnamed.ClientHolder
import unnamed.DialogHelper
import unnamed.HistoryDao
import unnamed.LocationUtils
import unnamed.MapRoute
import unnamed.MarkerFactory
import unnamed.MarkerItem
import unnamed.MarkerSpec
import unnamed.MessageHub
import unnamed.RequestTicket
import unnamed.ResultCallback5
import unnamed.ServicePhoneCallback
import unnamed.StartupTasks
import unnamed.StatusLoader

class CarComing : AppSession(), MarkerFactory.MapListener, MarkerFactory.RouteListener {
    var statusText: TextView? = null
    var carNumberText: TextView? = null
    var carModelText: TextView? = null
    var carIdText: TextView? = null
    var addressText: TextView? = null
    var memoText: TextView? = null
    var fareText: TextView? = null
    var distanceInfoText: TextView? = null
    var arriveTimeText: TextView? = null
    var payHintText: TextView? = null
    var foundTimeView: TextView? = null
    var driverRatingText: TextView? = null
    var carInfoText: TextView? = null
    var taskIdText: TextView? = null
    var advPaySuccessText: TextView? = null
    var fareText2: TextView? = null
    var originalFareText: StrikeThroughSpanTextView? = null
    var carImage: ImageView? = null
    var viewPager: ViewPager2? = null
    var adAdapter: AdAdapter? = null
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var actionScroll: HorizontalScrollView? = null
    var pointLayout: LinearLayout? = null
    var actionLayout: LinearLayout? = null
    var etaLayout: LinearLayout? = null
    var cancelLayout: LinearLayout? = null
    var arriveTimeLayout: LinearLayout? = null
    var adapterLayout: AdapterLinearLayout? = null
    var mapFragment: SupportMapFragment? = null
    var work: Work? = null
    var carInfo: CarInfo? = null
    var carIconDescriptor: ClientHolder? = null
    var requestTicket: RequestTicket? = null
    var mapOverlay: ClientHolder? = null
    var dispatchState: DispatchState? = null
    var bottomLayout: ConstraintLayout? = null
    var payState: PayState? = null
    var callButton: MtaxiButton? = null
    var dispatchTimer: DispatchRunnable2? = null
    var callCenterButton: MtaxiButton? = null
    var map: MarkerFactory? = null
    var changeButton: MtaxiButton? = null
    var carMarker: MapRoute? = null
    var chatButton: MtaxiButton? = null
    var lastDispatchMillis: Long = 0
    var carTypeView: MtaxiButton? = null
    var lastRefreshTime: Long = 0
    var actionButton: MtaxiButton? = null
    var lastUpdateTime: Long = 0
    var callDriverButton: MtaxiButton? = null
    var cameraUpdate: CameraUpdate? = null
    var cancelCallButton: MtaxiButton? = null
    var currentLatLng: LatLng? = null
    var cancelButton: MtaxiButton? = null
    var chatButton2: ChatMsgButton? = null
    var cancelButton2: MtaxiButton? = null
    var scrollView: NestedScrollView? = null
    var cancelCallHintButton: MtaxiButton? = null
    var mapReady = false
    var cancelButton3: MtaxiButton? = null
    var isPollingEnabled = false
    var callCenterHintButton: MtaxiButton? = null
    var paymentPending = false
    var callCenterButton2: MtaxiButton? = null
    var cancelAllowed = false
    var bottomButton: MtaxiButton? = null
    var confirmed = false
    var sideButton: MtaxiButton? = null
    var fareLoaded = false
    var menuButton: MtaxiButton? = null
    var bottomSheetVisible = false
    var stopPolling = false
    var bookingShown = false
    var prefs: SharedPreferences? = null
    var bankSettings: SharedPreferences? = null
    var statusResult: StatusLoader.Result? = null
    var carMarkerOverlay: MarkerItem? = null
    var iconSize = 0
    var preFare: PreFare? = null
    var adAutoScroller: AdPageScrollListener? = null
    var dialog: Dialog? = null
    var arriveDialog: Dialog? = null
    var confirmDialog: Dialog? = null
    var callCsDialog: Dialog? = null
    var cancelDialog: Dialog? = null
    var messageHub: MessageHub? = null
    var couponContainer: View? = null
    var destinationLocked = false
    var networkEnabled = false
    var guideMarker: MarkerItem? = null
    val handler = Handler()
    var autoRefresh = true
    val locationListener = CarLocationListener()

    val cancelResultCallback: ResultCallback5<CancelResponse.Payload?> =
        object : ResultCallback5<CancelResponse.Payload?> {
            // The result has three outcomes. "OK" ends the work and closes the screen, "CONFIRM"
            // asks the user to confirm the cancel, and any other status shows the error dialog. A
            // null result gets the same error dialog.
            override fun onResult(result: CancelResponse.Payload?) {
            if (result != null) {
                val status = result.status
                if ("OK" == status) {
                    // 取消成功：標記完成、清理、關閉頁面
                    val historyDao = HistoryDao(this@CarComing)
                    // The history record is marked completed before the pending work is cleared.
                    // Both use the same workId, so work must still be set here.
                    historyDao.open()
                    historyDao.markCompleted(work!!.workId)
                    historyDao.close()
                    clearPendingWork(work!!.workId)
                    // Without a known origin the screen finishes with a null bundle. Otherwise the
                    // origin, plus the destination when present, is handed back through
                    // finishWithResult.
                    if ((dispatchState == null) || (dispatchState!!.origin == null)) {
                        finishWithResult(null)
                    } else {
                        val finishBundle = Bundle()
                        finishBundle.putSerializable("origin_address", dispatchState!!.origin)
                        if (dispatchState!!.destination != null) {
                            finishBundle.putSerializable("destination_address", dispatchState!!.destination)
                        }
                        finishWithResult(finishBundle)
                    }
                } else if ("CONFIRM" == status) {
                    // The server's message is shown as is. Choosing confirm resubmits through
                    // SubmitTaskClickListener, and the other button just closes the dialog.
                    DialogHelper.showDialogForResult(this@CarComing,
                            app.getString(R.string.note),
                            result.message,
                            app.getString(R.string.call_car_cancel_confirm),
                            SubmitTaskClickListener(this@CarComing),
                            app.getString(R.string.call_car_no_cancel),
                            DialogCloseListener())
                } else {
                    // The "@phone" placeholder in the error text is replaced with the dispatch's
                    // service phone so the user can call customer service.
                    val errorText: String = app.getString(R.string.car_coming_cancel_call_error)
                    val servicePhone: String = work!!.dispatchState.servicePhone
                    DialogHelper.showDialogForResult(this@CarComing,
                            app.getString(R.string.note),
                            errorText.replace("@phone", servicePhone),
                            app.getString(R.string.slide_call_cs),
                            CarComingClickListener(this@CarComing),
                            app.getString(R.string.cancel),
                            DismissDialogListener4())
                }
            } else {
                val errorText: String = app.getString(R.string.car_coming_cancel_call_error)
                val servicePhone: String = work!!.dispatchState.servicePhone
                DialogHelper.showDialogForResult(this@CarComing,
                        app.getString(R.string.note),
                        errorText.replace("@phone", servicePhone),
                        app.getString(R.string.slide_call_cs),
                        CarComingButtonClickListener(this@CarComing),
                        app.getString(R.string.cancel),
                        DialogDismissListener2())
            }
        }
    }

    // 依上方重定位區塊與底部面板的遮蔽範圍調整地圖內距
    fun updateMapPadding() {
        if (map == null || mapFragment == null) return
        val mapView = mapFragment?.view ?: return
        // Before layout the height is 0 and the screen positions mean nothing, so padding is left
        // unchanged.
        if (mapView.height <= 0) return

        val mapLocation = IntArray(2)
        mapView.getLocationOnScreen(mapLocation)
        val mapTop = mapLocation[1]
        val mapBottom = mapTop + mapView.height

        var topPad = 0
        val retargetView = findViewById<View>(R.id.layout_retarget)
        if (retargetView != null && retargetView.visibility == View.VISIBLE && retargetView.height > 0) {
            val retargetLocation = IntArray(2)
            retargetView.getLocationOnScreen(retargetLocation)
            val retargetBottom = retargetLocation[1] + retargetView.height
            // Only the part of the retarget block that reaches below the map's top counts. A block
            // that ends above the map gives 0.
            topPad = max(0, retargetBottom - mapTop)
        }

        var bottomPad = 0
        val sheetView = if (scrollView?.parent is View) scrollView?.parent as View? else null
        val sheetPeekHeight = bottomSheetBehavior?.F() ?: 0
        // With no sheet parent, or a value of 0 or less, no bottom padding is applied.
        if (sheetView != null && sheetPeekHeight > 0) {
            val sheetLocation = IntArray(2)
            sheetView.getLocationOnScreen(sheetLocation)
            val sheetTop = sheetLocation[1]
            // The sheet shows only its bottom part, of the height given by bottomSheetBehavior, so
            // its visible top is sheetTop + height - that value. The overlap below that line
            // becomes bottom padding. Example: map bottom 2000, sheet top 1200, sheet height 900,
            // value 300 gives a visible top of 1800 and a padding of 200.
            bottomPad = max(0, mapBottom - (sheetTop + sheetView.height - sheetPeekHeight))
        }

        val maxPad = mapView.height / 2
        // The two paddings together may take at most half the map height, and bottom padding gives
        // way first. Example: height 1000 gives a cap of 500, so top 200 and bottom 400 become top
        // 200 and bottom 300. A top padding above the cap leaves bottom at 0 and is kept whole.
        if (topPad + bottomPad > maxPad) bottomPad = max(0, maxPad - topPad)

        map?.setPadding(0, topPad, 0, bottomPad)
    }

    fun notifyWork(content: String?, alarm: Boolean) {
        StartupTasks.sendMessage(work, content, alarm)
    }

    fun callService() {
        CancelCallTask(app, ServicePhoneCallback(this@CarComing, dispatchState!!.servicePhone)).executeOnExecutor(
                Executors.newSingleThreadExecutor(),
                CancelCallTask.Params(work!!.workId, 1))
    }

    fun initChat() {
        refreshWork()
        val emptyMsg = app.getString(R.string.car_coming_chatting_hint)
        if (chatButton2 != null) {
            chatButton2!!.updateChatMsgBtnHint(emptyMsg)
        }

        ChatLoadTask(object : ResultCallback5<Boolean> {
            override fun onResult(result: Boolean?) {
                // app.ready is only ever set to true here. A false result leaves it as it was.
                if (result!!) {
                    app.ready = true
                }
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor(),
                ChatLoadTask.Params(app.currentWork.workId))
    }

    fun refreshMapRoute(route: MapRoute?, sendRequest: Boolean) {
        if (map == null) return

        // clear() removes every map object, so the stored marker references are dropped to match.
        // The pickup marker, car marker and route are then redrawn.
        map?.clear()
        guideMarker = null
        if (carMarkerOverlay != null) {
            carMarkerOverlay = null
        }
        if (route != null && carInfo != null) {
            val from = dispatchState!!.origPosition
            // The route is drawn only when the car is more than 200 units of
            // LocationUtils.distance from the pickup point. A closer car gets markers but no route
            // line.
            if (LocationUtils.distance(from, carInfo!!.location) > 200.0) {
                this.map?.drawRoute(route)
            }
        }
        addMarkerAtPosition()
        if (sendRequest) {
            drawCarMarker()
        }

        // 在上車點加上標記
        val end = dispatchState?.origPosition
        // Only a latitude above 0.0 counts as a set pickup position. Anything else gets no pickup
        // marker and no arrive info window.
        if (map != null && end != null && end.latitude > 0.0) {
            val markerOptions = MarkerSpec()
            markerOptions.icon = mapOverlay
            markerOptions.position = end
            map!!.addMarker(markerOptions)

            showArriveInfoWindow()
        }

        // The camera is fitted only while autoRefresh is true, and the flag is then cleared. Later
        // refreshes keep the user's camera unless something sets the flag again.
        if (autoRefresh) {
            fitCameraToCar()
        }
        autoRefresh = false
    }

    companion object {
        @JvmStatic
        fun submitWorkTask(coming: CarComing, reason: String?, type: Int) {
            // The cancel button stays disabled while the task runs so the cancel cannot be sent
            // twice. It is re-enabled only if starting the task throws.
            coming.cancelButton!!.isEnabled = false
            DialogHelper.showProgressDialog(coming, coming.getString(R.string.waiting))
            try {
                WorkIdCancelTask(coming.app, CancelMatchCallback(coming))
                        .executeOnExecutor(Executors.newSingleThreadExecutor(),
                                WorkIdCancelTask.Params(reason, type))
            } catch (e: Exception) {
                // If the task fails to start, no callback will come. The progress dialog and
                // button state are restored here.
                DialogHelper.dismissProgressDialog()
                e.printStackTrace()
                coming.cancelButton!!.isEnabled = true
            }
        }

        // 跳表叫車且尚無預估車資、車輛有跳表時需以跳表計費
        @JvmStatic
        fun needsMeterFare(coming: CarComing): Boolean {
            // All three must hold: a meter dispatch, no pre-fare yet, and a car whose meter is not
            // METER_NONE. Any failing check returns false.
            if (coming.dispatchState!!.isMeterCallCar) {
                if (coming.dispatchState!!.preFare == null) {
                    if (coming.carInfo!!.meter != CarInfo.METER_NONE) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun openChat(coming: CarComing, message: String?) {
            val intent = Intent(coming, ChatActivity::class.java)
            val bundle = Bundle()
            val builder = StringBuilder()
            val info = coming.carInfo
            // Diversified cars get a title with only the car id. Other cars get carNo5, " | ",
            // then the car id.
            if (info != null && info.isDiversified) {
                builder.append(coming.app.getString(R.string.car_coming_car_no))
                builder.append(coming.carInfo!!.carId)
            } else {
                builder.append(coming.carInfo!!.carNo5)
                builder.append(" | ")
                builder.append(coming.app.getString(R.string.car_coming_car_no))
                builder.append(coming.carInfo!!.carId)
            }
            bundle.putString("title", builder.toString())
            // A non-empty booking wid takes priority over the current workId, so chat for a booked
            // ride uses the booking's id. The same test adds isBook and bookId below.
            val bookWid: String? = if (coming.dispatchState!!.bookWid != null
                    && coming.dispatchState!!.bookWid.length > 0) {
                coming.dispatchState!!.bookWid
            } else {
                coming.work!!.workId
            }
            bundle.putString("wid", bookWid)
            val mid: String? = if (coming.work!!.carInfo != null) {
                coming.work!!.carInfo.mid
            } else {
                null
            }
            bundle.putString("mid", mid)
            bundle.putString("msg", message)
            if (coming.dispatchState!!.bookWid != null && coming.dispatchState!!.bookWid.length > 0) {
                bundle.putBoolean("isBook", true)
                bundle.putString("bookId", coming.dispatchState!!.bookId)
            }
            intent.putExtras(bundle)
            // Request code 6 identifies the chat's result when it comes back to this activity.
            coming.startActivityForResult(intent, 6)
        }
    }
}
