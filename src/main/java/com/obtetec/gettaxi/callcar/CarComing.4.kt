package com.obtetec.gettaxi.callcar

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.energyworldlmited.save.R
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.obtetec.gettaxi.bean.AdvertisementDatas
import com.obtetec.gettaxi.chatting.item.ChatMsgButton
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.data.CarInfo
import com.obtetec.gettaxi.data.DispatchState
import com.obtetec.gettaxi.data.PayState
import com.obtetec.gettaxi.data.PreFare
import com.obtetec.gettaxi.data.Work
import com.obtetec.gettaxi.view.MtaxiButton
import com.obtetec.util.AdapterLinearLayout
import unnamed.AdAdapter
import unnamed.AdPageScrollListener
import unnamed.AppSession
import unnamed.CarArrivingTask
import unnamed.CarCancelTask
import unnamed.CarFinishTask
import unnamed.CarMarker
import unnamed.CarRequest
import unnamed.CarStateHelper
import unnamed.ChatManager
import unnamed.ChatStorage
import unnamed.CrashlyticsLogger
import unnamed.DispatchRunnable2
import unnamed.MarkerFactory
import unnamed.NoMeterLogger
import unnamed.PageIndicatorDecoration
import unnamed.ru1

// Excerpt of a larger class: this portion covers the resume flow, the ad carousel
// setup, and the checks for fares and meterless cars. Members it relies on that
// live in other excerpts are listed here, one signature per line:
//   fun notifyWork(s: String, z: Boolean)
//   fun initChat()
//   fun refreshCarStatus()
//   fun keepMarkerOnScreen()
//   fun requestRoute()
//   fun updateInfoViews()
//   fun alignMapToSheet()
//   fun updatePriceView()
//   fun updateChatButton()
//   fun updateFareViews()
//   fun showNoneMeterAlert(c: String)
//   fun showArriveDialog()
//   fun isFareResolved(): Boolean
//   fun updateArriveTime()
//   fun updateAdvPayVisibility()
class CarComing : AppSession(), MarkerFactory.MapListener, MarkerFactory.MapCallback {

    override fun onSessionResume() {
        val chatManager = ChatManager.getInstance()
        // An activity already registered with ChatManager is left in place.
        if ( chatManager.activity == null) {
            ChatManager.getInstance().activity = this
        }

        // Only states 2, 3 and 4 keep the tracking service running. State 9 stops it. A delayed
        // task is posted only when processState differs from the state, so resuming again in the
        // same state does not post it again.
        val resume = when (work!!.state) {
            // 座標追蹤
            2 -> {
                CarStateHelper.resetState()
                CarStateHelper.startTracking(CarComingService.isNearPickup(work!!))
                if (work!!.processState != 2) {
                    work!!.processState = 2
                }
                true
            }
            // 前往上車點
            3 -> {
                CarStateHelper.notifyCarInfo(work!!.carInfo, false)
                // In state 3 the arriving task also needs dispatchState to be present.
                if (work!!.processState != 3 && dispatchState != null) Handler().postDelayed(CarArrivingTask(this, 0), 2000)
                updateArriveTime()
                true
            }
            // 抵達上車點
            4 -> {
                CarStateHelper.notifyCarInfo(work!!.carInfo, true)
                if (work!!.processState != 4) {
                    Handler().postDelayed(CarCancelTask(this), 2000)
                }
                updateArriveTime()
                true
            }
            // 訂單已完成
            9 -> {
                stopService(Intent(this, CarComingService::class.java))
                CarStateHelper.stopTracking(this)
                if (work!!.processState != 9) {
                    Handler().postDelayed(CarFinishTask(this, 0),2000)
                }
                false
            }
            else -> false
        }

        // The info views are rebuilt when the car ID has fewer than 5 characters or the car is
        // diversified.
        if (carIdText!!.text.length < 5 || (carInfo != null && carInfo!!.isDiversified)) updateInfoViews()

        if (work!!.payState.offset != null) {
            // An offset that is missing or has an empty name shows the selection prompt.
            if (work!!.payState.offset!!.name.isNotEmpty()) {
                offsetButton!!.text = work!!.payState.offset!!.name
            } else {
                offsetButton!!.text = app.getString(R.string.slide_call_offset_select)
            }
        } else {
            offsetButton!!.text = app.getString(R.string.slide_call_offset_select)
        }
        updateAdvPayVisibility()

        if (!bottomSheetVisible) {
            alignMapToSheet()
        }

        // 顯示等待訊息
        if (dispatchState != null && dispatchState!!.isBaby) {
            statusText!!.text = app.getString(R.string.car_coming_baby_msg)
        } else {
            val origin = dispatchState!!.origin
            if (origin != null) {
                val addr = origin.name
                // The origin's name is preferred, with display used when the name is empty.
                val pickupAddr = if (addr.isNotEmpty()) {
                    origin.name
                } else {
                    origin.display
                }
                statusText!!.visibility = View.VISIBLE
                statusText!!.text = app.getString(R.string.car_coming_on_address).replace("@addr", pickupAddr!!)
            }
        }

        if (resume) {
            // A start that throws IllegalStateException is logged so the rest of resume still
            // runs.
            try {
                val intent = Intent(this,CarComingService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ru1.a.b(this, intent)
                } else {
                    startService(intent)
                }
            } catch (e: IllegalStateException) {
                CrashlyticsLogger.logMessages("startCarComingService")
            }
        }

        // A redo dispatch that is not currently dispatching only sets up chat and returns. This
        // skips binding, the fare checks, the dispatch timer, the status refresh and
        // super.onSessionResume().
        if (work != null && work!!.dispatchState != null && work!!.dispatchState.redoWid.isNotEmpty() && !app.isDispatching) {
            initChat()
            return
        }

        bindActivity(this)
        // Debug Log: 無錶車判斷
        if (carInfo?.meter == CarInfo.METER_NONE) {
            NoMeterLogger.log("NoMeterAlert",
                "CarComing無錶車判斷 isShowNoneMeterAlert=$cancelAllowed preFare=${dispatchState?.preFare != null} isFoundCarSoundCompleted=$bookingShown points=${dispatchState?.pointSummary()}")
        }
        if (dispatchState != null && dispatchState!!.preFare == null && !isFareResolved() && carInfo!!.meter != null) {
            // On resume the meterless path is also skipped while cancelAllowed is true.
            if (carInfo!!.meter == CarInfo.METER_NONE && !cancelAllowed) {
                val pointList = ArrayList<Address>()
                pointList.addAll(dispatchState!!.point)
                val iterator = pointList.iterator()
                while (iterator.hasNext()) {
                    if (!(iterator.next()).isVisible) {
                        iterator.remove()
                    }
                }

                if (dispatchState?.hasValidDestination() == true) {
                    requestRoute()
                } else {
                    showNoneMeterAlert("")
                }

            }
        }

        // 價格估計
        if (dispatchState != null && (dispatchState!!.preFare != null || getNegoPrice() != null)) {
            // The price view is updated only when etaLayout exists and is not currently shown.
            if (etaLayout != null && !etaLayout!!.isShown) {
                updatePriceView()
            }
        }
        updateFareViews()
        showArriveDialog()
        updateChatButton()
        // 進入聊天室
        if (carInfo != null && carInfo!!.carNo5 != null && carInfo!!.carNo5.isNotEmpty()) {
            ChatManager.getInstance().enterChatRoom(this,
                if (dispatchState != null && dispatchState!!.bookWid != null && dispatchState!!.bookWid.isNotEmpty()) {
                    dispatchState!!.bookWid
                } else work!!.workId
            )

            val room = ChatStorage.getChatRoomInfo(
                if (dispatchState != null && dispatchState!!.bookWid != null && dispatchState!!.bookWid.isNotEmpty()) {
                    dispatchState!!.bookWid
                } else work!!.workId
            )
            if (room != null && room.status != 0) {
                // This notice is shown once: the flag is persisted before notifying and is never
                // cleared here.
                if (!prefs!!.getBoolean("showBookToDispatchChat", false) && work!!.workId != null && dispatchState != null && dispatchState!!.book != null && dispatchState!!.book.isNotEmpty() ) {
                    prefs!!.edit().putBoolean("showBookToDispatchChat", true).apply()
                    notifyWork(app.getString(R.string.car_coming_booking_to_dispatch), false)
                }
            }
        }
        // 開始定時更新 Dispatch
        dispatchTimer = DispatchRunnable2(this, 0)
        // Dispatch polling starts 1000 ms after resume.
        handler.postDelayed(dispatchTimer!!, 1000)

        refreshCarStatus()

        super.onSessionResume()
    }

    fun sendRequest(request: CarRequest) {
        // Does nothing without a map. If sending fails, the failure is logged and the marker is
        // not kept on screen.
        val map = map ?: return
        try {
            map.send(request)
            keepMarkerOnScreen()
        } catch (ex: Exception) {
            CrashlyticsLogger.logDefault()
        }
    }

    /**
     * Returns null when the price is missing, unparsable or not above zero. For example, "0" and
     * "abc" give null, while "150" gives "150".
     */
    fun getNegoPrice(): String? = payState
        ?.nego
        ?.price
        ?.takeIf { (it.toDoubleOrNull() ?: 0.0) > 0 }

    fun onFoundCarSoundCompleted() {
        bookingShown = true
        // Debug Log: 無錶車判斷
        if (carInfo?.meter == CarInfo.METER_NONE) {
            NoMeterLogger.log("NoMeterAlert",
                "CarComing無錶車判斷 isShowNoneMeterAlert=$cancelAllowed preFare=${dispatchState?.preFare != null} isFoundCarSoundCompleted=$bookingShown points=${dispatchState?.pointSummary()}")
        }
        // This is the same meterless check as on resume, run once the sound finishes. The route or
        // the alert is shown only with no preFare, an unresolved fare and a car with METER_NONE.
        if (dispatchState == null || dispatchState!!.preFare != null || isFareResolved() || carInfo?.meter != CarInfo.METER_NONE)
            return

        if (dispatchState!!.hasValidDestination()) {
            requestRoute()
        } else {
            showNoneMeterAlert("")
        }
    }

    fun showAdvertisements() {
        app.adData.advertisements?.let { advs ->
            val adList = advs.filterNotNull()
                .filter { if (it.format == "video" && app.videoCache.isCached(it.url) == false) {
                    val layout: LinearLayout = findViewById(R.id.title_bar)
                    val videoView = VideoView(this)
                    videoView.setVideoPath(app.videoCache.getProxyUrl(it.url))
                    videoView.layoutParams = ConstraintLayout.LayoutParams(1, 1)
                    videoView.alpha = 0f
                    layout.addView(videoView)
                    false
                } else true }
                .toCollection(ArrayList()).let {
                    // The placeholder is used only on first setup. If an adapter already exists
                    // and nothing remains, the list stays empty and the current carousel is kept.
                    if (it.isEmpty() && adAdapter == null) AdvertisementDatas.defaultPlaceholder(this) else it
                }
            if (adList.isNotEmpty()) {
                // The old auto-scroller is stopped and unregistered, and every decoration is
                // removed, so that running this again does not stack scrollers or page indicators.
                adAutoScroller?.let { scroller ->
                    scroller.stop()
                    viewPager!!.c.a.remove(scroller)
                }
                adAutoScroller = null
                while (viewPager!!.itemDecorationCount > 0) viewPager!!.j.i0()
                adAdapter = AdAdapter(app, this, adList, "have_car", "carComing", "Waiting")
                viewPager!!.adapter = adAdapter
                viewPager!!.a(PageIndicatorDecoration())
                adAdapter!!.apply { setExpanded(false) }
                // 輪播起點交錯顯示，避免每次都從第一個開始
                val adCount = adAdapter!!.itemCount
                val prefs = getSharedPreferences("PickTeam", MODE_PRIVATE)
                // The carousel start rotates on each showing. For example, with 3 ads and a stored
                // 5, it starts at 5 % 3 = 2 and stores (2 + 1) % 3 = 0 for next time.
                val startIndex = (prefs.getInt("ad_carcoming_start_index", 0)) % adCount
                prefs.edit().putInt("ad_carcoming_start_index", (startIndex + 1) % adCount).apply()
                if (startIndex > 0) viewPager!!.e(startIndex, false)
                // Auto-scroll is attached only when there is more than one page.
                if (adAdapter!!.itemCount > 1) {
                    adAutoScroller = AdPageScrollListener(app,viewPager,adAdapter, "Waiting")
                    viewPager!!.c(adAutoScroller!!)
                }
            }
        }
    }

    var viewPager: ViewPager2? = null
    var adAdapter: AdAdapter? = null
    var adAutoScroller: AdPageScrollListener? = null
    var actionLayout: LinearLayout? = null
    var etaLayout: LinearLayout? = null
    var adapterLayout: AdapterLinearLayout? = null
    var action_scroll: HorizontalScrollView? = null
    var chatButton2: ChatMsgButton? = null
    var cancelButton3: MtaxiButton? = null
    var offsetButton: MtaxiButton? = null
    var mapFragment: SupportMapFragment? = null
    var carIdText: TextView? = null
    var preFare: PreFare? = null
    var statusText: TextView? = null
    var cancelAllowed: Boolean = false
    var work: Work? = null
    var carInfo: CarInfo? = null
    var dispatchTimer: DispatchRunnable2? = null
    var dispatchState: DispatchState? = null
    var payState: PayState? = null
    var map: MarkerFactory? = null
    var carMarker: CarMarker? = null
    var lastUpdateTime: Long = 0
    var lastRefreshTime: Long = 0
    var currentLatLng: LatLng? = null
    var prefs: SharedPreferences? = null
    var bookingShown: Boolean = false
    var bottomSheetVisible: Boolean = false
    var chatShown: Boolean = false
    var dialogShown: Boolean = false
    var routeShown: Boolean = false
    val handler: Handler = Handler()
    var autoRefresh: Boolean = true

}
